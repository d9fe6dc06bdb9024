package com.jallalor.mds.sdk.utils;

/**
 * 写BIN（0xB1）命令的回复中的进度：回复为 [0xB1][进度 0..100]；不是进度回复时为 -2，
 * 回复中标明失败（0xFF）时为 -1
 */
public class WriteBinProgressByteUtils {

    public static int formatProgress(byte[] data) {
        if (data == null || data.length < 2 || (data[0] & 0xFF) != 0xB1) {
            return -2;
        }
        int value = data[1] & 0xFF;
        if (value == 0xFF) {
            return -1;
        }
        return Math.min(value, 100);
    }
}
