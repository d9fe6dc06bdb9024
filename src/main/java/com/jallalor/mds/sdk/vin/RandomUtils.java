/*
 * Builds random strings of a requested length by drawing each character uniformly from a fixed
 * alphabet: letters and digits, or digits only.
 */
package com.jallalor.mds.sdk.vin;

import java.util.Random;

public class RandomUtils {
    public static final String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static final String baseNum = "0123456789";


    public static String randomString(int length) {   //length表示生成字符串的长度
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // base holds 62 characters, so nextInt returns an index from 0 to 61 and each one is
            // equally likely; a length of zero or less skips the loop and returns an empty string.
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String randomNum(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Same scheme over ten digits, so length 4 gives strings from "0000" to "9999", and
            // leading zeros are kept.
            int number = random.nextInt(baseNum.length());
            sb.append(baseNum.charAt(number));
        }
        return sb.toString();
    }
}
