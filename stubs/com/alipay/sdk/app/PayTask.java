// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay app or server, so
// a payment is not made: payV2 answers the result of a payment the user did not complete
// (resultStatus "6001", cancelled). A test may set the answer with setResult (tests only).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_CANCELLED = "6001";

    private static volatile Map<String, String> sResult;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only: the answer every later payV2 gives ({@code null} status = back to unpaid). */
    public static void setResult(String resultStatus, String result, String memo) {
        if (resultStatus == null) {
            sResult = null;
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result == null ? "" : result);
        map.put("memo", memo == null ? "" : memo);
        sResult = map;
    }

    /**
     * Both arguments are ignored and this returns at once; Alipay's payV2 blocks until its payment
     * screen closes, so apps call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> preset = sResult;
        if (preset != null) {
            return new HashMap<>(preset);
        }
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", STATUS_CANCELLED);
        map.put("result", "");
        map.put("memo", "");
        return map;
    }
}
