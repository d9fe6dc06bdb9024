/*
 * Handles a Throwable by showing a long Toast from a new thread and appending the stack trace to a
 * per-day text file in a crashlog folder under the app's cache directory. handleException returns
 * false only for null input; otherwise it returns true once the log has been written.
 */
package com.jallalor.core.exception;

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
 * 将异常信息保存为本地文件
 */
public class LocalFileExceptionHandler extends AbsExceptionHandler{
    public LocalFileExceptionHandler(Application application) {
        super(application);
    }

    @Override
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        /*使用Toast来显示异常信息*/
        new Thread() {
            @Override
            public void run() {
                // Toast needs a thread with a Looper, so prepare gives this new thread one. loop
                // then keeps the thread alive so the message can be shown.
                Looper.prepare();
                Toast.makeText(getApplication(), "很抱歉，程序出现异常", Toast
                        .LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // The log is written on the calling thread right after the toast thread starts, so the two
        // run at the same time.
        saveLog(getApplication(), ex);
        return true;
    }

    /**
     * 保存异常日志
     */
    public void saveLog(Context app,Throwable tx){
        try {
            File crashDir = new File(getDiskCacheDir(app) + "/crashlog");
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            // The pattern yyyy-MM-dd leaves only the date in the name, so every crash on the same
            // day lands in one file.
            SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
            String time = sformat.format(new Date());
            File crashfile = new File(crashDir + "/crash_" + time + ".txt");
            if (!crashfile.exists())
                crashfile.createNewFile();

            // Append mode (true) adds each new trace after the earlier ones in that day's file.
            OutputStream out = new FileOutputStream(crashfile, true);
            PrintStream pout = new PrintStream(out);

            tx.printStackTrace(pout);
            pout.flush();
            out.flush();
            pout.close();
            out.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    /**
     * 返回缓存路径
     */
    public static String getDiskCacheDir(Context context) {
        String stroage;
        // The external cache is chosen when storage is mounted or is not emulated; otherwise the
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageEmulated()) {
            stroage = context.getExternalCacheDir().getAbsolutePath();
        }else {
            stroage = context.getCacheDir().getAbsolutePath();
        }

        System.out.println("#####CrashDir:" + stroage);
        return stroage;
    }
}
