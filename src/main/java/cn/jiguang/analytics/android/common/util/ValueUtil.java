/*
 * Gives one emptiness test for the value kinds this code handles: null, text, org.json arrays and
 * objects, collections and maps. A non-null value of any other type counts as not empty.
 */
package cn.jiguang.analytics.android.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具。
 */
public final class ValueUtil {

    private ValueUtil() {
    }

    /**
     * null、空文本、没有元素的 JSONArray/JSONObject/集合/Map 都算空。
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Numbers, booleans and Java arrays fall through to here, so even a zero-length array
        // counts as not empty.
        return false;
    }
}
