package com.jallalor.okhttp.download;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * 按阶段分开的下载回调（主线程），由 {@link DownloadTask} 从下载状态分发。
 *
 * @param <T> 完成时交出的结果（下载的文件）
 */
public interface ProgressListener<T> {
    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);

    void onRemove(Progress progress);
}
