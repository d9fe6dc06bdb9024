/*
 * Fixed AES settings shared by the encrypt and decrypt paths, so both derive the same key and use
 * the same cipher mode and charset.
 */
package com.nordavo.standard.cryptography;

public class Constant
{
    public static class AES
    {
        public static final String TEXT_CHARTSET = "utf-8";
        public static final String ALGORITHM = "AES";
        public static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
        public static final String KEY_ALGORITHM_PBKDF2 = "PBKDF2WithHmacSHA1";
        public static final int KEY_ITERATION_COUNT = 20202;
        public static final int KEY_SIZE = 128;
    }
}
