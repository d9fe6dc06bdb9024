/*
 * Packs files and directory trees into a ZIP archive and extracts a ZIP archive into a target
 * directory, using the Ant zip classes so entry names are written and read in a chosen charset.
 * The makeZip overloads turn paths into File objects and fill in the instance encoding, then the
 * four-argument form streams each input through the recursive doZipFile. The unZip overloads all
 * end in the File-and-listener form, which recreates the target directory and walks every entry.
 * That form stops on any entry whose canonical path leaves the target, and reports each entry to
 * an optional listener before and after it is written. The encoding field serves both directions
 * and is read at call time, so setEncoding must run before the call it should affect.
 */
package com.jallalor.mds.sdk.vin;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

/**
 * Holds no state but the charset, so one instance can be reused for several archives as long as
 * the encoding stays the same.
 */
public class AntZipUtils {

    /**
     * 默认的ZIP读写编码格式：UTF-8
     */
    public static final String ENCODING_DEFAULT = "UTF-8";

    /**
     * ZIP压缩包时，文件缓冲区默认大小：512byte
     */
    public static final int BUFFER_SIZE_DEFAULT = 512;

    /**
     * 解压缩监听
     */
    public interface OnUnZipListener {

        /**
         * 解压文件开始
         *
         * @param name   文件名
         * @param target 解压路径
         * @param isFold 是否为文件夹
         */
        void onUnZipStart(String name, String target, boolean isFold);

        /**
         * 解压文件完毕
         *
         * @param name   zip内文件名
         * @param target 解压路径
         * @param isFold 是否为文件夹
         */
        void onUnZipDone(String name, String target, boolean isFold);
    }

    /**
     * Gives a fresh instance whose encoding is ENCODING_DEFAULT.
     */
    public static AntZipUtils newInstance() {
        return new AntZipUtils();
    }

    /**
     * Charset for entry names, read by every makeZip and unZip overload that takes no encoding
     * argument.
     */
    private String encoding = ENCODING_DEFAULT;

    /**
     * @return the encoding
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * @param encoding the encoding to set
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * 文件或者目录压缩为zip
     */
    public void makeZip(String[] files, String zipFile) throws Exception {
        makeZip(files, zipFile, encoding);
    }

