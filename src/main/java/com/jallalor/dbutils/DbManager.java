/*
 * Declares the database API callers use: saving, deleting and querying annotated entities, looking
 * up tables and getting a SQLCipher connection, plus the nested configuration and listener types.
 * The configuration builds on the xUtils configuration, and its setters return this subclass so
 * chained calls keep access to the password and table-creation settings. The upgrade listener is
 * adapted so callers receive this package's manager instead of the xUtils one.
 */
package com.jallalor.dbutils;

import com.jallalor.dbutils.db.Selector;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 数据库访问接口（xUtils3 DbManager 的本包版本）。
 * 数据库的打开、版本升级与缓存交给 org.xutils 的 DbManager；
 * 实体的读写按本包的 @Table/@Column 注解进行，值都用绑定参数。
 */
public interface DbManager extends Closeable {

    DaoConfig getDaoConfig();

    /**
     * 以 SQLCipher 打开同一个库文件（密码取自 DaoConfig），供需要 attach 等 SQLCipher 语句的调用方使用。
     * 调用方负责关闭返回的连接。
     */
    net.sqlcipher.database.SQLiteDatabase getDatabase();

    /**
     * 有主键时按主键新增或覆盖；自增主键未赋值时新增并回填主键。entity 可以是 List。
     */
    void saveOrUpdate(Object entity) throws DbException;

    /**
     * 新增。entity 可以是 List。
     */
    void save(Object entity) throws DbException;

    /**
     * 删除表中全部数据。
     */
    void delete(Class<?> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    <T> TableEntity<T> getTable(Class<T> entityType) throws DbException;

    void close() throws IOException;

    /**
     * Receives the old and new version numbers from the xUtils upgrade callback, passed through
     * the adapter that setDbUpgradeListener installs.
     */
    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    /**
     * Stored on the configuration and read back through getDbTableCreateListener; it gets the
     * manager and the table that was created.
     */
    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    /**
     * 数据库配置。库名、目录、版本、升级监听等由 xUtils3 的 DaoConfig 保存（equals 按目录和库名），
     * 这里加上本包的监听类型和 SQLCipher 密码。
     */
    class DaoConfig extends org.xutils.DbManager.DaoConfig {

        /**
         * Never null: setPassword turns null into an empty string, so callers can use the result
         * without null checks.
         */
        private String password = "";
        private TableCreateListener tableCreateListener;

        public DaoConfig() {
            super();
        }

        /**
         * Covariant override that returns DaoConfig, so a chain like new
         * DaoConfig().setDbName(n).setPassword(p) still compiles.
         */
        @Override
        public DaoConfig setDbDir(File dbDir) {
            super.setDbDir(dbDir);
            return this;
        }

        @Override
        public DaoConfig setDbName(String dbName) {
            super.setDbName(dbName);
            return this;
        }

        @Override
        public DaoConfig setDbVersion(int dbVersion) {
            super.setDbVersion(dbVersion);
            return this;
        }

        public DaoConfig setDbUpgradeListener(final DbUpgradeListener listener) {
            if (listener == null) {
                // Passing null clears any earlier adapter instead of wrapping a null listener.
                super.setDbUpgradeListener(null);
            } else {
                // xUtils 在打开库时回调自己的监听，这里转成本包的 DbManager 再交给调用方
                super.setDbUpgradeListener(new org.xutils.DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(org.xutils.DbManager db, int oldVersion, int newVersion) {
                        // A new wrapper is built for each upgrade callback and shares this config,
                        // so the caller's manager sees the same password and listeners.
                        listener.onUpgrade(new com.jallalor.dbutils.db.DbManagerImpl(db, DaoConfig.this), oldVersion, newVersion);
                    }
                });
            }
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener listener) {
            this.tableCreateListener = listener;
            return this;
        }

        public TableCreateListener getDbTableCreateListener() {
            return tableCreateListener;
        }

        /**
         * SQLCipher 密码。空串表示不加密的库（xUtils 直接以 SQLite 打开）。
         */
        public DaoConfig setPassword(String password) {
            this.password = password == null ? "" : password;
            return this;
        }

        public String getPassword() {
            return password;
        }
    }
}
