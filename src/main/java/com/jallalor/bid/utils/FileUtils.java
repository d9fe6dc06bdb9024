package com.jallalor.bid.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具类：图片缓存目录、文件大小显示、目录删除
 */
public class FileUtils {

    /**
     * 拍照/选图压缩后的图片保存目录
     */
    public static String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/formats/";

    /**
     * 字节数显示为 B/KB/MB/GB，如 1536 → "1.50KB"
     */
    public static String displayFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 把图片以 JPEG 存到 SDPATH/picName.JPEG
     */
    public static void saveBitmap(Bitmap bm, String picName) throws IOException {
        if (bm == null) {
            return;
        }
        createSDDir("");
        File f = new File(SDPATH, picName + ".JPEG");
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = new FileOutputStream(f);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 在 SDPATH 下建目录
     */
    public static File createSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * SDPATH 下的文件或目录是否存在
     */
    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    /**
     * 删除目录下的全部文件和子目录，再删除目录本身
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file.getAbsolutePath());
                }
            }
        }
        dir.delete();
    }
}
