/*
 * Logs under one fixed tag at each level; String.valueOf lets a null message be logged as "null".
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class JbtOkHttpLogger {
    private static final String TAG = "JbtOkHttp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** 以缩进格式输出 JSON；不是 JSON 时原样输出 */
    public static void json(String json) {
        String out = json;
        try {
            // Any RuntimeException from parsing or printing, including one for null input, keeps
            // the original text in out.
            out = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (RuntimeException ignored) {
        }
        Log.d(TAG, String.valueOf(out));
    }
}
