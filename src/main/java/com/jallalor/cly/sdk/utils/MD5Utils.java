/*
 * Hashes text with MD5 and returns the first 16 hex characters in upper case, which cover the
 * first 8 digest bytes.
 */
package com.jallalor.cly.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    //数据加密
    public static String encryptionMD5(String plainText) {
        StringBuffer sb = new StringBuffer("");
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset.
            digest.update(plainText.getBytes());
            byte[] b = digest.digest();

            int i;
            for (int offset = 0; offset < b.length; ++offset) {
                i = b[offset];
                if (i < 0) {
                    // Java bytes are signed, so -1 becomes 255 here.
                    i += 256;
                }

                if (i < 16) {
                    // Values below 16 are padded so each byte gives exactly two hex digits; for
                    // example, 10 gives "0a".
                    sb.append("0");
                }

                sb.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String hash= sb.toString().substring(0,16).toUpperCase();
        return hash;
    }

}
