/*
 * Appends timestamped text and byte records to four log files: daily application and debug logs,
 * and per-session diagnosis and diagnosis-operation logs. Each save first calls isFileExist to
 * resolve the target File for its log code, creating it if absent, then writes through an
 * append-mode FileOutputStream cached in a field. Creating a new file nulls that cached stream, so
 * the next write opens a stream on the new file. Diagnosis files sit in a date subdirectory and
 * are named with timePoint, so setDateFileDirForLog, setFileNameDia and setbNewFileDiagLog(true)
 * must come before diagnosis saves; otherwise fileDiagLog stays null and records are dropped.
 */
package com.jallalor.mds.sdk.feedback;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.utils.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 保存日志文件实现类
 */
public class LogSaveFun implements LogCofig {
    public static boolean SAVE_DIAGNOSIS_LOG_STATE = true;
    /**
     * Single shared instance, created lazily by getInstance; the constructor is private.
     */
    private static LogSaveFun mLogSaveFun = null;

    private File fileApplog;
    private File fileDebuglog;
    private File fileDiagLog;
    private File fileDiagOperaLog;

    private String date;
    private String timePoint;

    private FileOutputStream out = null;
    /**
     * Gives the eight-digit day stamp in daily file names; callers lock on it while formatting,
     * since a SimpleDateFormat is not safe for concurrent use.
     */
    private SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Timestamp with milliseconds put at the start of every record.
     */
    private SimpleDateFormat senddat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    //保存系统操作日志
    private FileOutputStream fileAppout = null;
    //调试日志文件
    private FileOutputStream fileDebugout = null;
    //保存诊断日志
    private FileOutputStream fileDiagout = null;
    //保存诊断过程中的操作日志
    private FileOutputStream fileDiagOperaout = null;
    //文件名
    private String fileNameDia = "";
    /**
     * Used as the logName for the separate diagnosis-operation file under mDiagOperaLogPath.
     */
    private String fileNameDiaOpera = "";

    //文件时间是否需要更新
    private boolean isNewFileDiagLog = false;
    /**
     * While false, cases 3 and 4 of isFileExist keep the current diagnosis File rather than
     * building a new path.
     */
    private boolean isNewFileDiagOperaLog = false;
    //最大保存日志文件个数
    private int MAX_SAVEFILE = 10;
    /**
     * One buffer shared by every method; each use holds this instance's lock and resets it to zero
     * length first.
     */
    private StringBuffer stringBuffer = new StringBuffer();


    //getInstance
    public static LogSaveFun getInstance() {
        if (mLogSaveFun == null) {
            mLogSaveFun = new LogSaveFun();
        }
        return mLogSaveFun;
    }

    protected String getTimePoint() {
        return timePoint;
    }

    protected void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    protected String getDate() {
        return date;
    }


    //设置诊断日志更新标识
    protected void setbNewFileDiagLog(boolean newFileDiagLog) {
        // One call arms both flags, so the next diagnosis save and the next operation save each
        // resolve a new file from the current date and timePoint.
        isNewFileDiagLog = newFileDiagLog;
        isNewFileDiagOperaLog = newFileDiagLog;
    }

    protected void setFileNameDia(String FileNameDia) {
        fileNameDia = FileNameDia;
    }

    protected void setFileNameDiaOpera(String FileNameDiaOpera) {
        fileNameDiaOpera = FileNameDiaOpera;
    }

    private LogSaveFun() {
    }


