/*
 * Sets or clears the push alias and tags through JPushInterface, each request using a fresh
 * sequence number from a shared static counter.
 */
package com.jallalor.jpush.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名和标签：别名为用户，标签为绑定的设备 SN
 */
public class JPushUtils {

    /**
     * Incremented before each request so every JPushInterface call in this class gets a distinct
     * sequence number.
     */
    private static int sequence = 0;

    /**
     * 设置推送别名（用户）和标签（设备 SN）；为空的不设置，原有的清除
     */
    public static void initMessageTagAndAlias(Context context, String alias, String tag) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (TextUtils.isEmpty(alias)) {
            // An empty or null alias deletes the current one; likewise an empty tag clears all
            // tags, otherwise the tags are set to just this one.
            JPushInterface.deleteAlias(app, ++sequence);
        } else {
            JPushInterface.setAlias(app, ++sequence, alias);
        }
        if (TextUtils.isEmpty(tag)) {
            JPushInterface.cleanTags(app, ++sequence);
        } else {
            Set<String> tags = new LinkedHashSet<>();
            tags.add(tag);
            JPushInterface.setTags(app, ++sequence, tags);
        }
    }

    /**
     * 退出登录时清除别名和标签
     */
    public static void clearMessageTagAndAlias(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JPushInterface.deleteAlias(app, ++sequence);
        JPushInterface.cleanTags(app, ++sequence);
    }
}
