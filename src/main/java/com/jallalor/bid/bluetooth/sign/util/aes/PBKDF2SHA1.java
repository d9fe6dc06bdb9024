/*
 * Derives a 128-bit key from a password and a salt with PBKDF2WithHmacSHA1. It uses 1000
 * iterations unless setIterationCount is called before generateKey.
 */
package com.jallalor.bid.bluetooth.sign.util.aes;

import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * PBKDF2WithHmacSHA1 派生 128 位密钥
 */
public class PBKDF2SHA1 {

    private static final int KEY_SIZE = 128;
    private int iterationCount = 1000;

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    public byte[] generateKey(String pwd, String salt) {
        try {
            // KEY_SIZE counts bits, so the result is 16 bytes, and the salt is encoded as UTF-8.
            // Any exception, including one from a null password or salt, makes the method return
            // null instead of throwing.
            KeySpec spec = new PBEKeySpec(pwd.toCharArray(), salt.getBytes("UTF-8"), iterationCount, KEY_SIZE);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }
}
