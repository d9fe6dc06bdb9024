/*
 * Saves and reads order-broadcast records through the app database. Every failure, checked or
 * runtime, is printed and turned into false or null instead of being thrown, so a caller cannot
 * tell an empty table from an error.
 */
package com.jallalor.common.db;

import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.utils.db.DBHelper;
import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.ex.DbException;

/**
 * 推送消息播报记录的存取，存在应用库（DBHelper.getAppDb()）的 jpush_order_msg 表中。
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    /**
     * 新增一条播报记录，成功时 id 被回填。
     */
    public static boolean insertJpushMessage(JpushOrderMsg orderMsg) {
        if (orderMsg == null) {
            return false;
        }
        try {
            DbManager db = DBHelper.getAppDb();
            db.save(orderMsg);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 最近收到的一条播报记录；没有记录时为 null。
     */
    public static JpushOrderMsg queryJpushMessageRecord() {
        try {
            DbManager db = DBHelper.getAppDb();
            // The column text must match the createTime column name on JpushOrderMsg; findFirst
            // yields null when the table has no rows.
            return db.selector(JpushOrderMsg.class).orderBy("createTime", true).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
