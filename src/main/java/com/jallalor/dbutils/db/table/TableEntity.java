/*
 * Builds and holds the mapping from an entity class to its table: the @Table name and onCreated
 * SQL, a no-argument constructor for creating instances, and an ordered map of ColumnEntity
 * objects gathered from the class and its superclasses. DbManagerImpl uses it to generate CREATE
 * TABLE, to iterate columns when writing and reading rows, and to check whether the table exists.
 * That check caches a positive answer in checkedDatabase, which createTableIfNotExist also sets
 * after creating the table, so later operations skip the sqlite_master query.
 */
package com.jallalor.dbutils.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.dbutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

/**
 * 实体类与表的对应：表名取自 @Table，列取自本类及父类中带 @Column 的字段。
 * xUtils3 读的是它自己的注解，所以本包的注解在这里读取。
 */
public final class TableEntity<T> {

    private final DbManager db;
    private final String name;
    private final String onCreated;
    private final Class<T> entityType;
    private final Constructor<T> constructor;
    /**
     * The last annotated id field found wins, so a subclass id replaces a superclass one; null
     * when no field has isId.
     */
    private ColumnEntity id;
    /**
     * Keyed by column name and insertion-ordered, so CREATE TABLE lists superclass columns first;
     * a duplicate column name replaces the earlier entry but keeps its position.
     */
    private final LinkedHashMap<String, ColumnEntity> columnMap = new LinkedHashMap<String, ColumnEntity>();
    /**
     * volatile so a true value set by one thread is seen by others; tableIsExist only ever sets it
     * to true, and once true it makes no query.
     */
    private volatile boolean checkedDatabase;

    public TableEntity(DbManager db, Class<T> entityType) throws DbException {
        Table table = entityType.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(entityType.getName() + " has no @Table annotation");
        }
        this.db = db;
        this.entityType = entityType;
        this.name = table.name();
        this.onCreated = table.onCreated();
        try {
            // Resolved eagerly, so a class without a no-argument constructor fails when first
            // mapped rather than on the first read.
            this.constructor = entityType.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(entityType.getName() + " needs a constructor without arguments", e);
        }
        addColumns(entityType);
    }

    private void addColumns(Class<?> type) {
        // Recursion stops at Object; the superclass call comes first so its columns come first.
        if (type == null || type == Object.class) {
            return;
        }
        // 父类的列排在前面
        addColumns(type.getSuperclass());
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static and transient fields are skipped even when they carry @Column.
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            ColumnEntity entity = new ColumnEntity(field, column);
            if (entity.isId()) {
                id = entity;
            }
            columnMap.put(entity.getName(), entity);
        }
    }

    public T createEntity() throws DbException {
        try {
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public boolean tableIsExist() throws DbException {
        if (checkedDatabase) {
            return true;
        }
        Cursor cursor = null;
        try {
            // Requires the owning manager to be a DbManagerImpl, whose xUtils connection is
            // queried.
            SQLiteDatabase database = ((com.jallalor.dbutils.db.DbManagerImpl) db).getSqliteDatabase();
            // The table name is a bind argument; a negative answer is not cached, so a missing
            // table is checked again on each call.
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{name});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                checkedDatabase = true;
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return checkedDatabase;
    }

    public void setCheckedDatabase(boolean checked) {
        this.checkedDatabase = checked;
    }

    public DbManager getDb() {
        return db;
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getOnCreated() {
        return onCreated;
    }

    /**
     * 主键列；表没有主键时为 null。
     */
    public ColumnEntity getId() {
        return id;
    }

    public LinkedHashMap<String, ColumnEntity> getColumnMap() {
        return columnMap;
    }

    /**
     * 建表语句，只用列定义，不含任何数据值。
     */
    public String buildCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        // IF NOT EXISTS makes the statement a no-op when the table is already there.
        sb.append("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        boolean first = true;
        for (ColumnEntity column : columnMap.values()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append('"').append(column.getName()).append("\" ");
            // Example: @Column(name = "id", isId = true) on a long field gives "id" INTEGER
            // PRIMARY KEY AUTOINCREMENT; on a String field it gives "id" TEXT PRIMARY KEY.
            if (column.isAutoId()) {
                sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sb.append(column.getColumnDbType());
                if (column.isId()) {
                    sb.append(" PRIMARY KEY");
                }
            }
            // The property text is appended as-is, e.g. NOT NULL gives "name" TEXT NOT NULL.
            if (column.getProperty() != null && column.getProperty().length() > 0) {
                sb.append(' ').append(column.getProperty());
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
