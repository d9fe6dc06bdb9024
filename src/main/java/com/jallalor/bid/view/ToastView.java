/*
 * Shows short toasts through one shared static Toast. Each call cancels the previous toast before
 * showing the next, so quick repeated messages replace each other instead of queueing.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 统一的短提示：同一时间只保留一个 Toast，新的提示替换旧的文字。
 */
public class ToastView {
    private static Toast sToast;

    public static void setToast(Context context, String msg) {
        // 空内容不提示
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Using the application context keeps the static field from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
