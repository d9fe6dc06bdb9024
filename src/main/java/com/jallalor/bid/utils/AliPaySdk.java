/*
 * Built once through Builder with optional success and failure callbacks, then used for
 * payRequest. payRequest runs the blocking PayTask call on a new thread and posts the outcome to
 * the main looper, so the callbacks always run on the UI thread.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，按结果码（9000 为成功）回到主线程通知
 * <pre>
 * AliPaySdk.builder().success(...).failed(...).build().payRequest(activity, orderInfo);
 * </pre>
 */
public class AliPaySdk {

    public interface Success {
        void success();
    }

    public interface Failed {
        void failed();
    }

    private final Success success;
    private final Failed failed;
    /**
     * Bound to the main looper, so results posted from the worker thread are delivered on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AliPaySdk(Builder builder) {
        this.success = builder.success;
        this.failed = builder.failed;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @param orderInfo 服务端签好名的订单串
     */
    public void payRequest(final Activity activity, final String orderInfo) {
        // A new thread is started for each call because payV2 blocks until the payment screen
        // returns a result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // A null result map gives a null status, which counts as a failure below.
                final String resultStatus = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 9000, including null, goes to failed. A callback
                        // that was never set is simply skipped.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (success != null) {
                                success.success();
                            }
                        } else if (failed != null) {
                            failed.failed();
                        }
                    }
                });
            }
        }).start();
    }

    public static class Builder {
        private Success success;
        private Failed failed;

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder failed(Failed failed) {
            this.failed = failed;
            return this;
        }

        public AliPaySdk build() {
            return new AliPaySdk(this);
        }
    }
}
