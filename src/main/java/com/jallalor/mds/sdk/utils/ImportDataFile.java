/*
 * Static helpers that move text and bytes between strings and files on disk. writeToFile creates
 * the target directory and overwrites a file with a string's bytes. readFromFile and
 * readFromFileByte read a file back as newline-joined text or as raw bytes. writeFile appends
 * bytes once createFile has made sure the file and its parent directories exist. The read methods
 * join the directory and name with "/", or use the directory argument as the full path when the
 * name is null or empty; no state is kept between calls.
 */
package com.jallalor.mds.sdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ImportDataFile {

    /**
     * Returns true once the content is written, and false when fileAddr is still not a directory
     * after mkdirs, for example when a plain file already has that name. The stream opens without
     * append, so an existing file is replaced, and the text is encoded with the platform default
     * charset. Any failure, including a null argument, is rethrown wrapped in a new Exception.
     */
    public static boolean writeToFile(String fileContent, String filename,
                                      String fileAddr) throws Exception {
        boolean result = false;
        try {
            byte[] buf = new byte[fileContent.getBytes().length];
            buf = fileContent.getBytes();
            File fileDir = new File(fileAddr);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if (fileDir.exists() && fileDir.isDirectory()) {
                String fileFullNamePath = fileDir.getPath() + "/" + filename;
                FileOutputStream out = new FileOutputStream(fileFullNamePath);
                out.write(buf, 0, fileContent.getBytes().length);
                out.close();
                result = true;
            }
        } catch (Exception ex) {
            throw new Exception(ex);
        }
        return result;
    }

    /**
     * Decodes the file as UTF-8 and rebuilds it line by line, ending every line with "\n", so
     * "a\r\nb" comes back as "a\nb\n". A path that is not an existing file is reported on standard
     * output and gives an empty string; a read error gives whatever was read before it.
     */
    public static String readFromFile(String filePath, String fileName) {
        StringBuffer buffer = new StringBuffer("");
        try {
            File file;
            if (fileName == null || fileName.equals(""))
                file = new File(filePath);
            else
                file = new File(filePath + "/" + fileName);
            if (file.isFile() && file.exists()) {
                InputStreamReader fstream = new InputStreamReader(
                        new FileInputStream(file),"UTF-8");
                BufferedReader breader = new BufferedReader(
                        fstream);
                String line = "";
                while ((line = breader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n");
                }
                fstream.close();
            } else
                System.out.println("找不到指定的文件");
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * Returns null when the resolved path is not an existing regular file.
     */
    public static byte[] readFromFileByte(String filePath, String fileName){
        StringBuffer buffer = new StringBuffer("");
        try {
            File file;
            if (fileName == null || fileName.equals(""))
                file = new File(filePath);
            else
                file = new File(filePath + "/" + fileName);
            if (file.isFile() && file.exists()) {
                byte[] fileBytes = null;
                try {
                    FileInputStream in = new FileInputStream(file);
                    fileBytes = new byte[in.available()];
                    in.read(fileBytes);
                    in.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                return fileBytes;
            } else
                System.out.println("找不到指定的文件");
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * createFile also returns true for a path that already exists, so the stream opens in append
     * mode and content goes after any existing bytes. Nothing is written when createFile returns
     * false.
     */
    public static void writeFile(String path, byte[] content) throws IOException {
        if(createFile(path)==true) {
            File file = new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(content);
                fileOutputStream.close();
        }
    }

    /**
     * 创建文件
     *
     * @param destFileName
     *            文件名, 包含路径
     * @return 创建成功返回true, 否则返回false
     */
    public static boolean createFile(String destFileName) {
        File file = new File(destFileName);
        // An existing path counts as success, which is what lets writeFile append to it.
        if (file.exists()) {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件已存在?");
            return true;
        }
        String filename = destFileName;
        // A name ending in the platform separator names a directory, so no file is created.
        if (filename.endsWith(File.separator)) {
            System.out
                    .println("创建单个文件" + destFileName + "失败，目标不能是目录?");

            return false;
        }
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            if (!file.getParentFile().mkdirs()) {
                return false;
            }
        }
        // 创建目标文件
        try {
            // createNewFile returns false when the file appeared between the exists check and this
            // call.
            if (file.createNewFile()) {
                System.out.println("创建单个文件" + destFileName + "成功?");
                return true;
            } else {
                System.out.println("创建单个文件" + destFileName + "失败?");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("创建单个文件" + destFileName + "失败?");
            return false;
        }
    }

}
