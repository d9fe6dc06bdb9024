/*
 * Runs one resumable HTTP download on a shared thread pool, writes the body into a file at an
 * offset, and can then unpack a zip archive into a target folder. A Progress object is the shared
 * state: the public control methods (start, pause, restart, remove) and the worker's run() both
 * read and set its status, and each post* method persists it to the download database before
 * notifying the single listener on the UI thread. run() reconciles the saved byte count with the
 * file on disk, sends a GET with a Range header when resuming, and streams the body through
 * download(). Its outcome goes to handlerDownloadFinish, which either finishes or unzips, writes
 * marker and authentication files, and deletes the archive. Builder creates tasks and reuses a
 * saved record when one exists for the URL.
 */
package com.jallalor.mds.sdk.okhttp.download;

import android.content.ContentValues;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.exception.HttpException;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.exception.StorageException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.task.PriorityRunnable;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * <p>描述：下载任务管理</p>
 * 负责单个任务的开始、暂停、重新下载、删除、断点续传以及zip文件解压，<br>
 * 任务状态会保存到数据库。<br>
 * 状态值：0 初始，1 等待，2 下载中，3 暂停，4 错误，5 完成，6 解压中<br>
 */
public class DownloadTask implements Runnable {
    /**
     * Shared between the caller's thread and the pool worker; its status is the flag download()
     * polls between chunks, so pause() stops a running transfer just by changing it.
     */
    public Progress progress;        //当前下载进度，会保存到数据库

    private ProgressListener mProgressListener;    //下载进度的回调

    /**
     * Taken from the DownloadThreadPool singleton, so every task queues on the same pool.
     */
    private ThreadPoolExecutor executor;    //下载线程池
    /**
     * Bytes read from the response per loop iteration in download(), also used as the
     * BufferedInputStream size.
     */
    private static final int BUFFER_SIZE = 1024 * 8;
    /**
     * Wrapper that start() submits at progress.priority; kept so pause() can take it back out of
     * the executor queue. It stays null until start() queues the task.
     */
    private PriorityRunnable priorityRunnable;
    /**
     * Response of the latest run(), kept for getResponse().
     */
    private Response response;

    private final String TAG = DownloadTask.class.getSimpleName();

    /**
     * Builds a fresh record with status NONE; totalSize -1 marks the length as unknown until run()
     * reads it from the first response.
     */
    public DownloadTask(Builder option) {
        Progress progress = new Progress();
        progress.tag = option.mTag;
        progress.folder = option.mSavePath;
        progress.url = option.mUrl;
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.fileName = option.mFileName;

        if (option.unzipPath != null) {
            progress.unzipPath = option.unzipPath;
        }
        if (option.unzipPath != null) {
            progress.fileSecret = option.fileSecret;
        }
        if (option.unzipPath != null) {
            progress.fileVersion = option.fileVersion;
        }
        progress.lifeCycle = option.lifeCycle;

        initDownloadTask(progress, option.mProgressListener);
    }

    /**
     * Wraps an existing Progress unchanged, for example one Builder.build() loaded from the
     * database.
     */
    public DownloadTask(Progress progress, ProgressListener mProgressListener) {
        initDownloadTask(progress, mProgressListener);
    }

    /**
     * Both constructors funnel here: url, fileName and folder must be non-null or
     * HttpUtils.checkNotNull fails before any field is set.
     */
    private void initDownloadTask(Progress progress, ProgressListener mProgressListener) {
        HttpUtils.checkNotNull(progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder, "progress.folder == null");

        this.progress = progress;
        this.executor = DownloadThreadPool.getInstance().getExecutor();
        this.mProgressListener = mProgressListener;
    }

    /**
     * 设置下载进度回调
     */
    public void setProgressListener(ProgressListener mProgressListener) {
        this.mProgressListener = mProgressListener;
    }

    /**
     * 目标文件存储的文件夹路径
     */
    public DownloadTask folder(String folder) {
        // Blank or whitespace-only values are ignored with a warning and the previous folder kept;
        // filePath is not recomputed here, save() does that.
        if (folder == null || TextUtils.isEmpty(folder.trim())) JbtOkHttpLogger.w("folder is null, ignored!");
        else progress.folder = folder;
        return this;
    }

