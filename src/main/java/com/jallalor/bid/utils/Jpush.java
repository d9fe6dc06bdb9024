package com.jallalor.bid.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送开关
 */
public class Jpush {

    /**
     * 恢复推送（已停止时才恢复）
     */
    public static void resumeJpush(Context context) {
        if (JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.resumePush(context.getApplicationContext());
        }
    }

    /**
     * 停止推送
     */
    public static void onStopJpush(Context context) {
        if (!JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.stopPush(context.getApplicationContext());
        }
    }
}
