/*
 * A single callback that receives each Progress update for a download.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * 下载进度回调（主线程）；状态见 {@link Progress#status}。
 */
public interface ProgressListener {
    void onProgress(Progress progress);
}
