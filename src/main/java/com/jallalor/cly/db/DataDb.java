/*
 * Opens a per-user database file. getDb() asks ClySDK for the current user on each call, so the
 * handle it returns follows whoever is signed in at that moment.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;

public class DataDb extends BaseDb{
    public static final String NAME = "data.db";
    public static final int VERSION = 1;

    private static DataDb instance;
    public static DataDb getInstance() {
        if (instance == null) {
            synchronized (DataDb.class) {
                if (instance == null) {
                    instance = new DataDb();
                }
            }
        }
        return instance;
    }
    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };

    @Override
    public DbManager getDb() {
        return getDb(ClySDK.getInstance().getUser());
    }

    public DbManager getDb(String user) {
        // A null or empty user maps to the shared path cacheDir/data.db, while user "u1" maps to
        // cacheDir/u1/data.db, giving each user a separate folder.
        return getDbManager(TextUtils.isEmpty(user)?getCacheDir() + "/" + NAME:getCacheDir() + "/" + user + "/" + NAME, VERSION, upgradeListener);
    }
}
