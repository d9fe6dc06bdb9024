/*
 * Wraps one annotated field and converts between its Java value and an SQLite column in both
 * directions, so writes (putValue into ContentValues), reads (setValueFromCursor) and table
 * creation (getColumnDbType) share one encoding. The id flags come from the annotation, with
 * auto-increment limited to int and long fields. Reflective access is enabled once in the
 * constructor and reused for every get and set.
 */
package com.jallalor.dbutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 一个带 @Column 注解的实体字段：负责字段值与数据库列值之间的转换。
 * 布尔存 1/0，日期存毫秒数，字节数组存 BLOB，其余按数值或文本存。
 */
public final class ColumnEntity {

    private final String name;
    private final String property;
    private final boolean isId;
    private final boolean isAutoId;
    private final Field field;
    private final Class<?> type;

    ColumnEntity(Field field, Column column) {
        // Lets private entity fields be read and written without getters or setters.
        field.setAccessible(true);
        this.field = field;
        this.type = field.getType();
        this.name = column.name();
        this.property = column.property();
        this.isId = column.isId();
        // autoGen on a non-integer id, such as a String key, is ignored: that column becomes a
        // plain PRIMARY KEY and its value is always written.
        this.isAutoId = isId && column.autoGen() && isIntegerType(type);
    }

    private static boolean isIntegerType(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    public String getName() {
        return name;
    }

    public String getProperty() {
        return property;
    }

    public boolean isId() {
        return isId;
    }

    /**
     * 整型且 autoGen 的主键，由数据库生成。
     */
    public boolean isAutoId() {
        return isAutoId;
    }

    public Field getColumnField() {
        return field;
    }

    /**
     * SQLite 列类型。
     */
    public String getColumnDbType() {
        // Booleans and dates share INTEGER storage with the whole-number types; char and every
        // other type fall through to TEXT.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class
                || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    /**
     * 字段的原始值。
     */
    public Object getFieldValue(Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * 自增主键的当前值；未赋值（null 或 0）时返回 null。
     */
    public Object getAutoIdValue(Object entity) throws DbException {
        Object value = getFieldValue(entity);
        // The cast holds because isAutoId is only true for int and long fields; 0 also counts as
        // unset since a primitive id cannot be null.
        if (value == null || ((Number) value).longValue() == 0L) {
            return null;
        }
        return value;
    }

    /**
     * 把数据库生成的行号写回自增主键字段。
     */
    public void setAutoIdValue(Object entity, long rowId) throws DbException {
        try {
            if (type == int.class || type == Integer.class) {
                // The (int) cast keeps only the low 32 bits of the row id; long and Long fields
                // take the full value below.
                field.set(entity, (int) rowId);
            } else {
                field.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * 把字段值放进 ContentValues（作为绑定参数写入）。
     */
    public void putValue(ContentValues values, Object entity) throws DbException {
        Object value = getFieldValue(entity);
        // Null becomes SQL NULL; primitive fields arrive boxed and are never null here.
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(name, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else {
            // Characters and any other object are stored as their toString() text, e.g. 'A' as
            // "A".
            values.put(name, value.toString());
        }
    }

    /**
     * 从游标的 index 列读值写入字段。
     */
    public void setValueFromCursor(Object entity, Cursor cursor, int index) throws DbException {
        try {
            // SQL NULL leaves a primitive field at the value the constructor gave it, since a
            // primitive cannot hold null.
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                // Read as int and narrowed, keeping the low 8 bits.
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                // Only exactly 1 reads as true, matching putValue's 1/0 encoding; any other
                // non-null integer gives false.
                value = cursor.getInt(index) == 1;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                // Only the first character of the stored text is used; an empty string leaves the
                // field unchanged.
                value = (s == null || s.length() == 0) ? null : s.charAt(0);
                if (value == null) {
                    return;
                }
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else if (type == java.sql.Date.class) {
                value = new java.sql.Date(cursor.getLong(index));
            } else if (Date.class.isAssignableFrom(type)) {
                value = new Date(cursor.getLong(index));
            } else {
                // The fallback reads text, which suits String fields and matches the toString
                // storage in putValue.
                value = cursor.getString(index);
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
