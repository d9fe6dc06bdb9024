/*
 * Implements entity persistence on a database already opened by xUtils3: table metadata is built
 * once per entity class and cached in tableMap, each save call runs in one transaction, and
 * Selector maps rows back through readEntity. Saving first ensures the table exists via
 * createTableIfNotExist, then turns each object into ContentValues with its ColumnEntity instances
 * and inserts or replaces the row. Runtime failures from SQLite are rethrown as DbException.
 * getDatabase is a separate path that opens an SQLCipher database file instead of using the xUtils
 * connection. close removes this wrapper from the x cache before closing the xUtils database.
 */
package com.jallalor.dbutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.table.ColumnEntity;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * DbManager 的实现：包着 xUtils3 打开的库（org.xutils.DbManager，负责打开、版本与缓存），
 * 在它的 SQLiteDatabase 上按本包注解读写实体。所有数据值经 ContentValues 或绑定参数传入。
 */
public final class DbManagerImpl implements DbManager {

    private final org.xutils.DbManager xDb;
    private final DaoConfig daoConfig;
    /**
     * Per-manager cache of TableEntity metadata keyed by entity class; getTable reads and fills it
     * while holding the map's own lock.
     */
    private final HashMap<Class<?>, TableEntity<?>> tableMap = new HashMap<Class<?>, TableEntity<?>>();

    public DbManagerImpl(org.xutils.DbManager xDb, DaoConfig daoConfig) {
        this.xDb = xDb;
        this.daoConfig = daoConfig;
    }

    public org.xutils.DbManager getXDb() {
        return xDb;
    }

    /**
     * xUtils 打开的 SQLite 连接。
     */
    public SQLiteDatabase getSqliteDatabase() {
        return xDb.getDatabase();
    }

