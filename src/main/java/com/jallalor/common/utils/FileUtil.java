/*
 * Deletes a file or a whole directory tree and reports success by checking the path afterwards.
 */
package com.jallalor.common.utils;

import java.io.File;

/**
 * 文件工具。
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 删除文件；路径是目录时连同其中内容一起删除。
     *
     * @return 删除后路径不再存在时为 true
     */
    public static boolean delFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            // A path that already does not exist counts as deleted.
            return true;
        }
        deleteRecursively(file);
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        // Children go first because a directory can only be deleted once it is empty; listFiles
        // gives null when the directory cannot be read, and then only the directory itself is
        // tried.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }
}
