/*
 * Routes log messages to Android logcat and to daily text files under Config.MDS_PATH, and prunes
 * a folder of dated diagnosis logs. Every level wrapper calls LogShow, which first appends the
 * message to the day's AppLog file, then sends it to logcat by level, and for debug messages also
 * writes to the day's DebugLog file. Config.LOG_OFF silences everything and Config.LOG_SAVE_OFF
 * stops all file writes, while the verbose and debug switches only gate logcat output. The two
 * date formatters and the debug stream are static and shared by all callers.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Log;

import com.jallalor.mds.sdk.common.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class LogMds {

    /**
     * Level codes passed to LogShow. DEFAULT_LOG and any value outside 1 to 5 match no case, so
     * such a message reaches only the AppLog file.
     */
    public static final int DEFAULT_LOG = 0;
    public static final int DEFAULT_LOG_VERBOSE = 1;
    public static final int DEFAULT_LOG_DEBUG = 2;
    public static final int DEFAULT_LOG_INFO = 3;
    public static final int DEFAULT_LOG_WARN = 4;
    public static final int DEFAULT_LOG_ERROR = 5;

    /**
     * Debug-log stream, opened once in append mode by saveDebugLog and kept open across calls,
     * unlike saveAppLog, which opens and closes its own stream each time.
     */
    static FileOutputStream out = null;
    /**
     * dat gives the yyyyMMdd part of each daily file name, and senddat gives the per-entry
     * timestamp down to milliseconds.
     */
    static SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    static SimpleDateFormat senddat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * The AppLog save happens before the level switch, so every message that passes LOG_OFF is
     * stored whatever its level. Exceptions from saving are printed and never stop the logcat
     * call.
     */
    public static void LogShow(String tag, String msg, int level) {
        if (Config.LOG_OFF)
            return;
        /*
         * 保存APP调试日志
         */
        if (!Config.LOG_SAVE_OFF) {
            try {
                LogMds.saveAppLog(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /*
         * 详细调试日志，关闭开关LOG_OFF_VERBOSE 取消
         */
        switch (level) {
            // Verbose output has its own switch, while info, warn and error are always sent to
            // logcat.
            case DEFAULT_LOG_VERBOSE:
                if (!Config.LOG_OFF_VERBOSE)
                    Log.v(tag, msg);
                break;
            case DEFAULT_LOG_INFO:
                Log.i(tag, msg);
                break;
            case DEFAULT_LOG_DEBUG:
                /*
                 * 实时调试日志，关闭开关LOG_OFF_DEBUG 取消
                 */
                if (!Config.LOG_OFF_DEBUG){
                    Log.d(tag, msg);
                }
                    /*
                     * 重要调试日志保存到以日期命名的文件
                     */
                if (!Config.LOG_SAVE_OFF){
                    try {
                        // Debug messages land in both files: the plain message has already gone to
                        // AppLog, and the DebugLog copy carries the tag and five dashes in front,
                        // so tag "BT" with "ok" gives "BT-----ok".
                        LogMds.saveDebugLog(tag + "-----" + msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case DEFAULT_LOG_WARN:
                Log.w(tag, msg);
                break;
            case DEFAULT_LOG_ERROR:
                Log.e(tag, msg);
                break;
        }
    }

    public static void v(String tag, String msg) {
        LogShow(tag, msg, DEFAULT_LOG_VERBOSE);
    }

    public static void d(String tag, String msg) {
        LogShow(tag, msg, DEFAULT_LOG_DEBUG);
    }

    public static void i(String tag, String msg) {
        LogShow(tag, msg, DEFAULT_LOG_INFO);
    }

    public static void w(String tag, String msg) {
        LogShow(tag, msg, DEFAULT_LOG_WARN);
    }

    public static void e(String tag, String msg) {
        LogShow(tag, msg, DEFAULT_LOG_ERROR);
    }

    /**
     * 保存调试信息日志
     *
     * @param str
     *            :需要保存的日志内容
     */
    public static void saveDebugLog(String str) {
        // The file name is MDS_PATH + "DebugLog_" + yyyyMMdd + ".txt". MDS_PATH is concatenated
        // directly, so it must end with a separator.
        String date = dat.format(new Date());
        File targetfile = new File(Config.MDS_PATH + "DebugLog_" + date
                + ".txt");
        if (!targetfile.exists()) {
            try {
                targetfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (targetfile.exists()) {

            try {
                // Once out is set it is reused as is on later calls, without reopening.
                if (out == null) {
                    out = new FileOutputStream(targetfile, true);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String timestamp = senddat.format(new Date()) + " ";
            byte[] timestampBytes = timestamp.getBytes();

            if (targetfile.exists() && out != null) {
                try {
                    // Each entry is a newline byte (10), the "yyyy-MM-dd HH:mm:ss:SSS " timestamp,
                    // the message in the platform default charset, then a space byte (32). Entries
                    // therefore start on a fresh line rather than ending with one.
                    out.write(10);
                    out.write(timestampBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] messageBytes = str.getBytes();
                try {
                    out.write(messageBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.write(32);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存所有调试信息日志到以日期命名的文件
     *
     * @param str
     *            :需要保存的日志内容
     */
    public static void saveAppLog(String str) {
        // On every call this opens MDS_PATH + "AppLog_" + yyyyMMdd + ".txt", appends one entry and
        // closes the file.
        String date = dat.format(new Date());
        File targetfile = new File(Config.MDS_PATH + "AppLog_" + date
                + ".txt");
        if (!targetfile.exists()) {
            try {
                targetfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This local stream shadows the static out, so the shared debug stream is left alone here.
        FileOutputStream out = null;
        if (targetfile.exists()) {

            try {
                out = new FileOutputStream(targetfile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String timestamp = senddat.format(new Date()) + " ";
            byte[] timestampBytes = timestamp.getBytes();

            if (targetfile.exists() && out != null) {
                try {
                    // Same entry layout as the debug log: newline, timestamp, message, trailing
                    // space.
                    out.write(10);
                    out.write(timestampBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] messageBytes = str.getBytes();
                try {
                    out.write(messageBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.write(32);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Closing sits inside the null check, because when opening failed there is no
                    // stream to close.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Number of dated files addDiagnosisLog keeps once a new day's file is due.
     */
    private static int MAX_SAVEFILE = 10;

    /**
     * 创建诊断日志目录并清理超出保存数量的日志文件
     */
    public static void addDiagnosisLog() {
        // mkdir creates only the last level, so MDS_PATH itself must already exist for the folder
        // to be made.
        File fPath = new File(Config.MDS_PATH+"DiagnosisLog" + "/");
        if (!fPath.exists()) {
            fPath.mkdir();
        }
        if (fPath.exists()) {
            File filelprof[] = null;
            filelprof = fPath.listFiles();// 原始列表
            List<String> filenamep = new ArrayList<String>();// 符合日期格式的列表
            // Only plain files whose names pass isDateFormat take part in pruning, so other files
            // in the folder are never deleted.
            for (File f : filelprof) {
                if (f.isFile()) {
                    String filename = f.getName();
                    if (isDateFormat(filename)) {
                        filenamep.add(filename);
                    }
                }
            }
            boolean hasTodayLog = false;// 是否存在当前记录时间文件

            for (int i = 0; i < filenamep.size(); i++) {
                String currentDateLog = getCurrentDateLog();
                if (filenamep.get(i).equals(currentDateLog)) {
                    hasTodayLog = true;
                }
            }
            // Pruning runs only when today's file is absent and at least MAX_SAVEFILE dated files
            // exist. yyyyMMdd names sort oldest first, and the loop deletes size - MAX_SAVEFILE +
            // 1 of them to leave room for today's: with 12 files, i runs 0 to 2, three are deleted
            // and nine remain. Today's file is not created here.
            if (!hasTodayLog && filenamep.size() >= MAX_SAVEFILE) {
                Collections.sort(filenamep);
                for (int i = 0; i <= filenamep.size() - MAX_SAVEFILE; i++) {
                    File filedelete = new File(fPath.getAbsoluteFile() + "/"
                            + filenamep.get(i));
                    filedelete.delete();
                }
            }
        }
    }
    /**
     * 获取当前日期
     *
     * @return
     */
    private static String getCurrentDateLog() {
        // Builds today's name in the same yyyyMMdd + ".txt" form that isDateFormat accepts, so the
        // names can be compared with equals.
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(new Date()) + ".txt";
    }

    /**
     * 文件名是否是日期格式
     *
     * @param str
     * @return true 判断是 ， false：不确定
     */
    private static boolean isDateFormat(String str) {
        Pattern pattern = Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}.txt");
        return pattern.matcher(str).matches();
    }

}