    /**
     * 目标文件存储的文件名
     */
    public DownloadTask fileName(String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) JbtOkHttpLogger.w("fileName is null, ignored!");
        else progress.fileName = fileName;
        return this;
    }

    /**
     * 完成从APP外部修改任务内容后,需要调用该方法更新到数据库中
     */
    public DownloadTask save() {
        // filePath is rebuilt only when both folder and fileName are non-empty; otherwise the old
        // filePath is persisted. replace writes the whole record, unlike updateDatabase.
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        OkHttpDownloadDB.getInstance().replace(progress);
        return this;
    }

    /**
     * 单独设置当个任务的优先级
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /**
     * handlerDownloadFinish unzips only when this is non-null and the downloaded name ends in
     * .zip.
     */
    public DownloadTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    /**
     * When non-null, unzipFile must also write authentication data after extraction, or the task
     * ends in ERROR.
     */
    public DownloadTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    public DownloadTask fileVersion(String fileVersion) {
        progress.fileVersion = fileVersion;
        return this;
    }

    /**
     * Only one listener is held; registering replaces any earlier one.
     */
    public DownloadTask registerDownloadListner(ProgressListener listener) {
        this.mProgressListener = listener;
        return this;
    }

    /**
     * 移除当前任务的下载进度回调
     */
    public void unRegister(ProgressListener listener) {
        // The argument is only null-checked; the current listener is cleared whichever one it is.
        HttpUtils.checkNotNull(listener, "listener == null");
        this.mProgressListener = null;
    }

    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        this.mProgressListener = null;
    }

    /**
     * 开始下载任务
     */
    public DownloadTask start() {
        // NONE, PAUSE and ERROR tasks are queued: postOnStart and postWaiting persist NONE then
        // WAITING, so the UI sees WAITING before the runnable enters the pool.
        if (progress.status == Progress.NONE || progress.status == Progress.PAUSE || progress.status == Progress.ERROR) {
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else if (progress.status == Progress.FINISH) {
            // A finished task is re-verified against disk. Example: totalSize 1000 and a 1000-byte
            // file runs handlerDownloadFinish again on the calling thread, which may unzip again;
            // a 900-byte or missing file triggers restart().
            File file;
            if (TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }
            if (file.exists() && file.length() == progress.totalSize) {
                handlerDownloadFinish(progress, new File(progress.filePath));
            } else {
                restart();
            }
        } else {
            //正在等待，或者下载中的，不用处理
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * 重新下载，无论如何都重新下载
     */
    public void restart() {
        // pause() runs first so a queued runnable is removed and a running loop stops at the next
        // chunk; then the partial file is deleted, counters reset to NONE and persisted, and
        // start() queues it again. totalSize is kept.
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        OkHttpDownloadDB.getInstance().replace(progress);
        start();
    }

    /**
     * 暂停任务
     */
    public void pause() {
        // Removing the runnable only affects a task still in the queue. A WAITING task becomes
        // PAUSE through postPause; a LOADING task gets PAUSE here, which makes download() return
        // at its next chunk, after which run() calls postPause again.
        executor.remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            postPause(progress);
        } else {
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    /**
     * 删除一个任务及其数据库记录，可选择同时删除已经下载的文件
     */
    public void remove() {
        remove(false);
    }

    /**
     * The database row is deleted by tag; the file on disk is kept unless isDeleteFile is true.
     */
    public void remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) IOUtils.delFileOrFolder(progress.filePath);
        OkHttpDownloadDB.getInstance().delete(progress.tag);
        postOnRemove(progress);
    }

    @Override
    public void run() {
        // Start by working out the resume offset; a negative saved count is clamped to 0.
        long startPosition = progress.currentSize;    //已经下载的字节数
        startPosition = startPosition < 0 ? 0 : startPosition;
        // The file on disk wins over the saved count. Example: currentSize 500, file 700 bytes,
        // totalSize 1000 resumes from 700; a 1000-byte file finishes without any request; a
        // missing file restarts from 0.
        if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath)) {
            File file = new File(progress.filePath);
            if (!file.exists()) {
                startPosition = 0;
            } else {
                if (file.length() == progress.totalSize) {
                    progress.currentSize = progress.totalSize;
                    handlerDownloadFinish(progress, file);
                    return;
                } else if (file.length() != startPosition) {
                    startPosition = file.length();
                }
            }
        }
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(progress.url);
            //断点续传时，需要指定下载的区间
            if (startPosition > 0) builder.header("RANGE", "bytes=" + startPosition + "-");
            builder.get();
            progress.request = builder.build();
            response = doRequest(progress.request);    //发送请求
        } catch (IOException e) {
            Log.i(TAG, "download doRequest:" + e.getMessage());
            // A failure whose message contains that host-resolution text pauses the task so it can
            // be started again; every other request failure, including one with a null message,
            // becomes ERROR.
            if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) {
                postPause(progress);
            } else {
                postOnError(progress, e);
            }
            return;
        }

        //网络请求错误
        if (response.code() >= 400) {
            Log.i(TAG, "download postOnError:" + response.code());
            postOnError(progress, HttpException.NET_ERROR());
            return;
        }

        ResponseBody body = response.body();
        if (body == null) {
            Log.i(TAG, "download postOnError:response body is null");
            postOnError(progress, new HttpException("response body is null"));
            return;
        }

        //是否支持断点
        boolean isSupportRange = isSupportRange(response);
        if (!isSupportRange) {
            startPosition = 0;
        }

        // Filled only while still -1, so a resumed request, whose body holds just the remaining
        // range, does not overwrite the full size recorded from the first response.
        if (progress.totalSize == -1) {
            progress.totalSize = body.contentLength();
        }
        String fileName = progress.fileName;
        // initDownloadTask rejects null but not an empty name; an empty one is derived from the
        // response and URL here.
        if (TextUtils.isEmpty(fileName)) {
            fileName = HttpUtils.getNetFileName(response, progress.url);
            progress.fileName = fileName;
        }

        //创建存储文件夹
        if (!IOUtils.createFolder(progress.folder)) {
            Log.i(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
            postOnError(progress, StorageException.NOT_AVAILABLE());
            return;
        }
        File file;
        // A filePath kept from an earlier run is reused so a resume writes into the same file.
        if (TextUtils.isEmpty(progress.filePath)) {
            file = new File(progress.folder, fileName);
            progress.filePath = file.getAbsolutePath();
        } else {
            file = new File(progress.filePath);
        }

        //断点续传时，需要校验文件是否被删除
        if (startPosition > 0 && !file.exists()) {
            Log.i(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            return;
        }

        // An offset past the known size also fails; for example a 1200-byte file against a
        // totalSize of 1000.
        if (startPosition > progress.totalSize) {
            Log.i(TAG, "download postOnError:BB，JbtOkHttpException.BREAKPOINT_EXPIRED()");
            postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            return;
        }

        // A fresh start deletes the old file because RandomAccessFile in "rw" mode keeps existing
        // bytes, so a shorter new download would otherwise leave stale trailing data.
        if (startPosition == 0) {
            if (file.exists()) {
                IOUtils.delFileOrFolder(file);
            }
        }

        //已下载的大小等于总大小时，校验本地文件后直接完成
        if (startPosition == progress.totalSize && startPosition > 0) {
            if (file.exists() && startPosition == file.length()) {
                handlerDownloadFinish(progress, file);
                return;
            } else {
                Log.i(TAG, "download postOnError:CC，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
                return;
            }
        }

        //沒有发现错误，开始下载，区分是否分段下载
        RandomAccessFile randomAccessFile;
        try {
            // "rw" creates the file if absent; currentSize is aligned with the seek position so
            // progress counts from the resume point, not from the saved value.
            randomAccessFile = new RandomAccessFile(file, "rw");
            // 移动到上次的点
            randomAccessFile.seek(startPosition);
            progress.currentSize = startPosition;
        } catch (Exception e) {
            Log.i(TAG, "download randomAccessFile.seek:" + e.getMessage());
            postOnError(progress, e);
            return;
        }

        try {
            // The record is persisted with its resolved filePath and totalSize before streaming
            // begins.
            OkHttpDownloadDB.getInstance().replace(progress);
            download(body.byteStream(), randomAccessFile, progress);
        } catch (IOException e) {
            //下载流程出错，根据错误信息暂停或重新开始
            if (e.getMessage() != null) {
                Log.i(TAG, "download IOException:" + e.getMessage());
                if (e.getMessage().contains("Connection timed out")) {
                    postPause(progress);
                } else if (e.getMessage().contains("Software caused connection abort")) {
                    postOnStart(progress);
                } else {
                    postPause(progress);
                }
            } else {
                postOnError(progress, e);
            }
            return;
        }

        //校对本地文件和进度的大小，完成下载
        if (progress.status == Progress.PAUSE) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING) {
            // Completion requires the file length to equal totalSize exactly; for example 980
            // bytes against 1000 ends with BREAKPOINT_EXPIRED instead of finishing.
            if (file.length() == progress.totalSize) {
                handlerDownloadFinish(progress, file);
            } else {
                Log.i(TAG, "download BREAKPOINT_EXPIRED");
                postOnError(progress, JbtOkHttpException.BREAKPOINT_EXPIRED());
            }
        } else {
            Log.i(TAG, "download UNKNOWN");
            postOnError(progress, JbtOkHttpException.UNKNOWN());
        }
    }

    /**
     * 把输入流写入文件，状态不再是下载中时停止写入
     */
    private void download(InputStream input, RandomAccessFile out, final Progress progress) throws IOException {
        // Null streams return without touching status, so run() then sees whatever status was set
        // before and reports it.
        if (input == null || out == null) {
            return;
        }
        // Set here because this is the value the loop checks; pause() or remove() flips it from
        // another thread.
        progress.status = Progress.LOADING;

        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        try {
            while (true) {
                int len = in.read(buffer, 0, BUFFER_SIZE);
                if (len == -1) {
                    break;
                }
                // Status is checked after a read but before the write, so a chunk read when the
                // pause arrives is dropped; the next run() resumes from file.length(), so nothing
                // is lost.
                if (progress.status != Progress.LOADING) {
                    return;
                }
                out.write(buffer, 0, len);
                // Hands the chunk length and total to Progress.changeProgress, with postLoading as
                // the callback that persists and reports the updated progress.
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            // Runs on every exit (end of stream, pause return or IOException), so the file handle
            // and both streams are always closed.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(input);
        }
    }

    /***************** 下载状态回调 ****************/

    /**
     * 刚开始下载
     */
    public void postOnStart(final Progress progress) {
        // Like the other post* methods: mutate status, persist on the calling thread, then notify
        // on the UI thread, where mProgressListener is read at run time so a listener cleared
        // meanwhile is skipped.
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 等待状态，此时可以更新界面状态
     */
    public void postWaiting(final Progress progress) {
        // WAITING marks a task queued in the pool but not yet running.
        progress.speed = 0;
        progress.status = Progress.WAITING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 暂停状态
     */
    public void postPause(final Progress progress) {
        // Also used for recoverable network failures in run(), so PAUSE does not always mean the
        // user paused.
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 下载中
     */
    public void postLoading(final Progress progress) {
        // Called from the worker for each progress update; the UI-side check drops reports whose
        // task has already moved on, such as to FINISH or PAUSE.
        if (progress.status != Progress.LOADING) progress.status = Progress.LOADING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只报告仍处于该状态的进度：已被后续状态（如完成）取代的回调不再重复报告
                if (mProgressListener != null && progress.status == Progress.LOADING) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 下载出错
     */
    public void postOnError(final Progress progress, final Throwable throwable) {
        // The throwable is kept on progress.exception so the listener can inspect the cause.
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 下载完成
     */
    public void postOnFinish(final Progress progress, final File file) {
        // fraction is forced to 1.0 so listeners see full progress even if the last loading update
        // was skipped.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 任务被移除，清除回调
     */
    private void postOnRemove(final Progress progress) {
        // The listener is cleared inside the UI-thread runnable rather than directly, on the same
        // thread that delivers callbacks.
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener = null;
            }
        });
    }

    /**
     * Writes the fields Progress.buildUpdateContentValues selects to the row keyed by tag; save()
     * and restart() use replace instead for the whole record.
     */
    private void updateDatabase(Progress progress) {
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        OkHttpDownloadDB.getInstance().update(contentValues, progress.tag);
    }


    /**
     * 下载完成处理
     * 普通文件直接完成后转換状态
     * .zip文件需要解压
     */
    private void handlerDownloadFinish(Progress progress, File file) {
        // The text after the last dot is compared case-insensitively, so "data.ZIP" unzips; a name
        // without a dot gives lastIndexOf -1 and substring(0), so a file named just "zip" also
        // matches.
        String fileName = file.getName();
        if (fileName.substring(fileName.lastIndexOf(".") + 1).equalsIgnoreCase("zip") && progress.unzipPath != null) {
            unzipFile(progress, file);
        } else {
            postOnFinish(progress, file);
        }
    }

    /**
     * 解压文件中
     */
    public void postUnzippingFile(final Progress progress) {
        // The listener is told only if the status is still UNZIPPING when the UI runnable runs,
        // since extraction may already have finished or failed.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.UNZIPPING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null && progress.status == Progress.UNZIPPING) {
                    mProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 解压文件
     */
    public void unzipFile(Progress progress, File file) {
        postUnzippingFile(progress);
        // Backslashes are turned into File.separator, e.g. "a\\b" becomes "a/b" on Android.
        String unzipPath = progress.unzipPath.toString();
        String formatPath = unzipPath.replaceAll("\\\\", File.separator);
        try {
            unzipFile(file, formatPath);
            // A target path containing "OBDII" is also extracted into the fixed directory from
            // getScanObdFilePath after clearing it. Any extraction failure ends in ERROR and
            // returns before the archive is deleted.
            if (formatPath.contains("OBDII")) {
                FileUtil.delAllFile(getScanObdFilePath());
                unzipFile(file, getScanObdFilePath());
            }
        } catch (JbtOkHttpException e) {
            e.printStackTrace();
            postOnError(progress, e);
            return;
        }

        // lifeCycle 0 creates life_cycle.txt markers; Builder defaults to 1, which skips them.
        if (progress.lifeCycle == 0) {
            createLifeCycleFile(formatPath);
            if (formatPath.contains("OBDII")) {
                createLifeCycleFile(getScanObdFilePath());
            }
        }
        //删除下载的压缩包
        IOUtils.delFileOrFolder(progress.filePath);
        //验证码
        if (progress.fileSecret == null) {
            postOnFinish(progress, file);
        } else {
            //生成注册信息
            if (createAuthenticationFile(formatPath, progress.fileSecret.toString())) {
                if (formatPath.contains("OBDII")) {
                    createAuthenticationFile(getScanObdFilePath(), progress.fileSecret.toString());
                }
                postOnFinish(progress, file);
            } else {
                postOnError(progress, JbtOkHttpException.UNZIP_FAILED("创建 Authentication.txt 文件失败!"));
            }
        }
    }

    /**
     * 平板扫描OBD指车型文件目录
     */
    private String getScanObdFilePath() {
        // Fixed directory under external storage that receives a second copy of archives whose
        // target contains "OBDII".
        return Environment.getExternalStorageDirectory().getPath()
                + File.separator + "MDS"
                + File.separator + "HJG"
                + File.separator + "DiagnosisProgram"
                + File.separator + "DIAGNOSIS"
                + File.separator + "Function"
                + File.separator + "China"
                + File.separator + "OBDII";
    }

    //解压文件到指定目录
    @SuppressWarnings("unchecked")
    public void unzipFile(File objFile, String strPath) throws JbtOkHttpException {
        // The target folder is deleted and recreated, so extraction replaces its contents rather
        // than merging; a failure here becomes UNZIP_FAILED.
        try {
            File del_file = new File(strPath);
            if (del_file.exists()) {
                FileUtil.deleteFileS(del_file);
            }
            File path = new File(strPath);
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
            throw JbtOkHttpException.UNZIP_FAILED("删除旧文件出错!");
        }

        ZipFile objZipFile = null;
        try {
            // Entry names are decoded as UTF-8; an unreadable archive fails before anything is
            // written.
            objZipFile = new ZipFile(objFile, "UTF-8"); // 读取压缩包
        } catch (IOException e) {
            throw JbtOkHttpException.UNZIP_FAILED("解压文件提取失败!");
        }
        @SuppressWarnings("rawtypes")
        Enumeration enu = objZipFile.getEntries(); // 获取压缩包内容
        while (enu.hasMoreElements()) { // 遍历解压文件内容
            // 获取压缩包内容包含的文件对象
            ZipEntry objEntry = (ZipEntry) enu.nextElement();
            String str_path = objEntry.getName();
            // Names are normalised to forward slashes before joining them to strPath.
            str_path = str_path.replaceAll("\\\\", "/");
            String str_strFilePath = strPath + "/" + str_path;
            boolean isInside;
            try {
                // Each entry must resolve inside strPath; a name like "../x" aborts the whole
                // extraction with UNZIP_FAILED, leaving entries already written in place.
                isInside = isInsideFolder(new File(strPath), new File(str_strFilePath));
            } catch (IOException e) {
                throw JbtOkHttpException.UNZIP_FAILED(e.toString());
            }
            if (!isInside) {
                throw JbtOkHttpException.UNZIP_FAILED("解压路径无效: " + objEntry.getName());
            }
            if (objEntry.isDirectory()) { // 确认是否是目录
                File objDirFile = new File(str_strFilePath);
                if (!objDirFile.exists()) {
                    objDirFile.mkdirs();
                }
            } else {
                // Parent folders are created for file entries because archives need not list
                // directory entries; "a/b/c.txt" creates strPath/a/b.
                str_strFilePath = str_strFilePath.substring(0, str_strFilePath.lastIndexOf("/"));
                File objDirFile = new File(str_strFilePath);
                if (!objDirFile.exists()) { // 目录不存在，则首先要创建目录
                    objDirFile.mkdirs();
                }
                try {
                    // 写入到目标文件
                    FileOutputStream objFileOutputStream = new FileOutputStream(strPath + File.separator + str_path);
                    BufferedOutputStream objBufferedOutputStream = new BufferedOutputStream(objFileOutputStream);
                    // 读取压缩包中的条目
                    BufferedInputStream objBufferedInputStream = new BufferedInputStream(objZipFile.getInputStream(objEntry));
                    // Entry data is copied in 1024-byte chunks.
                    byte[] bypContainer = new byte[1024];// 大小临时变量;
                    int iLength = 0;
                    // 逐个读取输入源文件数据，并写入到对应的文件
                    while ((iLength = objBufferedInputStream.read(bypContainer)) != -1) {
                        objBufferedOutputStream.write(bypContainer, 0, iLength);
                    }
                    objBufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw JbtOkHttpException.UNZIP_FAILED(e.toString());
                }
            }
        }
        try {
            // A close failure is reported as UNZIP_FAILED even though all entries were written.
            objZipFile.close();
        } catch (IOException e) {
            throw JbtOkHttpException.UNZIP_FAILED(e.toString());
        }
    }

    /**
     * 判断目标文件是否位于指定目录之内
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links; the trailing separator on the prefix
        // stops "/data/out2" from passing as inside "/data/out". The base folder itself also
        // counts as inside.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * deprecated 这个方法似乎不应该存在这里，
     * 创建车辆注册相关文件
     */
    private boolean createAuthenticationFile(String strPath, String str_Auth_Num) {
        // 取车型
        File map_file = new File(strPath + File.separator + "Car_Type_Num.txt");
        // Car_Type_Num.txt must exist in strPath, or no authentication data is written and false
        // is returned.
        if (!map_file.exists())
            return false;

        String vehicleKeySnString;
        // 解析车型文件
        String temp_str = MapVehicleAnalysis.TxtFileParse(map_file).get(0);
        String[] strings = temp_str.split(",");
        vehicleKeySnString = strings[2] + "," + str_Auth_Num;
        Map<String, String> map = new HashMap<String, String>();
        map.put("auto", vehicleKeySnString);
        try {
            return CryptoUitls.saveAuthenticationKeyData(strPath, map);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 解压完成后创建生命周期文件life_cycle.txt
     */
    private void createLifeCycleFile(String strPath) {
        // An empty path or an existing marker is a no-op; creation errors are ignored, so a
        // missing marker never fails the task.
        if (TextUtils.isEmpty(strPath)) {
            return;
        }
        File file = new File(strPath + File.separator + "life_cycle.txt");
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            return;
        }
    }

    public Response getResponse() {
        return response;
    }

    /**
     * 获得请求
     */
    protected Response doRequest(Request request) throws IOException {
        // Synchronous call on the shared OkHttp client, run on the pool worker; protected so a
        // subclass can supply its own request handling.
        return JbtOkHttp.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * 校验当前下载的资源是否支持断点续传功能
     */
    private static boolean isSupportRange(Response response) {
        // Accept-Ranges decides alone when present, so "none" returns false; otherwise a
        // Content-Range header containing "bytes", as sent with partial responses, counts as
        // support.
        if (response == null) {
            return false;
        }
        String ranges = response.header("Accept-Ranges");
        if (ranges != null) {
            return ranges.contains("bytes");
        }
        String value = response.header("Content-Range");
        if (value == null || !value.contains("bytes")) {
            return false;
        }
        return true;
    }

    /**
     * Collects settings for a new task; build() uses them only when the database has no record for
     * the URL.
     */
    public static class Builder {
        /**
         * Default 1 means no life_cycle.txt markers after extraction.
         */
        private int lifeCycle = 1;//生命周期，为0时解压后创建life_cycle.txt

        private String mTag;            //下载任务的唯一标识
        private String mSavePath;        //文件的保存文件夹
        private String mFileName;        //文件名称
        private String mUrl;              //下载地址
        private String unzipPath;         //解压目录
        private String fileSecret;        //下载文件（压缩包）的验证码
        private String fileVersion;       //文件版本号

        private ProgressListener mProgressListener;    //下载监听器

        public Builder setSavePath(String savePath) {
            this.mSavePath = savePath;
            return this;
        }

        //这里的tag是唯一标识符，很重要
        public Builder setTag(String tag) {
            this.mTag = tag;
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

        public Builder setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
            return this;
        }

        public Builder setFileSecret(String fileSecret) {
            this.fileSecret = fileSecret;
            return this;
        }

        public Builder setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
            return this;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.mProgressListener = progressListener;
            return this;
        }

        public Builder setLifeCycle(int lifecycle) {
            this.lifeCycle = lifecycle;
            return this;
        }

        public DownloadTask build() {
            // With no tag, the URL becomes the tag that keys database updates and deletes.
            if (TextUtils.isEmpty(mTag)) mTag = mUrl;
            //该任务可能已经存在于数据库，这里尝试从数据库获取出信息
            DownloadTask task;
            // A saved record for the URL wins: only the listener from this builder is applied,
            // while savePath, fileName, unzipPath and the rest stay as stored. WAITING, LOADING
            // and PAUSE records are reset to NONE so start() queues them again.
            Progress progress = OkHttpDownloadDB.getInstance().get(mUrl);
            if (progress != null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE) {
                    //等待、下载中、暂停的任务重置为初始状态
                    progress.status = Progress.NONE;
                }
                task = new DownloadTask(progress, mProgressListener);
            } else
                task = new DownloadTask(this);
            return task;
        }

        public String getSavePath() {
            return mSavePath;
        }

        public String getFileName() {
            return mFileName;
        }

        public String getUrl() {
            return mUrl;
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public String getTag() {
            return mTag;
        }

        public String getUnzipPath() {
            return unzipPath;
        }

        public String getFileSecret() {
            return fileSecret;
        }

        public String getFileVersion() {
            return fileVersion;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }
    }

}
