/*
 * Drives downloads of a list of BinInfo files through the shared OkHttpDownloadManager, each task
 * keyed by its file name, and folds their states into one Progress. startDownload reuses a live
 * task, restores one from its OkHttpDownloadDB record, or builds a new one, then flips it between
 * running and paused; a failed task is discarded with its record and rebuilt. getDownlaodProgress
 * summarises the list and also prunes finished records whose file is gone. downFinishUpdateXML
 * writes the matching BinInfo to XML once a task reports FINISH, matching on the tag that
 * createBinInfoDownloadTask sets.
 */
package com.jallalor.mds.sdk.download.vci;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.util.List;

public class DownloadVciBinInfo {

    /**
     * Start binInfo download.
     */
    public void startDownload(List<BinInfo> binInfoList, ProgressListener progressListener) {
        Progress mProgress = null;
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        for (BinInfo binInfo : binInfoList) {
            DownloadTask task = okHttpDownloadManager.getDownloadTask(binInfo.getFileName());
            if (task != null) {
                mProgress = task.progress;
            } else {
                mProgress = OkHttpDownloadDB.getInstance().get(binInfo.getFileName());
                if (mProgress != null) {
                    task = new DownloadTask(mProgress, progressListener);
                }
            }
            if (mProgress == null) {
                //first download
                task = createBinInfoDownloadTask(binInfo, progressListener);
            } else {
                // Here task is never null: a non-null progress came either from a live task or
                // from a record that has just been given its own task.
                if (task.progress.status == Progress.ERROR) {
                    // drop the old task and record, then download again
                    okHttpDownloadManager.removeDownloadTask(binInfo.getFileName());
                    OkHttpDownloadDB.getInstance().delete(binInfo.getFileName());
                    task = createBinInfoDownloadTask(binInfo, progressListener);
                } else {
                    task.setProgressListener(progressListener);
                }
            }
            // This runs for every file, so calling startDownload on a list that is already
            // downloading pauses the running tasks and resumes the paused ones.
            changeToLoadingStatus(task);
            // The task is added under its file name for every file, including tasks the manager
            // already held.
            okHttpDownloadManager.addDownloadTask(binInfo.getFileName(), task);
        }
    }

    private DownloadTask createBinInfoDownloadTask(BinInfo binInfo, ProgressListener progressListener) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        String urlver = binInfo.getURLVer();
        // The save folder is the directory part of URLVer, kept with its trailing separator: for
        // "/sd/vci/app.bin" it is "/sd/vci/". With no separator, lastIndexOf gives -1, so the path
        // becomes empty.
        String path = urlver.substring(0, urlver.lastIndexOf(File.separator)+1);
        // The tag equals the file name so that downFinishUpdateXML can match a finished Progress
        // back to its BinInfo.
        builder.setFileName(binInfo.getFileName()).setTag(binInfo.getFileName())
                .setSavePath(path).setUrl(binInfo.getDownloadurl()).setProgressListener(progressListener);
        return builder.build();
    }

    private void changeToLoadingStatus(DownloadTask task) {
        // FINISH matches no case, so a completed file is never restarted here.
        switch (task.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
                task.start();
                break;
            case Progress.WAITING:
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.ERROR:
                task.restart();
                break;
        }
    }

    /**
     * if all of fileName download file exist change progress status to FINISH.
     */
    public static Progress getDownlaodProgress(List<BinInfo> binInfoList, ProgressListener progressListener) {
        Progress progress = null;
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB downladDb = OkHttpDownloadDB.getInstance();
        int statusWaiting = 0, statusPause = 0, statusLoading = 0, statusFinish = 0, missStatus = 0, statusError = 0, statusUnzipping = 0;
        long totalSize = 0, currentSize = 0, speed = 0;
        progress = new Progress();
        // totalSize sums the lengths declared in each BinInfo, while currentSize and speed sum
        // only files that have a record, so missing files lower the fraction.
        for (BinInfo binInfo : binInfoList) {
            DownloadTask task = okHttpDownloadManager.getDownloadTask(binInfo.getFileName());
            Progress fileProgress = null;
            if (task == null) {
                fileProgress = downladDb.get(binInfo.getFileName());
            } else {
                fileProgress = task.progress;
                // Live tasks are given the caller's listener, so asking for the summary also
                // rebinds their callbacks.
                task.setProgressListener(progressListener);
            }
            totalSize += binInfo.getFileLength();
            // finished but the file is missing: drop the record
            if (fileProgress != null && (fileProgress.status == Progress.FINISH && !new File(binInfo.getURLVer()).exists())) {
                downladDb.delete(binInfo.getFileName());
                okHttpDownloadManager.removeDownloadTask(binInfo.getFileName());
                fileProgress = null;
            }
            if (fileProgress != null) {
                switch (fileProgress.status) {
                    case Progress.LOADING:
                        statusLoading++;
                        break;
                    case Progress.NONE:
                        break;
                    case Progress.FINISH:
                        if (new File(binInfo.getURLVer()).exists()) {
                            statusFinish++;
                        } else {
                            downladDb.delete(binInfo.getFileName());
                            OkHttpDownloadManager.getInstance().removeDownloadTask(binInfo.getFileName());
                        }
                        break;
                    case Progress.WAITING:
                        statusWaiting++;
                        break;
                    case Progress.PAUSE:
                        statusPause++;
                        break;
                    case Progress.ERROR:
                        statusError++;
                        break;
                    case Progress.UNZIPPING:
                        statusUnzipping++;
                        break;
                }
                currentSize += fileProgress.currentSize;
                speed += fileProgress.speed;
            } else {
                missStatus++;
            }
        }
        // The precedence is LOADING, WAITING, PAUSE, ERROR, UNZIPPING, then FINISH only if every
        // file finished. For example, one LOADING file among nine finished ones yields LOADING.
        if (statusLoading > 0) {
            progress.status = Progress.LOADING;
        } else if (statusWaiting > 0) {
            progress.status = Progress.WAITING;
        } else if (statusPause > 0) {
            progress.status = Progress.PAUSE;
        } else if (statusError > 0) {
            progress.status = Progress.ERROR;
        } else if (statusUnzipping > 0) {
            progress.status = Progress.UNZIPPING;
        } else if (statusFinish == binInfoList.size()) {
            progress.status = Progress.FINISH;
        } else if (missStatus == binInfoList.size()) {
            progress = null;
        } else {
            progress.status = Progress.NONE;
        }
        if (progress != null) {
            progress.speed = speed;
            // Example: files of 100 and 300 bytes, the first finished with currentSize 100 and the
            // second at 50, give 150/400 = 0.375.
            progress.fraction = currentSize * 1.0f / totalSize;
            progress.totalSize = totalSize;
        }
        return progress;
    }

    /**
     * 下载完成xml更新
     */
    public static void downFinishUpdateXML(Progress progress, List<BinInfo> binInfoList) {
        // progress must be non-null, because its status is read before the try. Inside the try,
        // any Throwable, including one from UpdateXML, is printed and swallowed.
        if (progress.status == Progress.FINISH) {
            BinInfo findFileInfo = null;
            try {
                for (BinInfo fileInfo : binInfoList){
                    if(fileInfo.getFileName().equals(progress.tag)){
                        findFileInfo=fileInfo;
                        break;
                    };
                }
                if(findFileInfo!=null){
                    SetAndGetXML.UpdateXML(findFileInfo, "IMS_HJG");
                }
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
}
