/*
 * Thin static wrappers over android.util.Log: d, w and the one-argument d2 write under the fixed
 * JbtOkHttp tag, while i and the two-argument d2 take a caller tag.
 */
package com.jallalor.common.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络与签名日志。d/i/w 用默认标签，d2 可带自己的标签，json 把 JSON 文本缩进后输出。
 */
public final class JbtOkHttpLogger {

    private static final String TAG = "JbtOkHttp";
    private static final int JSON_INDENT = 4;

    private JbtOkHttpLogger() {
    }

    public static void d(String message) {
        // Concatenating with an empty string turns a null message into the text null, so Log never
        // receives a null message.
        Log.d(TAG, "" + message);
    }

    public static void d2(String message) {
        Log.d(TAG, "" + message);
    }

    public static void d2(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, "" + message);
    }

    public static void w(String message) {
        Log.w(TAG, "" + message);
    }

    /**
     * 以 { 或 [ 开头的文本按 JSON 缩进输出，其它文本原样输出。
     */
    public static void json(String json) {
        if (json == null || json.trim().length() == 0) {
            Log.d(TAG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            // Only text starting with a brace or bracket is parsed; a padded array text, for
            // example, is printed as an array with four-space indents, and a parse failure falls
            // through to log the trimmed text.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // 不是合法 JSON：原样输出
        }
        Log.d(TAG, text);
    }
}
