/*
 * Collects a where clause, ordering and paging for one entity table, then runs a single SELECT *
 * through the manager's SQLite connection and maps each row with readEntity. Conditions come from
 * a WhereBuilder whose values are bind arguments, while orderBy column names are quoted into the
 * SQL text. Both finders first check that the table exists and return null, not an empty list,
 * when it does not. The builder state persists, so later where, and, limit or offset calls change
 * every following query on the same Selector.
 */
package com.jallalor.dbutils.db;

import android.database.Cursor;

import com.jallalor.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询构造器：db.selector(X.class).where(...).and(...).orderBy(...).limit(...).offset(...).findAll()。
 * 表不存在时 findFirst/findAll 返回 null（与 xUtils3 相同）。
 */
public final class Selector<T> {

    private final DbManagerImpl db;
    private final TableEntity<T> table;
    /**
     * Null until where or and is called; and() then starts an empty builder, so its condition
     * becomes the first one, with no leading AND.
     */
    private WhereBuilder whereBuilder;
    private final List<String> orderByList = new ArrayList<String>();
    /**
     * 0 means no LIMIT clause; offset is emitted only together with a positive limit.
     */
    private int limit = 0;
    private int offset = 0;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        // Replaces any earlier condition rather than combining with it.
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b();
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    /**
     * @param desc true 为降序
     */
    public Selector<T> orderBy(String columnName, boolean desc) {
        // Stores a ready SQL fragment, e.g. orderBy("time", true) stores "time" DESC; fragments
        // are joined in call order.
        orderByList.add("\"" + columnName + "\"" + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public TableEntity<T> getTable() {
        return table;
    }

    public T findFirst() throws DbException {
        if (!table.tableIsExist()) {
            return null;
        }
        // limit is forced to 1 only for this query and restored in finally, so a later findAll on
        // the same Selector keeps the caller's limit.
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> list = query();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    public List<T> findAll() throws DbException {
        if (!table.tableIsExist()) {
            return null;
        }
        return query();
    }

    private List<T> query() throws DbException {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getName()).append('"');
        String[] args = null;
        // A builder with no conditions adds no WHERE and leaves args null for rawQuery.
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            args = whereBuilder.getArgs();
        }
        if (!orderByList.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderByList.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderByList.get(i));
            }
        }
        if (limit > 0) {
            // Example: limit(20).offset(40) appends LIMIT 20 OFFSET 40; offset(40) alone adds
            // nothing.
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.getSqliteDatabase().rawQuery(sql.toString(), args);
            while (cursor.moveToNext()) {
                result.add(db.readEntity(table, cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            // The cursor is closed even when mapping a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Selector{" + table.getName() + (whereBuilder == null ? "" : " WHERE " + whereBuilder) + "}";
    }
}
