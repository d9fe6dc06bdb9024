/*
 * Key-value storage over a DbManager. Subclasses supply the database through getDb, and the
 * instance methods forward to static helpers. Those helpers either save a KeyValue row or read the
 * first row whose key column matches. A null database or a DbException makes a save do nothing and
 * a read return the default value. The other static methods only delegate to DBHelper, so
 * DBHelper.init must run first.
 */
package com.jallalor.common.utils.db;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.ex.DbException;

public abstract class BaseDb {

	public abstract DbManager getDb();
	
	public static void saveValue(DbManager db, String key, String value) {
		if (db != null) {
			KeyValue kv = new KeyValue(key, value);
			try {
				db.saveOrUpdate(kv);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void saveValue(String key, String value) {
		saveValue(getDb(), key, value);
	}

	public static String readValue(DbManager db, String key) {
		return readValue(db, key, null);
	}
	
	public static String readValue(DbManager db, String key, String defValue) {
		if (db != null) {
			try {
				KeyValue kv = db.selector(KeyValue.class).where("key", "=", key).findFirst();
				if (kv != null) {
					defValue = kv.getValue();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return defValue;
	}

	
	public String readValue(String key) {
		return readValue(getDb(), key);
	}
	
	public String readValue(String key, String defValue) {
		return readValue(getDb(), key, defValue);
	}

	public static DbManager getDbMangerByName(String name, int version, DbManager.DbUpgradeListener dbUpgradeListener) {
		return DBHelper.getDbMangerByName(name, version, dbUpgradeListener);
	}

	public static DbManager getDbManager(String name, int version, DbManager.DbUpgradeListener dbUpgradeListener) {
		return DBHelper.getDbManager(name, version, dbUpgradeListener);
	}

	public static String getCacheDir(){
		return DBHelper.getCacheDir();
	}
}
