/*
 * File helpers that report failure through return values or a warning log rather than exceptions.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            JbtOkHttpLogger.w("close failed: " + e);
        }
    }

    public static boolean createFolder(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) return false;
        File folder = new File(folderPath);
        // An existing plain file at the path counts as failure, because it cannot serve as a
        // folder.
        if (folder.exists()) return folder.isDirectory();
        return folder.mkdirs();
    }

    public static boolean delFileOrFolder(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return delFileOrFolder(new File(path));
    }

    /**
     * Deletes depth-first, children before the folder, because File.delete fails on a non-empty
     * directory. Child failures are ignored, so the result only tells whether the top path was
     * removed. A missing path returns false.
     */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFileOrFolder(child);
                }
            }
        }
        return file.delete();
    }
}
