/*
 * Turns a server result code into a short toast text: a null code gets a no-response text, and any
 * other code is shown in brackets, e.g. 1002 gives "(1002)".
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

/**
 * 服务器结果码（resultcode）不为成功时的统一提示。
 */
public class HttpRespondCode {

    public static final String SUCCESS = "0000";

    public static String getMessage(String resultCode) {
        if (resultCode == null) {
            return "服务器无响应";
        }
        return "请求失败(" + resultCode + ")";
    }

    /**
     * Toast needs a Looper thread, so call this from the main thread; a null context shows
     * nothing.
     */
    public static void handleRespond(Context context, String resultCode) {
        if (context != null) {
            Toast.makeText(context, getMessage(resultCode), Toast.LENGTH_SHORT).show();
        }
    }
}
