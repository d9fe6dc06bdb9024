/*
 * Provides an in-place, order-preserving de-duplication of lists by equality.
 */
package com.jallalor.cly.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    /**
     * 就地去重（按 equals），保留首次出现的顺序；list 为 null 时不做处理。
     */
    public static <T> void distinct(List<T> list) {
        // Lists with zero or one element are already distinct.
        if (list == null || list.size() < 2) {
            return;
        }
        List<T> kept = new ArrayList<>();
        for (T t : list) {
            boolean found = false;
            for (T k : kept) {
                // Equality that handles null; for example [a, b, a, null, null] becomes [a, b,
                // null].
                if (k == null ? t == null : k.equals(t)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                kept.add(t);
            }
        }
        // The list passed in must support clear and addAll.
        list.clear();
        list.addAll(kept);
    }
}
