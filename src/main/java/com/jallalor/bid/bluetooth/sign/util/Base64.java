/*
 * Wraps Android's Base64 with the NO_WRAP flag in both directions, so encoded strings never
 * contain line breaks.
 */
package com.jallalor.bid.bluetooth.sign.util;

/**
 * 标准Base64（不换行）
 */
public class Base64 {

    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }
}