    @Override
    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public net.sqlcipher.database.SQLiteDatabase getDatabase() {
        // With no directory configured, the platform's default database path for dbName is used;
        // otherwise the file dbName inside dbDir.
        File dir = daoConfig.getDbDir();
        File file = dir == null ? org.xutils.x.app().getDatabasePath(daoConfig.getDbName())
                : new File(dir, daoConfig.getDbName());
        try {
            // Native libraries are loaded before every open; a non-runtime failure, such as an
            // Error while loading them, is wrapped as IllegalStateException below.
            net.sqlcipher.database.SQLiteDatabase.loadLibs(org.xutils.x.app());
            return net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(file, daoConfig.getPassword(), null);
        } catch (RuntimeException e) {
            // Runtime exceptions from SQLCipher pass through unchanged; only other Throwables get
            // wrapped.
            throw e;
        } catch (Throwable e) {
            // 本机库加载失败（如在没有 SQLCipher 本机库的 JVM 上）也以运行时异常报告
            throw new IllegalStateException("SQLCipher unavailable: " + e.getMessage(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        // Lookup and insert happen under one lock, so concurrent callers for the same class share
        // one TableEntity and its cached existence flag.
        synchronized (tableMap) {
            TableEntity<T> table = (TableEntity<T>) tableMap.get(entityType);
            if (table == null) {
                table = new TableEntity<T>(this, entityType);
                tableMap.put(entityType, table);
            }
            return table;
        }
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, getTable(entityType));
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    @Override
    public void save(Object entity) throws DbException {
        write(entity, false);
    }

    /**
     * Shared body of save and saveOrUpdate. A null entity is ignored; a List is written row by row
     * with the table of its first element's class, all in a single transaction.
     */
    private void write(Object entity, boolean orUpdate) throws DbException {
        if (entity == null) {
            return;
        }
        SQLiteDatabase database = getSqliteDatabase();
        try {
            database.beginTransaction();
            try {
                if (entity instanceof List) {
                    List<?> entities = (List<?>) entity;
                    if (entities.isEmpty()) {
                        // Returning here skips setTransactionSuccessful, so the finally block ends
                        // the transaction without committing, though nothing was written.
                        return;
                    }
                    // Every item uses the first element's column metadata, so the list is expected
                    // to hold one entity class; reading fields of an item of another class fails
                    // and is wrapped as DbException.
                    TableEntity<?> table = getTable(entities.get(0).getClass());
                    createTableIfNotExist(table);
                    for (Object item : entities) {
                        writeOne(database, table, item, orUpdate);
                    }
                } else {
                    TableEntity<?> table = getTable(entity.getClass());
                    createTableIfNotExist(table);
                    writeOne(database, table, entity, orUpdate);
                }
                // Reached only when every row succeeded; any exception skips it, so endTransaction
                // rolls back all rows written in this call.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void writeOne(SQLiteDatabase database, TableEntity<?> table, Object entity, boolean orUpdate) throws DbException {
        ColumnEntity id = table.getId();
        ContentValues values = new ContentValues();
        // An auto-id counts as unset when its field is null or 0, and the column is then left out
        // so SQLite assigns it. Example: a new entity with long id 0 omits the column, insert
        // returns 7, and the field becomes 7.
        boolean autoIdUnset = id != null && id.isAutoId() && id.getAutoIdValue(entity) == null;
        for (ColumnEntity column : table.getColumnMap().values()) {
            if (column.isAutoId() && autoIdUnset) {
                continue;
            }
            column.putValue(values, entity);
        }
        long rowId;
        // Replace is used only when a primary key value exists; saveOrUpdate on an entity with an
        // unset auto-id, or on a table without an id, becomes a plain insert.
        if (orUpdate && id != null && !autoIdUnset) {
            // 有主键值：按主键覆盖（没有则新增）
            rowId = database.replaceOrThrow(table.getName(), null, values);
        } else {
            rowId = database.insertOrThrow(table.getName(), null, values);
        }
        // Writing the generated id back means a later saveOrUpdate of the same object takes the
        // replace branch instead of inserting a second row.
        if (autoIdUnset && rowId != -1) {
            id.setAutoIdValue(entity, rowId);
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        TableEntity<?> table = getTable(entityType);
        // A table that was never created has no rows, so returning early avoids a no-such-table
        // error from SQLite.
        if (!table.tableIsExist()) {
            return;
        }
        try {
            // A null where clause deletes every row but keeps the table and its schema.
            getSqliteDatabase().delete(table.getName(), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * 表不存在时建表，执行 @Table(onCreated) 的语句并通知 TableCreateListener。
     */
    void createTableIfNotExist(TableEntity<?> table) throws DbException {
        // Unlocked fast path; the check is repeated under the table's lock so concurrent writers
        // create the table and run onCreated only once.
        if (table.tableIsExist()) {
            return;
        }
        synchronized (table) {
            if (table.tableIsExist()) {
                return;
            }
            SQLiteDatabase database = getSqliteDatabase();
            database.execSQL(table.buildCreateTableSql());
            String onCreated = table.getOnCreated();
            if (onCreated != null && onCreated.length() > 0) {
                database.execSQL(onCreated);
            }
            // Setting the flag lets later tableIsExist calls return without querying
            // sqlite_master.
            table.setCheckedDatabase(true);
            TableCreateListener listener = daoConfig.getDbTableCreateListener();
            if (listener != null) {
                // The listener runs while the table lock is still held, after the table and its
                // onCreated SQL exist.
                listener.onTableCreated(this, table);
            }
        }
    }

    /**
     * 游标当前行转成实体；表中没有的列保持字段默认值。
     */
    <T> T readEntity(TableEntity<T> table, Cursor cursor) throws DbException {
        // Creates the instance with the no-argument constructor resolved in TableEntity; columns
        // are matched to cursor columns by name, so the result column order does not matter.
        T entity = table.createEntity();
        for (ColumnEntity column : table.getColumnMap().values()) {
            int index = cursor.getColumnIndex(column.getName());
            if (index >= 0) {
                column.setValueFromCursor(entity, cursor, index);
            }
        }
        return entity;
    }

    @Override
    public void close() throws IOException {
        // The cache entry is removed first so x.getDb stops handing out this wrapper once its
        // database is closed.
        com.jallalor.dbutils.x.removeDb(daoConfig, this);
        xDb.close();
    }
}
