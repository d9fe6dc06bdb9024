/*
 * Stores search or share history for the gold-shop or gold-technician list in one of two private
 * SharedPreferences files. Each history string is used as both key and value. getInstance picks
 * the file by type and returns a fresh wrapper each time. getHistoryData returns every key in the
 * chosen file, in reverse map iteration order.
 */
package com.jallalor.bid.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared 历史数据读取
 */

public class SharedFileHistoryUtils {

    /**
     * 金牌店铺分享
     */
    public static final int   GOLD_SHOPS_SHARE = 0;
    /**
     * 金牌技师
     */
    public static final int   GOLD_TECHNICIAN_SHARE = 1;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * This is static and overwritten by every getInstance call, so it only reflects the most
     * recent type requested. A type other than 0 or 1 keeps whatever name the previous call left,
     * starting from the shop file.
     */
    private static String SHARE_PREFERENCES_FILE_NAME = "share_goldshops_history";

    private SharedFileHistoryUtils() {
    }


    @SuppressLint("CommitPrefEdits")
    public static SharedFileHistoryUtils getInstance(Context context, int type) {
        // The lock keeps the write to the shared static name and its use in getSharedPreferences
        // together, so two threads cannot swap files between those steps.
        synchronized (SharedFileHistoryUtils.class) {
            if (type == GOLD_SHOPS_SHARE) {
                SHARE_PREFERENCES_FILE_NAME = "share_goldshops_history";
            } else if (type == GOLD_TECHNICIAN_SHARE) {
                SHARE_PREFERENCES_FILE_NAME = "share_goldtechnician_history";
            }
            SharedFileHistoryUtils instance = new SharedFileHistoryUtils();
            // Each call creates a new wrapper. Wrappers for the same type still read and write the
            // same preferences file.
            instance.mSharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
            instance.mEditor = instance.mSharedPreferences.edit();
            return instance;
        }
    }

    /**
     * put 存储
     */
    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread and returns a success flag that is
        // dropped here.
        mEditor.putString(key, value).commit();
    }

    /**
     * put 存储
     */
    public void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }


    /**
     * put boolean 存储
     */
    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();

    }


    /**
     * boolean 取值
     */
    public boolean getBoolean(String key, boolean value) {
        return mSharedPreferences.getBoolean(key, value);

    }

    /**
     * String 取值
     */
    public String getString(String key, String value) {
        return mSharedPreferences.getString(key, value);

    }

    /**
     * Int 取值
     */
    public int getInt(String key, int value) {
        return mSharedPreferences.getInt(key, value);

    }


    /**
     * 存储历史
     */
    public void setHistoryData(String history) {

        // The text itself is the key, so saving the same entry twice leaves a single key. For
        // example, "brake" saved twice gives one history item.
        putString(history, history);

    }

    /**
     * 拿历史
     */
    public List<String> getHistoryData() {
        // Only keys are collected. Entries written by putInt or putBoolean into the same file show
        // up here too.
        List<String> list = new ArrayList<>();
        List<String> listNew = new ArrayList<>();
        Map<String, ?> all = mSharedPreferences.getAll();

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            list.add(entry.getKey());
        }
        // The list is reversed from the Map's iteration order. That order is not sorted by this
        // code, so the result is not guaranteed to be newest first.
        for (int i = list.size() - 1; i >= 0; i--) {
            listNew.add(list.get(i));
        }
        return listNew;
    }
    /**
     * Clears every key in the file the wrapper was created for, not only history entries.
     */
    public void clearHistory() {
        if (mEditor != null) {
            mEditor.clear().commit();
        }
    }

}
