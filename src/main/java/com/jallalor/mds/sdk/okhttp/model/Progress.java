/*
 * Carries one download's state, both at runtime and in the database. changeProgress accumulates
 * written bytes and throttles refreshes. buildContentValues and buildUpdateContentValues map
 * fields to columns for OkHttpDownloadDB, and parseCursorToBean rebuilds an object from a row. The
 * transient fields (speed, request, exception and the two throttling counters) exist only at
 * runtime: they are not stored in the table and are not kept by Java serialization.
 */
package com.jallalor.mds.sdk.okhttp.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import java.io.Serializable;

import okhttp3.Request;

/**
 * 下载任务的进度与状态，按 tag 保存在 {@link com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB}。
 * 状态值：0 初始，1 等待，2 下载中，3 暂停，4 错误，5 完成，6 解压中
 */
public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;
    public static final int UNZIPPING = 6;

    // 数据库列名
    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String FOLDER = "folder";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FRACTION = "fraction";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String CURRENT_SIZE = "currentSize";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String DATE = "date";
    public static final String UNZIP_PATH = "unzipPath";
    public static final String FILE_SECRET = "fileSecret";
    public static final String FILE_VERSION = "fileVersion";
    public static final String LIFE_CYCLE = "lifeCycle";

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    /**
     * Bytes per second over the last refresh window. It is recomputed only in changeProgress and
     * never saved.
     */
    public transient long speed;
    public int status;
    public int priority;
    public long date;
    public String unzipPath;
    public String fileSecret;
    public String fileVersion;
    /**
     * New objects default to 1; rows read back take the stored value.
     */
    public int lifeCycle = 1;
    public transient Request request;
    public transient Throwable exception;

    /**
     * Both throttling counters are transient. After Java deserialization they are 0, so the next
     * changeProgress refreshes at once.
     */
    private transient long tempSize;            // 本次统计周期内累计的字节数
    private transient long lastRefreshTime;     // 上次回调的时间

    public Progress() {
        // Opens the first 300 ms window at creation, so the first callback waits 300 ms unless the
        // download completes sooner.
        lastRefreshTime = SystemClock.elapsedRealtime();
        // Wall-clock creation time, which OkHttpDownloadDB.getAll uses as its sort key.
        date = System.currentTimeMillis();
    }

    public interface Action {
        void call(Progress progress);
    }

    /**
     * 累加 writeSize 字节；至多每 300ms（或完成时）计算速度与比例并回调一次。
     */
    public static Progress changeProgress(Progress progress, long writeSize, long totalSize, Action action) {
        progress.totalSize = totalSize;
        // currentSize keeps growing across calls, while tempSize collects only the bytes written
        // since the last refresh.
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        long now = SystemClock.elapsedRealtime();
        // With an unknown size (totalSize 0 or less), done is always false. Callbacks then come
        // only on the 300 ms timer, and fraction stays 0.
        boolean done = totalSize > 0 && progress.currentSize >= totalSize;
        if (now - progress.lastRefreshTime >= 300 || done) {
            long diff = now - progress.lastRefreshTime;
            // Avoids dividing by zero when completion lands in the same millisecond as the last
            // refresh.
            if (diff == 0) diff = 1;
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            // Example: 60000 bytes gathered over 300 ms gives 60000 * 1000 / 300 = 200000 bytes
            // per second. With currentSize 500 of totalSize 2000, fraction is 0.25.
            progress.speed = progress.tempSize * 1000 / diff;
            progress.lastRefreshTime = now;
            progress.tempSize = 0;
            // Action runs synchronously on whatever thread called changeProgress; nothing here
            // switches threads.
            if (action != null) action.call(progress);
        }
        return progress;
    }

    public static ContentValues buildContentValues(Progress progress) {
        // Starts from the update columns and adds the fixed ones, producing every table column,
        // which replace needs for a full row.
        ContentValues values = buildUpdateContentValues(progress);
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(FOLDER, progress.folder);
        values.put(FILE_NAME, progress.fileName);
        values.put(PRIORITY, progress.priority);
        values.put(DATE, progress.date);
        values.put(UNZIP_PATH, progress.unzipPath);
        values.put(FILE_SECRET, progress.fileSecret);
        values.put(FILE_VERSION, progress.fileVersion);
        values.put(LIFE_CYCLE, progress.lifeCycle);
        return values;
    }

    public static ContentValues buildUpdateContentValues(Progress progress) {
        // Holds only the columns that change while downloading, so an update with these values
        // leaves url, folder, date and the other fixed columns untouched.
        ContentValues values = new ContentValues();
        values.put(FILE_PATH, progress.filePath);
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        return values;
    }

    public static Progress parseCursorToBean(Cursor cursor) {
        // The constructor sets date and lastRefreshTime, and date is then overwritten from the
        // row. speed, request and exception stay at their defaults.
        Progress progress = new Progress();
        // Columns are found by name, not position. Every name read here exists in the table that
        // onCreate builds.
        progress.tag = cursor.getString(cursor.getColumnIndex(TAG));
        progress.url = cursor.getString(cursor.getColumnIndex(URL));
        progress.folder = cursor.getString(cursor.getColumnIndex(FOLDER));
        progress.filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH));
        progress.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
        progress.fraction = cursor.getFloat(cursor.getColumnIndex(FRACTION));
        progress.totalSize = cursor.getLong(cursor.getColumnIndex(TOTAL_SIZE));
        progress.currentSize = cursor.getLong(cursor.getColumnIndex(CURRENT_SIZE));
        progress.status = cursor.getInt(cursor.getColumnIndex(STATUS));
        progress.priority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
        progress.date = cursor.getLong(cursor.getColumnIndex(DATE));
        progress.unzipPath = cursor.getString(cursor.getColumnIndex(UNZIP_PATH));
        progress.fileSecret = cursor.getString(cursor.getColumnIndex(FILE_SECRET));
        progress.fileVersion = cursor.getString(cursor.getColumnIndex(FILE_VERSION));
        progress.lifeCycle = cursor.getInt(cursor.getColumnIndex(LIFE_CYCLE));
        return progress;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", filePath=" + filePath + "}";
    }
}
