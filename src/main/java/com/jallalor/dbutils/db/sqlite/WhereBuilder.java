/*
 * Accumulates condition text and a parallel list of bind values, counting each condition in
 * itemSize so the next one knows whether it needs a conjunction. Simple conditions go through
 * append, which normalizes the operator and chooses the placeholder form; nested builders are
 * wrapped in parentheses by appendGroup, with their values appended in order. Values are turned
 * into strings only in getArgs, matching the string array that rawQuery takes.
 */
package com.jallalor.dbutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 查询条件。列名与运算符写进 SQL，值一律作为绑定参数（"?"）传入。
 * 例：WhereBuilder.b("vds", "=", vds).and("model_num", "=", id)
 * 得到 "vds" = ? AND "model_num" = ?，参数 [vds, id]。
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();
    /**
     * Number of top-level conditions; 0 means getSql is empty and Selector adds no WHERE.
     */
    private int itemSize;

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        // No conjunction is written before the first condition, so b().and(...) yields the same
        // text as b(...).
        append(itemSize == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder and(WhereBuilder where) {
        return appendGroup(itemSize == 0 ? null : "AND", where);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append(itemSize == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    public int getWhereItemSize() {
        return itemSize;
    }

    /**
     * 条件 SQL（不含 WHERE 关键字）。
     */
    public String getSql() {
        return sql.toString();
    }

    /**
     * 与 getSql() 中 "?" 依次对应的参数（已转成字符串）。
     */
    public String[] getArgs() {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = toArg(args.get(i));
        }
        return result;
    }

    private static String toArg(Object value) {
        // Booleans become 1/0 and dates epoch milliseconds, the same encoding ColumnEntity writes,
        // so where("done", "=", true) binds "1" and matches stored rows.
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    private WhereBuilder appendGroup(String conj, WhereBuilder where) {
        // A null or empty group adds nothing and does not count as a condition.
        if (where == null || where.itemSize == 0) {
            return this;
        }
        if (conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        // Example: a group holding "a" = ? OR "b" = ? added with and() after "x" = ? gives "x" = ?
        // AND ("a" = ? OR "b" = ?), args in that order.
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        itemSize++;
        return this;
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        // A null op defaults to =; != and == are rewritten to <> and =, and every other operator
        // is uppercased as given.
        String operator = op == null ? "=" : op.trim();
        String upper = operator.toUpperCase();
        if ("!=".equals(operator)) {
            upper = "<>";
        } else if ("==".equals(operator)) {
            upper = "=";
        }
        sql.append('"').append(columnName).append('"');
        // A null value is never bound: = or IS gives IS NULL, <> or IS NOT gives IS NOT NULL, and
        // any other operator is written with a literal NULL.
        if (value == null) {
            if ("=".equals(upper) || "IS".equals(upper)) {
                sql.append(" IS NULL");
            } else if ("<>".equals(upper) || "IS NOT".equals(upper)) {
                sql.append(" IS NOT NULL");
            } else {
                sql.append(' ').append(upper).append(" NULL");
            }
        } else if ("IN".equals(upper) || "NOT IN".equals(upper)) {
            // Takes a Collection, an array or a single value, one placeholder per item; e.g. [3,
            // 5] gives "id" IN (?,?) with args 3 and 5.
            List<Object> items = toList(value);
            sql.append(' ').append(upper).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(items.get(i));
            }
            sql.append(')');
        } else if ("BETWEEN".equals(upper) || "NOT BETWEEN".equals(upper)) {
            List<Object> items = toList(value);
            // Exactly two items are required, bound in order as the lower and upper bound.
            if (items.size() != 2) {
                throw new IllegalArgumentException("value must have two items for " + op);
            }
            sql.append(' ').append(upper).append(" ? AND ?");
            args.add(items.get(0));
            args.add(items.get(1));
        } else {
            sql.append(' ').append(upper).append(" ?");
            args.add(value);
        }
        itemSize++;
    }

    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<Object>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            int len = Array.getLength(value);
            for (int i = 0; i < len; i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
