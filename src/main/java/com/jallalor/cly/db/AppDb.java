/*
 * Provides one app-wide database handle named "app" at version 1, looked up through the base class
 * on each getDb call.
 */
package com.jallalor.cly.db;

import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;

public class AppDb extends BaseDb{
    public static final String NAME = "app";
    public static final int VERSION = 1;

    private static AppDb instance;
    public static AppDb getInstance() {
        if (instance == null) {
            synchronized (AppDb.class) {
                if (instance == null) {
                    instance = new AppDb();
                }
            }
        }
        return instance;
    }
    /**
     * Does nothing when versions differ, so raising VERSION alone brings no schema migration from
     * this class.
     */
    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };

    @Override
    public DbManager getDb() {
        return getDbMangerByName(NAME, VERSION, upgradeListener);
    }
}
