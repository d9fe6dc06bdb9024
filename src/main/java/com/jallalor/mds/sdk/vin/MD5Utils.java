/*
 * Computes MD5 digests of files and byte arrays, gives their hex form through HexUtils, and
 * compares two digests. File hashing streams the file through a DigestInputStream in 256 KB reads,
 * so the whole file is never held in memory. Errors are printed and turned into a null digest.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static final String ALGORITHM = "MD5";

    /**
     * Wraps the path in a File and returns null if that fails.
     */
    public static byte[] getMd5(String filePath) {
        try {
            return getMd5(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] getMd5(File file) {
        DigestInputStream dis = null;
        FileInputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            is = new FileInputStream(file);
            dis = new DigestInputStream(is, digest);
            byte[] buffer = new byte[256 * 1024]; // read 256k
            // The empty body is enough: each read through the DigestInputStream feeds the bytes
            // into the digest, and the buffer contents are thrown away.
            while (dis.read(buffer) > 0) {

            }
            // Calling digest() finishes the hash and returns the 16-byte MD5 value.
            MessageDigest digest1 = dis.getMessageDigest();
            // calc md5
            return digest1.digest();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取MD5
     */
    public static byte[] getMd5(byte[] data) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
            // Hashes the whole array in one update call.
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取MD5Hex
     */
    public static String getMd5Hex(byte[] data) {
        return HexUtils.toHex(getMd5(data));
    }

    /**
     * 获取MD5Hex
     */
    public static String getMd5Hex(File file) {
        return HexUtils.toHex(getMd5(file));
    }


    /**
     * 比较MD5一致性
     */
    public static boolean compare(byte[] data1, byte[] data2) {
        // An MD5 digest is 16 bytes, so only the first 16 bytes are compared. A null array or one
        // shorter than 16 bytes gives false, and two arrays that match in bytes 0 to 15 give true.
        if (data1 == null || data2 == null || data1.length < 16 || data2.length < 16) {
            return false;
        }
        for (int i = 0; i < 16; i++) {
            if (data1[i] != data2[i]) {
                return false;
            }
        }
        return true;
    }

    public static String getMd5Hex(String filePath) {
        return HexUtils.toHex(getMd5(filePath));
    }
}
