package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 诊断SDK的文件操作
 */
public class FileUtil {

    /**
     * 待上传的缓存数据文件（.dat）
     */
    public static class UploadDataFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isFile() && file.getName().endsWith(".dat");
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 把文件复制到应用的 files 目录下同名文件（协议库只能从应用目录载入）
     */
    public static void assetToFile(Context context, String name, File source)
            throws PackageManager.NameNotFoundException, IOException {
        File dest = new File(context.getFilesDir(), name);
        if (dest.getAbsolutePath().equals(source.getAbsolutePath())) {
            return;
        }
        copy(source, dest);
    }

    public static void copy(File source, File dest) throws IOException {
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 把目录下（含子目录）全部文件的路径加入 list
     */
    public static void countFileS(List<String> list, String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                countFileS(list, f.getAbsolutePath());
            } else {
                list.add(f.getAbsolutePath());
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFileS(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileS(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 先改名再删除，避免删除中的文件被再次打开
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File tmp = new File(file.getParent(), file.getName() + "." + System.currentTimeMillis() + ".del");
        if (file.renameTo(tmp)) {
            return deleteFileS(tmp);
        }
        return deleteFileS(file);
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    public static boolean delAllFile(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean ok = true;
        for (File f : files) {
            ok &= deleteFileS(f);
        }
        return ok;
    }

    /**
     * 删除目录及其全部内容
     */
    public static void delFolder(String path) {
        delAllFile(path);
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * 把 zip 解到目录下
     */
    public static void upZipFile(String zipPath, String folderPath) throws IOException {
        File destDir = new File(folderPath);
        destDir.mkdirs();
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            String base = destDir.getCanonicalPath() + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream o = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        o.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    o.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