    //判断文件是否存在--如果不存在创建，创建文件在更改名字时候自动创建
    private synchronized void isFileExist(int logCode, String dir, String logName) {
        try {
            // The buffer is shared with FileStreamSave and setDateFileDirForLog; all three are
            // synchronized, so clearing it here cannot corrupt another caller's path.
            stringBuffer.setLength(0);
            switch (logCode) {
                // Daily logs are named dir + logName + "_" + day + ".txt", so a new day yields a
                // new path and writing moves to a fresh file with no explicit rollover.
                case 1:
                    synchronized (dat) {
                        String dateFile = dat.format(new Date());
                        stringBuffer.append(dir).append(logName).append("_").append(dateFile).append(".txt");
                        fileApplog = new File(stringBuffer.toString());
                        if (!fileApplog.exists()) {
                            fileApplog.createNewFile();
                            // Nulling the field makes FileStreamSave open a stream on this new
                            // file instead of reusing the stream for the previous day's file.
                            fileAppout = null;
                        }
                    }
                    break;
                case 2:
                    synchronized (dat) {
                        String dateFile = dat.format(new Date());
                        stringBuffer.append(dir).append(logName).append("_").append(dateFile).append(".txt");
                        fileDebuglog = new File(stringBuffer.toString());
                        if (!fileDebuglog.exists()) {
                            fileDebuglog.createNewFile();
                            fileDebugout = null;
                        }
                    }
                    break;
                case 3: //重新命名--创建
                    synchronized (this) {
                        if (isNewFileDiagLog) {
                            // Path is dir + date + separator + logName + "_" + timePoint + ".txt";
                            // date must name a directory already created by setDateFileDirForLog,
                            // or createNewFile fails.
                            stringBuffer.append(dir).append(date).append(File.separator).append(logName).append("_").append(timePoint).append(".txt");
                            fileDiagLog = new File(stringBuffer.toString());
                            if (!fileDiagLog.exists()) {
                                fileDiagLog.createNewFile();
                                fileDiagout = null;
                            }
                            // Cleared so later saves in the same session reuse this File without
                            // rebuilding the path.
                            isNewFileDiagLog = false;
                        }
                    }
                    break;
                case 4:
                    synchronized (this) {
                        if (isNewFileDiagOperaLog) {
                            stringBuffer.append(dir).append(date).append(File.separator).append(logName).append("_").append(timePoint).append(".txt");
                            fileDiagOperaLog = new File(stringBuffer.toString());
                            if (!fileDiagOperaLog.exists()) {
                                fileDiagOperaLog.createNewFile();
                                fileDiagOperaout = null;
                            }
                            isNewFileDiagOperaLog = false;
                        }
                    }
                    break;
                // Unknown codes leave every File field unchanged.
                default:
                    //ignore
                    stringBuffer.setLength(0);
                    break;
            }
        } catch (IOException e) {
            // On failure the file is left missing, so the following FileStreamSave returns without
            // writing.
            e.printStackTrace();
        }
    }

    //write file  outstream
    private synchronized void FileStreamSave(String TAG, String msg, File file, FileOutputStream fileout) {
        // With no resolved file the message is silently dropped.
        if (file == null || (!file.exists())) {
            return;
        }
        // fileout is a local copy, so a newly opened stream is stored back in the field whose File
        // matches by reference; otherwise every call would open another stream.
        if (fileout == null) {
            try {
                fileout = new FileOutputStream(file, true);
                if (file == fileApplog) fileAppout = fileout;
                else if (file == fileDebuglog) fileDebugout = fileout;
                else if (file == fileDiagLog) fileDiagout = fileout;
                else if (file == fileDiagOperaLog) fileDiagOperaout = fileout;
            } catch (FileNotFoundException p_ex) {
                p_ex.printStackTrace();
            }
        }

        // Each record is a newline, the timestamp and a space, TAG, two spaces, msg and a trailing
        // space.
        String date = senddat.format(new Date()) + " ";
        byte[] bBuff_date = date.getBytes();

        if ((file.exists()) && (fileout != null)) {
            try {
                fileout.write('\n');
                fileout.write(bBuff_date);
            } catch (IOException p_ex) {
                p_ex.printStackTrace();
            }

            stringBuffer.setLength(0);
            stringBuffer.append(TAG + "  ").append(msg);
            // Encoded with the platform default charset.
            byte[] bBuff = stringBuffer.toString().getBytes();
            try {
                fileout.write(bBuff);
            } catch (IOException p_ex) {
                p_ex.printStackTrace();
            }

            try {
                fileout.write(' ');
            } catch (IOException p_ex) {
                p_ex.printStackTrace();
            }
        }

    }

    //保存操作应用日志
    protected void saveAppLog(String TAG, String msg) {
        isFileExist(1, WorkPath.mAppLogPath, "AppLog");
        FileStreamSave(TAG, msg, fileApplog, fileAppout);
    }

    //保存应用调试日志
    protected void saveDebugLog(String TAG, String msg) {
        isFileExist(2, WorkPath.mDebugLogPath, "DebugLog");
        FileStreamSave(TAG, msg, fileDebuglog, fileDebugout);
    }