    /**
     * 文件或者目录压缩为zip
     */
    public void makeZip(String[] files, String zipFile, String encoding) throws Exception {
        // Only wraps each path in a File; whether it exists is checked later, when doZipFile reads
        // it.
        File[] fileObjects = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            fileObjects[i] = new File(files[i]);
        }
        makeZip(fileObjects, zipFile, encoding);
    }

    /**
     * 文件或者目录压缩为zip
     */
    public void makeZip(File[] files, String zipFile) throws Exception {
        makeZip(files, zipFile, encoding);
    }

    /**
     * 文件或者目录压缩为zip
     */
    public void makeZip(File[] files, String zipFile, String encoding) throws Exception {

        // FileOutputStream creates zipFile or truncates an existing one before any entry is added.
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        zos.setEncoding(encoding);

        for (int i = 0; i < files.length; i++) {
            // Using the parent as the base keeps each input's own name in the entry paths. For
            // example, the input /a/b/dir holding x.txt gives base /a/b and the entry dir/x.txt.
            String base = files[i].getParent();
            doZipFile(zos, files[i], base);
        }

        // 確実にZIPファイルに出力されるようにoutputstreamをclose
        zos.flush();
        // Closing the stream writes the archive's closing records; if this call is skipped, the
        // file on disk cannot be read back as a ZIP.
        zos.close();
    }

    /**
     * ZIP圧縮を行う
     *
     * @param base 相対パスの基準となるディレクトリ
     */
    private void doZipFile(ZipOutputStream zos, File file, String base)
            throws FileNotFoundException, IOException {

        if (file.isFile()) {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            // Cuts the base prefix off the full path, so /a/b/dir/x.txt with base /a/b becomes
            // /dir/x.txt before the leading separator is stripped.
            String rpath = file.getPath().substring(base.length());
            // 文字列の先頭の"\"と"/"を除去
            while (rpath.charAt(0) == '\\'
                    || rpath.charAt(0) == '/') {
                // Strips both '\' and '/' so the entry name is relative on Windows as well as
                // Unix.
                rpath = rpath.substring(1);
            }
            ZipEntry entry = new ZipEntry(rpath);
            zos.putNextEntry(entry);

            byte[] buf = new byte[BUFFER_SIZE_DEFAULT];
            // Copies in 512-byte chunks until read returns -1; the last chunk writes only the
            // bytes actually read.
            for (int size = bis.read(buf, 0, buf.length);
                 size != -1; size = bis.read(buf, 0, buf.length)) {
                zos.write(buf, 0, size);
            }
            zos.closeEntry();
            bis.close();
        } else {
            // A directory adds no entry of its own, only the files beneath it, so an empty
            // directory does not appear in the archive.
            File[] childs = file.listFiles();
            for (int i = 0; i < childs.length; i++) {
                doZipFile(zos, childs[i], base);
            }
        }
    }

    /**
     * 解压
     */
    public boolean unZip(String zipFile, String targetPath, OnUnZipListener listener) {
        return unZip(new File(zipFile), targetPath, listener);
    }

    /**
     * 解压
     */
    public boolean unZip(String zipFile, String targetPath) {
        return unZip(zipFile, targetPath, null);
    }

    /**
     * 解压
     */
    public boolean unZip(File zipFile, String targetPath) {
        return unZip(zipFile, targetPath, null);
    }

    /**
     * 解压
     */
    public boolean unZip(File zipFile, String targetPath, OnUnZipListener listener) {
        long t0 = System.currentTimeMillis();
        boolean code = false;
        FileOutputStream fos = null;
        InputStream is = null;
        ZipFile zf = null;
        try {
            if (new File(targetPath).exists()) {
                //存在先删除目标文件夹
                new File(targetPath).delete();
            }
            // mkdirs also creates any missing parents of the target directory.
            new File(targetPath).mkdirs();

            // 按指定编码读取ZIP
            zf = new ZipFile(zipFile, encoding);
            // Entries are visited in the order the archive lists them, which is also the order of
            // the listener callbacks.
            Enumeration<?> e = zf.getEntries();
            while (e.hasMoreElements()) {

                ZipEntry ze = (ZipEntry) e.nextElement();
                String name = ze.getName();

                //将"\"转换为"/"
                name = name.replace("\\", "/");
                // Drops one leading slash so the entry resolves under the target, for example
                // /img/a.png becomes img/a.png.
                if (name.startsWith("/")) {
                    name = name.replaceFirst("/", "");
                }
                // Appends the trailing slash on the first entry only; later passes see it already
                // there, and the final log line prints this normalized path.
                if (!targetPath.endsWith("/")) {
                    targetPath = targetPath + "/";
                }

                String destPath = targetPath + name;
                boolean isFold = ze.isDirectory();
                // onUnZipStart fires before the path check, so a listener can see a start with no
                // matching done when the check fails.
                if (listener != null) {
                    listener.onUnZipStart(name, destPath, isFold);
                }

                // 防止条目路径越出目标目录
                String targetRoot = new File(targetPath).getCanonicalPath();
                String entryPath = new File(destPath).getCanonicalPath();
                if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                    throw new IOException("Invalid zip entry: " + name);
                }

                // mkdir creates one level only; the file entries below create any missing parents
                // themselves.
                if (isFold) {
                    new File(destPath).mkdir();
                    if (listener != null) {
                        listener.onUnZipDone(name, destPath, isFold);
                    }
                    continue;
                }

                File zfile = new File(destPath);

                if (zfile.getParentFile() != null) {
                    File parentDir = zfile.getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                }

                is = zf.getInputStream(ze);
                // An existing file at destPath is overwritten.
                fos = new FileOutputStream(new File(destPath));

                byte[] buffer = new byte[BUFFER_SIZE_DEFAULT];
                int length = 0;
                // Copies in 512-byte chunks and stops at the first read that returns 0 or less.
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                is.close();
                fos.close();
                fos.flush();

                if (listener != null) {
                    listener.onUnZipDone(name, destPath, isFold);
                }
            }
            // Reached only after every entry has been written, so true means the whole archive was
            // extracted.
            code = true;

        } catch (Exception e) {
            // Every failure, including a rejected entry path, is printed and reported only through
            // the false return value.
            e.printStackTrace();
        } finally {
            // Closes the streams of the entry being copied when an exception cut the copy short;
            // on normal exit they were already closed in the loop.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long t1 = System.currentTimeMillis();
        // Logs the elapsed milliseconds, the source and target, and the result for each call.
        Log.d(getClass().getSimpleName(), "AntZip解压完成：" + zipFile + " ->" + targetPath + " time:" + (t1 - t0) + " result:" + code);
        return code;
    }

}
