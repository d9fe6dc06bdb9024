/*
 * Shortcut that passes the same activity and colour on to StatusBarCompat.setStatusBarColor.
 */
package com.jallalor.bid.view;

import android.app.Activity;

/**
 * 顶部状态栏着色
 */
public class ViewColor {

    public static void setColor(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }
}
