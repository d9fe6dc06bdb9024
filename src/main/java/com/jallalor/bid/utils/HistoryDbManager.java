/*
 * Stores and reads vehicle history records in a local SQLite database through the xUtils
 * DbManager. The first getInstance call creates one shared instance, which opens the database
 * once. Each method then wraps a single DbManager call and catches DbException, only printing the
 * stack trace. So writes fail silently, and reads return null when the call fails.
 */
package com.jallalor.bid.utils;

import android.content.Context;

import com.jallalor.bid.model.AverageSpeedHistory;
import com.jallalor.bid.model.BatteryHistory;
import com.jallalor.bid.model.CarConditionRecordHistory;
import com.jallalor.bid.model.CheckRealTimeHistory;
import com.jallalor.bid.model.HundredMilesHistory;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDbManager {

	/**
	 * Set once in the constructor; every save, delete and query method goes through it.
	 */
	public DbManager dbManager;
	public static HistoryDbManager historyDbManager;

	public HistoryDbManager(Context context) {
		// Version 1 with empty create and upgrade listeners, so raising the version here runs no
		// migration code of its own.
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("history_bid.db")
				//数据库名
				.setDbVersion(1)
				//数据库版本号
				.setAllowTransaction(true)
				//设置是否允许事务
				.setTableCreateListener(new DbManager.TableCreateListener() {
					@Override
					public void onTableCreated(DbManager db, TableEntity<?> table) {
					}
					//设置数据库创建时的Listener

				})
				.setDbOpenListener(new DbManager.DbOpenListener() {
					@Override
					public void onDbOpened(DbManager db) {
						// 开启WAL
						db.getDatabase().enableWriteAheadLogging();
					}
					//设置数据库打开的监听
				})
				.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
					@Override
					public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
					}
				});

		if (dbManager == null) {
			dbManager = x.getDb(daoConfig);
		}
	}

	/**
	 * Synchronized lazy creation: only the first caller's context is used, and later calls return
	 * the same instance whatever context they pass.
	 */
	public static synchronized HistoryDbManager getInstance(Context applicationContext) {
		if (historyDbManager == null) {
			historyDbManager = new HistoryDbManager(applicationContext);
		}
		return historyDbManager;
	}
	public void saveCarConditionRecord(CarConditionRecordHistory carConditionRecordHistory){
		try {
			// Insert-or-update keyed on the entity's id, unlike the list savers below, which call
			// save.
			dbManager.saveOrUpdate(carConditionRecordHistory);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void saveBatteryHistory(List<BatteryHistory> goblalHistoryList){
		try {
			dbManager.save(goblalHistoryList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void saveCheckRealTimeHistory(List<CheckRealTimeHistory> checkRealTimeHistory){

		try {
			dbManager.save(checkRealTimeHistory);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void saveAverageSpeedHistory(List<AverageSpeedHistory> averageSpeedHistory){
		try {
			dbManager.save(averageSpeedHistory);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void saveHundredMilesHistory(List<HundredMilesHistory> hundredMilesHistory){
		try {
			dbManager.save(hundredMilesHistory);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 清空历史记录
	 */
	public void clearHistory(Class clazz) {
		try {
			// Removes every row of the table mapped to clazz.
			dbManager.delete(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public Object getDbData(Class clazz) {
		Object firstRow = null;
		try {
			// Returns null both for an empty table and when the query throws, so callers cannot
			// tell the two apart.
			firstRow = dbManager.findFirst(clazz);

		} catch (DbException e) {
			e.printStackTrace();
		}

		return firstRow;
	}

	public List<BatteryHistory> getDbBatteryListData(Class clazz)
	{
		List<BatteryHistory> batteryHistoryList = null;
		try {
			// The unchecked cast relies on clazz being BatteryHistory.class; any other class
			// yields a list whose elements fail only when read as BatteryHistory.
			batteryHistoryList =(List<BatteryHistory>) dbManager.findAll(clazz);

		} catch (DbException e) {
			e.printStackTrace();
		}

		return batteryHistoryList;
	}
	public List<AverageSpeedHistory> getDbAverageSpeedListData(Class clazz)
	{
		List<AverageSpeedHistory> averageSpeedHistoryList = null;
		try {
			// Same pattern as the battery reader; clazz must map AverageSpeedHistory.
			averageSpeedHistoryList =(List<AverageSpeedHistory>) dbManager.findAll(clazz);

		} catch (DbException e) {
			e.printStackTrace();
		}

		return averageSpeedHistoryList;
	}
	public List<HundredMilesHistory> getDbHundredMilesListData(Class clazz)
	{
		List<HundredMilesHistory> hundredMilesHistoryListList = null;
		try {
			hundredMilesHistoryListList =(List<HundredMilesHistory>) dbManager.findAll(clazz);

		} catch (DbException e) {
			e.printStackTrace();
		}

		return hundredMilesHistoryListList;
	}
	public List<CheckRealTimeHistory> getDbCheckRealListData(Class clazz,String judgesystem)
	{
		List<CheckRealTimeHistory> checkRealTimeHistoryList = null;
		try {
			// 值以参数形式传入，避免拼接SQL
			checkRealTimeHistoryList = dbManager.selector(clazz).where("judgesystem", "=", judgesystem).findAll();

		} catch (DbException e) {
			e.printStackTrace();
		}

		return checkRealTimeHistoryList;
	}

}
