/*
 * Shows toasts through one shared Toast. Each call cancels the previous one so messages do not
 * queue, and the application context is used.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示：新提示替换还在显示的旧提示
 */
public class ToastUtils {

    private static Toast sToast;

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }

    /**
     * The resource is resolved through the given context before delegating; a null context does
     * nothing.
     */
    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), duration);
    }

    /** 短时提示 */
    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
