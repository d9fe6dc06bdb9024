/*
 * Returns whatever Activity AppActivityManager reports as the top of the app's stack; nothing is
 * cached here.
 */
package com.jallalor.mds.sdk.common.utils;

import android.app.Activity;

import com.jallalor.core.base.AppActivityManager;

/**
 * 当前显示的页面（应用的页面栈的栈顶）
 */
public class ActivityController {

    public static Activity getCurrentActivity() {
        return AppActivityManager.getInstance().getTopActivity();
    }
}
