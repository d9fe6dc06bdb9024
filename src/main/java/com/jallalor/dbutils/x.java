/*
 * Entry point that hands app initialization to org.xutils.x and wraps each xUtils database in a
 * cached DbManagerImpl keyed by its DaoConfig. getDb always asks xUtils for the database first and
 * builds a new wrapper when the cached one wraps a different xUtils instance; removeDb drops an
 * entry only while it still maps to the closing wrapper.
 */
package com.jallalor.dbutils;

import android.app.Application;

import com.jallalor.dbutils.db.DbManagerImpl;

import java.util.HashMap;

/**
 * 入口（xUtils3 的 x 在本包的对应）：初始化交给 org.xutils.x，
 * getDb 取 xUtils 按 DaoConfig 打开并缓存的库，再包成本包的 DbManager。
 */
public final class x {

    private static final HashMap<DbManager.DaoConfig, DbManagerImpl> DB_MAP = new HashMap<DbManager.DaoConfig, DbManagerImpl>();

    private x() {
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        org.xutils.DbManager xDb = org.xutils.x.getDb(daoConfig);
        synchronized (DB_MAP) {
            DbManagerImpl db = DB_MAP.get(daoConfig);
            if (db == null || db.getXDb() != xDb) {
                db = new DbManagerImpl(xDb, daoConfig);
                DB_MAP.put(daoConfig, db);
            }
            return db;
        }
    }

    /**
     * 库关闭时由 DbManagerImpl 调用，去掉缓存。
     */
    public static void removeDb(DbManager.DaoConfig daoConfig, DbManager db) {
        synchronized (DB_MAP) {
            // The identity check stops an older wrapper that is closing from removing a newer one
            // cached for the same config.
            if (DB_MAP.get(daoConfig) == db) {
                DB_MAP.remove(daoConfig);
            }
        }
    }

    public static class Ext {

        private Ext() {
        }

        public static void init(Application app) {
            org.xutils.x.Ext.init(app);
        }
    }
}
