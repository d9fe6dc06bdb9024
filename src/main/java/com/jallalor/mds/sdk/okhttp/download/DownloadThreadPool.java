/*
 * Shares one ThreadPoolExecutor among downloads, created on the first getExecutor call. Core and
 * maximum size are both 3 and the priority queue is unbounded, so at most three tasks run at once.
 * The rest wait in their natural ordering, which means any runnable that has to queue must be
 * Comparable.
 */
package com.jallalor.mds.sdk.okhttp.download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务共用的线程池，队列按 {@link com.jallalor.mds.sdk.okhttp.task.PriorityRunnable} 优先级排序。
 */
public class DownloadThreadPool {
    private static final int MAX_POOL_SIZE = 3;
    private static DownloadThreadPool sInstance;
    private ThreadPoolExecutor executor;

    public static DownloadThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (DownloadThreadPool.class) {
                if (sInstance == null) sInstance = new DownloadThreadPool();
            }
        }
        return sInstance;
    }

    public synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>());
        }
        return executor;
    }
}
