package com.jallalor.okhttp.download;

import android.text.TextUtils;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.File;

/**
 * {@link com.jallalor.mds.sdk.okhttp.download.DownloadTask} 加上按阶段分开的回调
 * {@link ProgressListener}：下载状态 0→onStart，1/2/3/6→onProgress，4→onError，5→onFinish，
 * remove→onRemove。
 */
public class DownloadTask extends com.jallalor.mds.sdk.okhttp.download.DownloadTask {

    private StatusDispatcher mDispatcher;

    private DownloadTask(Progress progress, StatusDispatcher dispatcher) {
        super(progress, dispatcher);
        this.mDispatcher = dispatcher;
    }

    @Override
    public void remove(boolean isDeleteFile) {
        super.remove(isDeleteFile);
        if (mDispatcher != null && mDispatcher.listener != null) {
            mDispatcher.listener.onRemove(progress);
        }
    }

    /** 把下载状态分发到 ProgressListener 的各个方法 */
    static class StatusDispatcher implements com.jallalor.mds.sdk.okhttp.download.ProgressListener {
        final ProgressListener<File> listener;

        StatusDispatcher(ProgressListener<File> listener) {
            this.listener = listener;
        }

        @Override
        public void onProgress(Progress progress) {
            if (listener == null) {
                return;
            }
            switch (progress.status) {
                case Progress.NONE:
                    listener.onStart(progress);
                    break;
                case Progress.ERROR:
                    listener.onError(progress);
                    break;
                case Progress.FINISH:
                    listener.onFinish(progress.filePath == null ? null : new File(progress.filePath), progress);
                    break;
                default:
                    listener.onProgress(progress);
                    break;
            }
        }
    }

    public static class Builder {
        private String mTag;
        private String mSavePath;
        private String mFileName;
        private String mUrl;
        private ProgressListener<File> mProgressListener;

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.mSavePath = savePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.mFileName = fileName;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setProgressListener(ProgressListener<File> listener) {
            this.mProgressListener = listener;
            return this;
        }

        public DownloadTask build() {
            if (TextUtils.isEmpty(mTag)) mTag = mUrl;
            // 任务可能已在数据库中：等待/下载中/暂停的恢复为初始状态，以便 start() 继续
            Progress progress = OkHttpDownloadDB.getInstance().get(mTag);
            if (progress != null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING
                        || progress.status == Progress.PAUSE) {
                    progress.status = Progress.NONE;
                }
            } else {
                progress = new Progress();
                progress.tag = mTag;
                progress.url = mUrl;
                progress.folder = mSavePath;
                progress.fileName = mFileName;
                progress.status = Progress.NONE;
                progress.totalSize = -1;
            }
            return new DownloadTask(progress, new StatusDispatcher(mProgressListener));
        }
    }
}
