/*
 * Static helpers for streams, cursors and files. They close without throwing, read whole streams
 * or byte ranges, read and write text with UTF-8 as the fallback charset, copy between streams,
 * and delete recursively. None of the read, write or copy methods close the streams they are
 * given, so callers keep ownership.
 */
package com.jallalor.dbutils.common.util;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * IO流工具包
 */
public class IOUtil {
    private IOUtil() {
    }

    /**
     * 关闭传进来的流
     */
    public static void closeQuietly(final Closeable closeable) {
        // Null is ignored. Any Throwable from close, not only IOException, is logged at debug
        // level and swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                LogUtil.d(e.getMessage(),e);
            }
        }
    }

    // 关闭游标，数据库相关
    public static void closeQuietly(final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
                LogUtil.d(e.getMessage(),e);
            }
        }
    }

    /**
     * 通过一个io流转换为byte数组
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        if (!(is instanceof BufferedInputStream)) {
            is = new BufferedInputStream(is);
        }

        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream(); // 缓冲

            byte[] buffer = new byte[1024];
            int read = -1;
            while ((read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }

            return baos.toByteArray();
        } finally {
            // Closing a ByteArrayOutputStream does not affect the returned array, which
            // toByteArray already copied.
            closeQuietly(baos);
        }
    }

    /**
     * Skips up to skip bytes, then reads exactly length bytes, one at a time. If skip returns 0 or
     * less, skipping stops and reading starts wherever the stream is. For example, skip 10 with
     * only 6 skippable leaves skip at 4 and proceeds. Running out of data while reading throws.
     */
    public static byte[] readBytes(InputStream is, long skip, int length)
            throws IOException {
        if (skip > 0) {
            for (; skip > 0; ) {
                long skipped = is.skip(skip);// 读进，并且跳过指定长度
                if (skipped <= 0) {
                    break;
                }
                skip -= skipped;
            }
        }

        byte[] result = new byte[length];

        for (int i = 0; i < length; i++) {
            int b = is.read();// 一个字节一个字节的读取
            if (b == -1) {
                throw new IOException("Unexpected end of stream");
            }
            result[i] = (byte) b;
        }
        return result;
    }

    public static String readStr(InputStream is) throws IOException {
        return readStr(is, "UTF-8");
    }

    /**
     * 读取输入流中的字符串 默认编码格式为utf-8
     */
    public static String readStr(InputStream is, String encoding)
            throws IOException {
        // A null or empty encoding falls back to UTF-8. An unknown name makes the
        // InputStreamReader constructor throw UnsupportedEncodingException.
        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        if (!(is instanceof BufferedInputStream)) {//检测流的类型
            is = new BufferedInputStream(is);//提高读取效率
        }

        Reader reader = new InputStreamReader(is, encoding);//设置编码格式

        StringBuilder sb = new StringBuilder();//用于缓冲字符串

        char[] ch = new char[1024];
        int len = -1;
        while ((len = reader.read(ch)) >= 0) {//循环缓冲字符串
            sb.append(ch, 0, len);//追加方式
        }

        return sb.toString();//转换为字符串
    }

    /**
     * 把字符串写进指定的os
     */
    public static void writeStr(OutputStream os, String data)
            throws IOException {
        writeStr(os, data, "UTF-8");
    }

    // 指定编码格式
    public static void writeStr(OutputStream os, String data, String encoding)
            throws IOException {
        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        // flush pushes the encoded characters into os. The writer is not closed, so os stays open.
        Writer writer = new OutputStreamWriter(os, encoding);
        writer.write(data);
        writer.flush();
    }

    /**
     * 复制is到os方法
     */
    public static void copy(InputStream is, OutputStream os)
            throws IOException {
        if (!(is instanceof BufferedInputStream)) {
            is = new BufferedInputStream(is);
        }

        if (!(os instanceof BufferedOutputStream)) {
            os = new BufferedOutputStream(os);
        }

        byte[] buffer = new byte[1024];
        int read = -1;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);//从输入流中读取数据，更新到输出流中
        }
        // This flush is needed because os may be a fresh BufferedOutputStream wrapper that would
        // otherwise keep the last bytes.
        os.flush();//更新流数据
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deleteFileOrDir(File file) {
        // A null or missing path counts as success and returns true. For a directory, children are
        // deleted depth-first and their results are ignored, so the final delete returns false if
        // any child remained.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                return file.delete();
            } else {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteFileOrDir(f);
                    }
                }
                return file.delete();
            }
        }
        return true;
    }

}
