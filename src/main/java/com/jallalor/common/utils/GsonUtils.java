/*
 * Wraps one shared Gson instance for converting objects to JSON and back. Only syntax errors are
 * caught and turned into null; other exceptions from Gson reach the caller.
 */
package com.jallalor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 的简单封装。解析失败或输入为空时返回 null。
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析 JSON 数组，如 "[\"a\",\"b\"]" 得到 [a, b]。
     */
    public static <T> List<T> fromListJson(String json, Class<T> classOfT) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // Type erasure would hide the element type from a plain List.class, so a parameterized
            // type is built at runtime; with Integer.class the text [1,2] becomes a list of 1 and
            // 2.
            Type type = TypeToken.getParameterized(List.class, classOfT).getType();
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