    //保存诊断日志
    public void saveDiagLog(byte[] buff, int len, int suOrRec) {
        // Records are dropped until setFileNameDia has been given a non-empty name.
        if (fileNameDia == null || fileNameDia.equals("")) {
            return;
        }
        isFileExist(3, WorkPath.mDiagnosisLogPath, fileNameDia);

        if (fileDiagLog == null) return;
        if (!fileDiagLog.exists()) {
            return;
        }
        try {
            // Opens the stream here rather than through FileStreamSave, because this record holds
            // hex text, not a TAG and message.
            if (fileDiagout == null) {
                fileDiagout = new FileOutputStream(fileDiagLog, true);
            }
        } catch (FileNotFoundException p_ex) {
            p_ex.printStackTrace();
        }
        String date = senddat.format(new java.util.Date());
        byte[] bBuff;
        // 0 表示发送，其他表示接收
        if (suOrRec == 0) {
            date += "  send:";
        } else {
            date += "  recive:";
        }

        bBuff = date.getBytes();

        if (!fileDiagLog.exists()) {
            return;
        }
        if (fileDiagout == null) {
            return;
        }
        try {
            fileDiagout.write('\n');
        } catch (IOException p_ex) {
            p_ex.printStackTrace();
        }

        try {
            fileDiagout.write(bBuff);
        } catch (IOException p_ex) {
            p_ex.printStackTrace();
        }


        // Only the text returned by Function.bytesToHexString for buff and len is written after
        // the send or receive label.
        String strBuffer = Function.bytesToHexString(buff, len);
        bBuff = strBuffer.getBytes();
        try {
            fileDiagout.write(bBuff);
        } catch (IOException p_ex) {
            p_ex.printStackTrace();
        }

        try {
            fileDiagout.write(' ');
        } catch (IOException p_ex) {
            p_ex.printStackTrace();
        }

    }

    /**
     * Writes operation messages into the diagnosis file itself rather than into a separate
     * operation file.
     */
    public void saveDiagOperaLogInDiag(String TAG, String msg) {
        if (fileNameDia == null || fileNameDia.equals("")) { //没有诊断日志
            return;
        }
        isFileExist(3, WorkPath.mDiagnosisLogPath, fileNameDia);
        FileStreamSave(TAG, msg, fileDiagLog, fileDiagout);
    }

    //单独的操作日志文件
    public void saveDiagOperaLog(String TAG, String msg) {
        // Gated on the diagnosis name, so operation records are written only while a diagnosis log
        // name is set, whatever fileNameDiaOpera holds.
        if (fileNameDia == null || fileNameDia.equals("")) { //没有诊断日志
            return;
        }
        isFileExist(4, WorkPath.mDiagOperaLogPath, fileNameDiaOpera);
        FileStreamSave(TAG, msg, fileDiagOperaLog, fileDiagOperaout);
    }

    //为了保证每次诊断过程中的日志文件都记录到同一个目录下面
    protected synchronized void setDateFileDirForLog(String date, String fileName) {
        // Stored for isFileExist cases 3 and 4, which put date in the directory part of the path
        // and timePoint in the file name.
        this.date = date;
        this.timePoint = fileName;

        stringBuffer.setLength(0);
        stringBuffer.append(WorkPath.mDiagnosisLogPath).append(date).append(File.separator);
        File file = new File(stringBuffer.toString());
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the base log paths must already
            // exist.
            file.mkdir();
        }

        stringBuffer.setLength(0);
        stringBuffer.append(WorkPath.mDiagOperaLogPath).append(date).append(File.separator);
        File fileOpera = new File(stringBuffer.toString());
        if (!fileOpera.exists()) {
            fileOpera.mkdir();
        }
    }

    //判断文件命名是否正确yyyyMMdd.txt
    private boolean isDateFormat(String file) {
        // The dot is unescaped, so the pattern accepts eight digits, any one character, then txt.
        Pattern p = Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}.txt");
        Matcher m = p.matcher(file);
        return m.matches();
    }

    public void addDiagnosisLog() {
        // File.delete removes a directory only when it is empty.
        File file = new File(WorkPath.mLogPath + "DiagnosisLog/");

        if (file.exists()) {
            file.delete();
        }
    }
}
