/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file. Every
 * call fetches the file through JBT.getApplicationContext, so all methods depend on that returning
 * a Context.
 */
package com.jallalor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallalor.common.configurations.JBT;

/**
 * 应用级的键值存储（SharedPreferences 文件 bid_shared_file）。
 * 文本未保存时默认为空串。
 */
public final class JBTSharedPreference {

    private static final String PREFERENCE_NAME = "bid_shared_file";

    private JBTSharedPreference() {
    }

    private static SharedPreferences getAppPreference() {
        return JBT.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value, but a process kill may lose it.
        getAppPreference().edit().putString(key, value).apply();
    }

    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }

    public static String getCustomAppProfile(String key, String defValue) {
        return getAppPreference().getString(key, defValue);
    }

    public static void addCustomAppIntProfile(String key, int value) {
        getAppPreference().edit().putInt(key, value).apply();
    }

    public static int getCustomAppIntProfile(String key, int defValue) {
        // Reading a key saved under another type, such as a string read as an int, throws
        // ClassCastException from SharedPreferences.
        return getAppPreference().getInt(key, defValue);
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key, boolean defValue) {
        return getAppPreference().getBoolean(key, defValue);
    }

    /**
     * 清空全部保存的值。
     */
    public static void clear() {
        getAppPreference().edit().clear().apply();
    }
}
