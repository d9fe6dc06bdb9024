/*
 * Starts, toggles or cancels one download identified by its URL, using the shared
 * OkHttpDownloadManager and the Progress records kept in OkHttpDownloadDB. startDownload first
 * looks for a live task in the manager, then for a stored Progress record, and builds a fresh task
 * only when neither exists. An existing task is moved to its next state by changeDownloadStatus,
 * so repeated calls act as a start/pause toggle. The task used is kept in mDownloadTask, which
 * cancelDownload needs, so cancelDownload does nothing until startDownload has run.
 */
package com.jallalor.mds.sdk.download.mdsframe;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

public class DownloadMdsFramePresenter {
    private DownloadTask mDownloadTask;
    private OkHttpDownloadManager mOkHttpDownloadManager;
    private String mSaveName;
    private String mSaveFolder;
    private String mDownloadUrl;
    private String mUnzipTargetPath;
    private ProgressListener mProgressListener;

    public DownloadMdsFramePresenter(String saveName, String saveFolder, String unZipTargetPath, String downloadUrl, ProgressListener progressListener) {
        mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();
        mSaveName=saveName;
        mSaveFolder=saveFolder;
        mUnzipTargetPath=unZipTargetPath;
        mDownloadUrl=downloadUrl;
        mProgressListener=progressListener;
    }

    public void startDownload() {
        Progress mProgress;
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(mDownloadUrl);
        if (task != null) {
            mProgress = task.progress;
        } else {
            // A record restored from the database gets a new task registered under the URL, so the
            // next call finds it in the manager instead of reading the database again.
            mProgress = OkHttpDownloadDB.getInstance().get(mDownloadUrl);
            if (mProgress != null) {
                task = new DownloadTask(mProgress, mProgressListener);
                mOkHttpDownloadManager.addDownloadTask(mDownloadUrl, task);
            }
        }
        if (mProgress == null) { //first download
            DownloadTask.Builder builder = new DownloadTask.Builder();
            // The unzip path is passed only here; the restore branch builds its task from the
            // stored Progress and the listener alone.
            builder.setUrl(mDownloadUrl).setSavePath(mSaveFolder).setFileName(mSaveName).setProgressListener(mProgressListener)
                    .setUnzipPath(mUnzipTargetPath);
            task = builder.build();
            mOkHttpDownloadManager.addDownloadTask(mDownloadUrl, task);
            task.start();
        } else {
            changeDownloadStatus(task);
            task.setProgressListener(mProgressListener);
        }
        mDownloadTask = task;
    }


    private void changeDownloadStatus(DownloadTask task) {

        // Each status maps to one action: NONE and PAUSE start, LOADING pauses, ERROR restarts,
        // FINISH unregisters and reports the finished progress, and WAITING is left alone. A
        // second startDownload on a running task therefore pauses it.
        switch (task.progress.status) {
            case Progress.NONE:
                task.start();
                break;
            case Progress.LOADING:
                task.pause();
                break;

            case Progress.ERROR:
                task.restart();
                break;

            case Progress.PAUSE:
                task.start();
                break;
            case Progress.FINISH:
                cancelDownload();
                mProgressListener.onProgress(task.progress);
                break;
            case Progress.WAITING:
                break;
        }
    }

    public void cancelDownload() {
        if (mDownloadTask != null) {
            mDownloadTask.remove(true);
            mOkHttpDownloadManager.removeDownloadTask(mDownloadUrl);
        }
    }
}
