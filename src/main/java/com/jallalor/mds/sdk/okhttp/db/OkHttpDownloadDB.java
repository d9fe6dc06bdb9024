/*
 * Persists download Progress records in one SQLite table keyed by tag, one row per task. Every
 * access goes through db(), which lazily builds the helper from JbtOkHttp's context, so that
 * context must exist before the first call. Public methods synchronize on the single instance. A
 * null tag makes writes do nothing and makes get return null.
 */
package com.jallalor.mds.sdk.okhttp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务表（以 tag 为主键），保存 {@link Progress}。
 */
public class OkHttpDownloadDB {
    private static final String DB_NAME = "jbt_okhttp_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download";

    private static OkHttpDownloadDB sInstance;
    private Helper mHelper;

    public static OkHttpDownloadDB getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpDownloadDB.class) {
                if (sInstance == null) sInstance = new OkHttpDownloadDB();
            }
        }
        return sInstance;
    }

    private OkHttpDownloadDB() {
    }

    /**
     * Only the first call creates the helper. Later calls, including the one inside every db(),
     * return immediately.
     */
    public synchronized void init() {
        if (mHelper == null) {
            mHelper = new Helper(JbtOkHttp.getInstance().getContext());
        }
    }

    private SQLiteDatabase db() {
        init();
        // SQLiteOpenHelper runs onCreate on first open and keeps the opened database, so repeated
        // calls reuse it.
        return mHelper.getWritableDatabase();
    }

    public synchronized void replace(Progress progress) {
        if (progress == null || progress.tag == null) return;
        // This is SQLite REPLACE: any row with the same tag is removed and a full new row is
        // inserted, so every column comes from this Progress.
        db().replace(TABLE, null, Progress.buildContentValues(progress));
    }

    public synchronized void update(ContentValues values, String tag) {
        if (tag == null) return;
        // Changes only the given columns of the row with this tag. If no row exists yet, nothing
        // is written, so a task must first be saved with replace.
        db().update(TABLE, values, Progress.TAG + "=?", new String[]{tag});
    }

    public synchronized void delete(String tag) {
        if (tag == null) return;
        db().delete(TABLE, Progress.TAG + "=?", new String[]{tag});
    }

    public synchronized Progress get(String tag) {
        if (tag == null) return null;
        Cursor cursor = db().query(TABLE, null, Progress.TAG + "=?", new String[]{tag}, null, null, null);
        try {
            // Tag is the primary key, so at most one row matches.
            return cursor.moveToFirst() ? Progress.parseCursorToBean(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized List<Progress> getAll() {
        List<Progress> list = new ArrayList<>();
        // Ordered by date ascending, and the Progress constructor sets date to creation time, so
        // the oldest task comes first. An empty table gives an empty list, never null.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, Progress.DATE + " ASC");
        try {
            while (cursor.moveToNext()) list.add(Progress.parseCursorToBean(cursor));
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + Progress.TAG + " TEXT PRIMARY KEY, "
                    + Progress.URL + " TEXT, "
                    + Progress.FOLDER + " TEXT, "
                    + Progress.FILE_PATH + " TEXT, "
                    + Progress.FILE_NAME + " TEXT, "
                    + Progress.FRACTION + " REAL, "
                    + Progress.TOTAL_SIZE + " INTEGER, "
                    + Progress.CURRENT_SIZE + " INTEGER, "
                    + Progress.STATUS + " INTEGER, "
                    + Progress.PRIORITY + " INTEGER, "
                    + Progress.DATE + " INTEGER, "
                    + Progress.UNZIP_PATH + " TEXT, "
                    + Progress.FILE_SECRET + " TEXT, "
                    + Progress.FILE_VERSION + " TEXT, "
                    + Progress.LIFE_CYCLE + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops and recreates the table, which loses all stored progress.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
