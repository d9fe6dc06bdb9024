/*
 * Reads lines from a RandomAccessFile by scanning backward or forward from its file pointer, so a
 * text file can be walked from its end. readLastLine leaves the pointer after the last line,
 * readPrevLine steps back from wherever the pointer sits, and readNextLine reads forward from it.
 * Each line comes out of readLine as one char per byte, is turned back into bytes with ISO-8859-1
 * and is then decoded as GB2312, so multi-byte characters are rebuilt.
 */
package com.jallalor.mds.sdk.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileUtils {

    /**
     * 获取LastLine
     * @param raf
     * @return
     * @throws IOException
     */
    public static String readLastLine(RandomAccessFile raf) throws IOException{
        // The byte at len - 1 is never tested, so a trailing newline does not count. For
        // "ab\ncd\n" the scan stops at the '\n' at index 2, the pointer sits at 3 and "cd" is
        // returned. With no earlier newline, the line is read from offset 0.
        try {
            long len = raf.length();
            if (len == 0L) {
                return "";
            } else {
                long pos = len - 1;
                while (pos > 0) {
                    pos--;
                    raf.seek(pos);
                    if (raf.readByte() == '\n') {
                        break;
                    }
                }
                if (pos == 0) {
                    raf.seek(0);
                }
                byte[] bytes = raf.readLine().getBytes("ISO-8859-1");
                return new String(bytes, "gb2312");
            }
        } catch (FileNotFoundException e) {
            return null;
        }

    }

    /**
     * 获取前一行
     * @param raf
     * @return
     * @throws IOException
     */
    public static String readPrevLine(RandomAccessFile raf) throws IOException{
        try {
            if(raf == null){
                return "";
            }
            if(raf.length() == 0L){
                return "";
            }
            long pointer = raf.getFilePointer();
            if(pointer == 0){
                return "";
            }
            // The byte at pointer - 1 is never tested, and the first newline found is passed over.
            // On "ab\ncd\nef\n" with the pointer at 9, the scan passes the newline at 5, stops at
            // the one at 2 and reads "cd", leaving the pointer at 6 for the next call.
            long place = pointer - 1;// 从当前位置往前查找换行符
            byte readByte = 0;
            boolean isOne = false;
            while (place > 0 ) {
                place--;
                raf.seek(place);
                readByte = raf.readByte();
                if (readByte == '\n') {
                    if(!isOne){// 跳过当前行末尾的换行符
                        isOne = true;
                    }else{
                        break;
                    }
                }
            }
            if (place == 0) {
                raf.seek(0);
            }
            byte[] bytes = raf.readLine().getBytes("ISO-8859-1");
            return new String(bytes, "gb2312");
        } catch (FileNotFoundException e) {
            return null;
        }

    }

    /**
     * 读下一行
     * @param raf
     * @return
     */
    public static String readNextLine(RandomAccessFile raf) throws IOException{
        // Reads from the current pointer; it returns an empty string for an empty file, and null
        // at end of file or when readLine throws an IOException.
        try {
            if(raf.length() == 0L){
                return "";
            }else {
                try {
                    String nextLine = raf.readLine();
                    if(nextLine != null){
                        byte[] bytes = nextLine.getBytes("ISO-8859-1");
                        return new String(bytes, "gb2312");
                    }else {
                        return null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        return null;
    }
}
