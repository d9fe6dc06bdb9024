/*
 * Registry of DbManager instances, keyed by full database file path. init records the Application
 * and the path of the default "app" database, and it must run first. getDbManager builds a
 * DaoConfig once per path, caches it in configs under a lock, and gets the manager from x.getDb.
 * saveValue and readValue store string pairs in the default database. destroy closes every cached
 * database and empties the cache.
 */
package com.jallalor.common.utils.db;

import android.app.Application;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.DbManager.DaoConfig;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.dbutils.x;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DBHelper {
    
    /**
     * Absolute path of the database named app. It is null before init and again after destroy;
     * getAppDb then throws NullPointerException when it splits the path.
     */
    private static String defaultPath;
    
    /**
     * Guarded by synchronizing on the map itself. The first config built for a path wins, so later
     * requests with another version or listener reuse the original settings.
     */
    private static HashMap<String, DbManager.DaoConfig> configs = new HashMap<String, DbManager.DaoConfig>();

    /**
     * A weak reference, so this class does not keep the Application alive; getApplication returns
     * null before init.
     */
    private static WeakReference<Application> applicationWeakReference;

    public static void init(Application application){
        // Initializes the x library before any getDb call can happen.
        x.Ext.init(application);
        defaultPath = application.getDatabasePath("app").getAbsolutePath();

        applicationWeakReference = new WeakReference<Application>(application);
    }

    public static Application getApplication(){
        if(applicationWeakReference != null){
            return applicationWeakReference.get();
        }

        return null;
    }
    
    public static void destroy(){
        defaultPath = null;
        // Closing inside the lock keeps new configs from being added during the loop. A failed
        // close is printed and the loop goes on. The application reference is kept.
        synchronized (configs) {
            for(DaoConfig c : configs.values()){
                DbManager db = x.getDb(c);
                try {
                    db.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            configs.clear();
        }
    }
    
    public static DbManager getDbManager(String dbPath, int version){
        DaoConfig config = null;
        synchronized (configs) {
            config = configs.get(dbPath);
            if(config == null){
                // Splits at the last '/': "/data/db/app" gives dir "/data/db" and name "app". A
                // path without '/' makes substring(0, -1) throw.
                String dir = dbPath.substring(0, dbPath.lastIndexOf("/"));
                String name = dbPath.substring(dbPath.lastIndexOf("/") + 1,dbPath.length());
                System.out.println("### getDbManager dir:"+dir +" version:"+version);
                config = new DaoConfig()
                            .setDbName(name)
                            .setDbDir(new File(dir))
                            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                                    
                                    @Override
                                    public void onUpgrade(DbManager manager, int oldVersion, int newVersion) {
                                        
                                    }
                                }
                                ).setTableCreateListener(new DbManager.TableCreateListener() {
                                    
                                    @Override
                                    public void onTableCreated(DbManager manager, TableEntity<?> table) {
                                        
                                    }
                                }).setDbVersion(version);
                configs.put(dbPath, config);
            }
        }
        return x.getDb(config);
    }
    
    /**
     * Read at each getAppDb() call, but once the default path's config is cached, a new VERSION
     * has no effect.
     */
    public static int VERSION = 1;
    
    public static DbManager getAppDb(int verion){
        return getDbManager(defaultPath, verion);
    }
    
    public static DbManager getAppDb(){
        return getAppDb(VERSION);
    }
    
    /**
     * Catches only DbException, so calling this before init throws NullPointerException from
     * getAppDb instead of failing quietly.
     */
    public static void saveValue(String key, String value) {
        System.out.println("####saveValue "+key+"->"+value);
        DbManager db = getAppDb();
        KeyValue kv = new KeyValue(key, value);
        try {
            db.saveOrUpdate(kv);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String readValue(String key) {
        return readValue(key, null);
    }
    
    
    /**
     * Returns defValue when no row matches or the query throws DbException.
     */
    public static String readValue(String key, String defValue) {
        DbManager db = getAppDb();
        try {
            KeyValue kv = db.selector(KeyValue.class).where("key", "=", key).findFirst();
            if (kv != null) {
                defValue = kv.getValue();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        System.out.println("####readValue "+key+"->"+defValue);
        return defValue;
    }

    public static DbManager getDbMangerByName(String name, int version, DbManager.DbUpgradeListener dbUpgradeListener) {
        try {
            // Before init, getApplication returns null. The resulting NullPointerException is
            // caught and the method returns null.
            String dbPath = getApplication().getDatabasePath(name).getAbsolutePath();
            return getDbManager(dbPath, version, dbUpgradeListener);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shares the cache with the two-argument overload; if that overload opened the path first, the
     * listener passed here is ignored.
     */
    public static DbManager getDbManager(String dbPath, int version, DbManager.DbUpgradeListener dbUpgradeListener) {
        DaoConfig config = null;
        synchronized (configs) {
            config = configs.get(dbPath);
            if (config == null) {
                String dir = dbPath.substring(0, dbPath.lastIndexOf("/"));
                String name = dbPath.substring(dbPath.lastIndexOf("/") + 1, dbPath.length());
                config = new DaoConfig()
                        .setDbName(name)
                        .setDbDir(new File(dir))
                        .setDbUpgradeListener(dbUpgradeListener
                        ).setTableCreateListener(new DbManager.TableCreateListener() {

                            @Override
                            public void onTableCreated(DbManager manager, TableEntity<?> table) {

                            }
                        }).setPassword("").setDbVersion(version);
                configs.put(dbPath, config);
            }
        }
        return x.getDb(config);
    }

    public static String getCacheDir(){
        // Not guarded: this throws NullPointerException before init.
        return getApplication().getCacheDir().getAbsolutePath();
    }

}
