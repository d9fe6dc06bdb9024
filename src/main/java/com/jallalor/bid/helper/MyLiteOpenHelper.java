/*
 * Wraps a local SQLite file holding two tables, a location history and a system list, and opens
 * one connection in the constructor. Every query and write method then shares that connection
 * through the public db field. Reads go through SelectCursor, and selectCount and selectData
 * consume and close the cursor themselves. Inserts, updates and deletes go through updateData.
 * destory closes the shared connection, after which the other methods have nothing open to run on.
 */
package com.jallalor.bid.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLiteOpenHelper extends SQLiteOpenHelper {


    private static final String DBNAME = "history.db";
    private static final int VERSION = 1;
    /**
     * Only _id has a declared type; the other columns take SQLite's type affinity from each stored
     * value, which is why cursorToList checks the type per cell.
     */
    private static final String TABLE_CONTENT = "CREATE TABLE history_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,place,lat,lon)";
    private static final String TABLE_CONTENT2 = "CREATE TABLE system_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,SYSTEMID,NAME)";

    public MyLiteOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        // Opening here means onCreate runs during construction on first use, not on the first
        // query.
        getConnection();
    }
    public SQLiteDatabase db = null;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CONTENT);
        sqLiteDatabase.execSQL(TABLE_CONTENT2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version increase drops both tables and recreates them empty, so existing rows are
        // discarded instead of migrated.
        if (newVersion > oldVersion) {
            String sql1 = "DROP TABLE IF EXISTS history_table";
            String sql2 = "DROP TABLE IF EXISTS system_table";
            sqLiteDatabase.execSQL(sql1);
            sqLiteDatabase.execSQL(sql2);
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * 获取数据库连接
     */
    private void getConnection() {
        db = getReadableDatabase();
    }

    /**
     * 执行查询的sql语句
     *
     * @return 查询结果的游标
     */
    public Cursor SelectCursor(String sql, String[] bindargs) {
        // The caller owns the returned cursor and must close it; the other read methods in this
        // class close theirs themselves.
        return db.rawQuery(sql, bindargs);
    }

    /**
     * 获取数据表纪录条数
     *
     * @param sql,执行的查询的SQL语句
     */
    public int selectCount(String sql, String[] bindargs) {
        // Returns the number of result rows, not a value inside them: "SELECT COUNT(*) FROM
        // history_table" yields 1 however many rows the table holds.
        Cursor cursor = db.rawQuery(sql, bindargs);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    /**
     * 执行带参数的sql语句，并返回map类型数据 着接口作为提供通用的查询数据，以下是调用该方法的示例
     * <p>
     * selectData("sql语句",new String[]{"参数值"})
     */
    public List<Map<String, Object>> selectData(String sql, String[] bindargs) {
        // The finally block closes the cursor even when conversion throws, so callers receive only
        // the detached list.
        Cursor cursor = SelectCursor(sql, bindargs);
        try {
            return cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * 将cursor转换成list《Map》
     */
    @SuppressLint("NewApi")
    public List<Map<String, Object>> cursorToList(Cursor cursor) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map;

        String[] columNames = null;
        // Each row becomes its own HashMap keyed by column name, and an empty result gives an
        // empty list.
        while (cursor.moveToNext()) {
            map = new HashMap<String, Object>();
            columNames = cursor.getColumnNames();
            for (int i = 0; i < columNames.length; i++) {
                Object object = null;

                int type = cursor.getType(i);
                switch (type) {
                    case Cursor.FIELD_TYPE_FLOAT:
                        object = cursor.getFloat(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        object = cursor.getBlob(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        object = cursor.getString(i);
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        object = cursor.getInt(i);
                        break;
                    // NULL cells land here and are stored as a null value under their column name,
                    // so the key is still present in the map.
                    default:
                        break;
                }
                map.put(columNames[i], object);
            }
            list.add(map);
        }
        return list;
    }

    /**
     * 用于执行 插入 修改 删除数据的sql语句示例如下：
     * updateData(sql语句，new Object[]{'键':'值'})
     *
     * @return 执行成功返回true执行失败返回false
     */
    public boolean updateData(String sql, Object[] bindArgs) {
        try {
            // Any SQL error is caught and reported only as false, with no detail kept for the
            // caller.
            db.execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 释放数据库资源
     */
    public void destory() {
        if (db != null)
            db.close();
    }
}
