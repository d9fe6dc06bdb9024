/*
 * Gson helpers around one shared Gson instance. The fromJson variants log and return null instead
 * of throwing on malformed JSON.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    /** 解析失败返回 null */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null also comes back when json is null or empty, since Gson returns null then, so a null
        // result alone does not mean a parse error.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            JbtOkHttpLogger.w("fromJson failed: " + e);
            return null;
        }
    }

    /** 解析失败返回 null */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            JbtOkHttpLogger.w("fromJson failed: " + e);
            return null;
        }
    }
}
