package com.jallalor.mds.sdk.vin;

import android.database.Cursor;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.x;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;

/**
 * 线路库（SQLCipher）的打开、复制（换密钥）和表检查
 */
public class DBUtils {

    /**
     * 按文件路径和密码打开库
     */
    public static DbManager getManager(String path, String pwd) {
        File file = new File(path);
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbDir(file.getParentFile())
                .setDbName(file.getName())
                .setPassword(pwd);
        return x.getDb(config);
    }

    private static String quote(String s) {
        return "'" + (s == null ? "" : s.replace("'", "''")) + "'";
    }

    private static void loadLibs() {
        try {
            SQLiteDatabase.loadLibs(org.xutils.x.app());
        } catch (Throwable ignored) {
            // 已载入或没有应用上下文时由打开库的调用报告错误
        }
    }

    /**
     * 把 source（密码 sourcePwd）整库导出到 dest（密码 destPwd）
     *
     * @return 成功
     */
    public static boolean copyDataBase(String source, String sourcePwd, String dest, String destPwd) {
        if (source == null || !new File(source).isFile() || dest == null) {
            return false;
        }
        loadLibs();
        File destFile = new File(dest);
        if (destFile.exists()) {
            destFile.delete();
        }
        if (destFile.getParentFile() != null) {
            destFile.getParentFile().mkdirs();
        }
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(source, sourcePwd == null ? "" : sourcePwd, null,
                    SQLiteDatabase.OPEN_READWRITE);
            database.rawExecSQL("ATTACH DATABASE " + quote(dest) + " AS exportLib KEY " + quote(destPwd));
            database.rawExecSQL("SELECT sqlcipher_export('exportLib')");
            database.rawExecSQL("DETACH DATABASE exportLib");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static boolean isTableExist(SQLiteDatabase database, String table) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(*) from sqlite_master where type='table' and name=?",
                    new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
