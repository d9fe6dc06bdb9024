/*
 * Builds a string of length characters, each drawn uniformly from the 62 letters and digits in
 * base with a new java.util.Random per call. A zero or negative length gives an empty string.
 */
package com.jallalor.common.utils.coder;

import java.util.Random;

public class RandomStrUtils {

    public static final String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static String randomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
