/*
 * Small helpers for the HTTP layer: a null check, moving work onto the main thread, and choosing a
 * download file name from a response's Content-Disposition header or its url.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;

public class HttpUtils {

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, synchronously; from any other thread it is
        // posted to JbtOkHttp's main-looper handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            JbtOkHttp.getInstance().getMainLooperHandler().post(runnable);
        }
    }

    /**
     * 文件名取自 Content-Disposition 的 filename，否则取 URL 最后一段，再否则用时间戳。
     */
    public static String getNetFileName(Response response, String url) {
        String fileName = null;
        String disposition = response == null ? null : response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                // For example, attachment; filename="a%20b.zip"; size=3 gives a%20b.zip once the
                // quotes are removed and the text is cut at the first ';'.
                fileName = disposition.substring(i + "filename=".length()).replace("\"", "").trim();
                int semi = fileName.indexOf(';');
                if (semi >= 0) {
                    fileName = fileName.substring(0, semi);
                }
            }
        }
        if (TextUtils.isEmpty(fileName) && url != null) {
            String path = url;
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
            fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // Decoding also turns '+' into a space. A malformed escape throws
                // IllegalArgumentException, and the undecoded name is kept.
                fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "nofilename_" + System.currentTimeMillis();
        }
        return fileName;
    }
}
