package com.jallalor.mds.sdk.utils;

/**
 * Base64 解码（同 android.util.Base64 的标志）
 */
public class Base64 {

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
