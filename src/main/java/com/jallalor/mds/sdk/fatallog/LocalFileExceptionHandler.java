/*
 * Shows a long toast on its own thread and, meanwhile, appends the throwable's stack trace to a
 * timestamped text file in a crashlog folder. The folder sits under the cache directory picked by
 * getDiskCacheDir.
 */
package com.jallalor.mds.sdk.fatallog;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 处理异常（文件记录版）
 *
 */
public class LocalFileExceptionHandler extends AbsExceptionHandler {

    public LocalFileExceptionHandler(Application application) {
        super(application);
    }

    @Override
    public boolean handleException(Throwable th) {
        // A null throwable counts as not handled, so no toast is shown and no file is written.
        if (th == null) {
            return false;
        }

        // A toast needs a thread with a Looper, so this thread prepares one and then loops to keep
        // it alive. The log is written at the same time on the calling thread.
        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(getApplication(), "很抱歉，程序出现异常", Toast.LENGTH_LONG).show();
                Looper.loop();
            }

        }.start();

        saveLog(getApplication(), th);
        return true;
    }

    /**
     * 保存日志文件
     */
    public void saveLog(Context context, Throwable th) {
        try {
            File logDir = new File(getDiskCacheDir(context) + "/crashlog");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // File names are accurate only to the second. Two crashes in the same second share one
            // crash_<time>.txt, and since the stream opens in append mode, the second trace is
            // added after the first.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            String logTime = formatter.format(new Date());
            File logFile = new File(logDir + "/crash_" + logTime + ".txt");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            OutputStream os = new FileOutputStream(logFile, true);
            PrintStream printStream = new PrintStream(os);
            th.printStackTrace(printStream);
            printStream.flush();
            os.flush();
            printStream.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise).
     *
     * @param context The context to use
     * @return The cache dir
     */
    public static String getDiskCacheDir(Context context) {
        final String cachePath;
        // The external cache is used when external storage is mounted or is not emulated; in any
        // other case the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageEmulated()) {
            cachePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        System.out.println("#####CrashDir:" + cachePath);
        return cachePath;
    }

}
