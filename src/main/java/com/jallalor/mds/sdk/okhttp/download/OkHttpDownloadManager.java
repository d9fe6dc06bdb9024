/*
 * Registry of running download tasks, keyed by a string the caller supplies. All methods
 * synchronize on the one instance. The LinkedHashMap keeps insertion order, and putting an
 * existing key replaces its task but keeps its first position.
 */
package com.jallalor.mds.sdk.okhttp.download;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 进行中的下载任务，按调用方给的 key（车型编号、地址等）登记。
 */
public class OkHttpDownloadManager {
    private static OkHttpDownloadManager sInstance;
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();

    public static OkHttpDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpDownloadManager.class) {
                if (sInstance == null) sInstance = new OkHttpDownloadManager();
            }
        }
        return sInstance;
    }

    public synchronized void addDownloadTask(String key, DownloadTask task) {
        mTasks.put(key, task);
    }

    public synchronized DownloadTask getDownloadTask(String key) {
        return mTasks.get(key);
    }

    public synchronized DownloadTask removeDownloadTask(String key) {
        return mTasks.remove(key);
    }

    public synchronized List<DownloadTask> getDownLoadTaskList() {
        // Returns a copy, so callers can iterate it while other threads add or remove tasks.
        return new ArrayList<>(mTasks.values());
    }
}
