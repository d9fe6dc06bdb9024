/*
 * Reads and writes a field by name through reflection, searching from the object's own class up
 * through its superclasses.
 */
package com.jallalor.common.utils.reflect;

import java.lang.reflect.Field;

/**
 * 按名字读写对象的字段（包括父类中的私有字段）。
 */
public final class FieldUtils {

    private FieldUtils() {
    }

    /**
     * Primitive values come back boxed; an int field, for example, comes back as an Integer.
     */
    public static Object readField(Object target, String fieldName) throws IllegalAccessException {
        return getField(target, fieldName).get(target);
    }

    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        getField(target, fieldName).set(target, value);
    }

    /**
     * 从对象的类一直向上找到名为 fieldName 的字段；找不到时抛 IllegalArgumentException。
     */
    private static Field getField(Object target, String fieldName) {
        if (target == null) {
            throw new IllegalArgumentException("target object must not be null");
        }
        // The first class that declares the name wins, so a subclass field hides a same-named
        // field in a parent; setAccessible lets private fields be used.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 继续在父类中找
            }
        }
        throw new IllegalArgumentException("Cannot locate field " + fieldName + " on " + target.getClass());
    }
}
