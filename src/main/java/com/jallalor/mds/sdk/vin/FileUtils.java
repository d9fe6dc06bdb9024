package com.jallalor.mds.sdk.vin;

import java.io.File;

/**
 * 线路库更新用的文件操作
 */
public class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path == null || deleteFile(new File(path));
    }

    /**
     * 改名，目标已存在时先删除
     */
    public static boolean renameTo(String from, String to) {
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        File dest = new File(to);
        if (dest.exists()) {
            deleteFile(dest);
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        return src.renameTo(dest);
    }
}
