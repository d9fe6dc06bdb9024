/*
 * Holds two byte transforms for firmware data: an in-place repeating-key XOR over a buffer, and
 * AES decryption of a file read through ImportDataFile with the key from Config.SECRETKEY.
 * Decryption failures are printed and become null returns rather than thrown exceptions.
 */
package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.ImportDataFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BinEncryptUtils {
    // XOR key, SECRET_KEY_LEN bytes long
    private static final byte[] mSecretKey = "SECRET_KEY_PLACEHOLDER_SECRET_KEY_PLACEHOLDER_0000".getBytes();

    private static final int SECRET_KEY_LEN=50;//秘钥长度为50

    /**
     * 加解密bin文件
     *
     * @param byBuffer
     * @param nLength
     */
    public static void encryption(byte[] byBuffer, int nLength) {
        // XOR is its own inverse, so the same call both encrypts and decrypts. Byte i uses key
        // byte i mod 50; for example, byte 53 uses key byte 3. nLength must not exceed
        // byBuffer.length.
        for (int i = 0; i < nLength; i++) {
            byBuffer[i] ^= mSecretKey[i % SECRET_KEY_LEN];
        }
    }



    /**
     * Decrypt txt file on local by AES.
     *
     * @param fileName
     * @return
     */
    public static byte[] decryptTxtFile(String fileName) {
        byte[] body = null;
        try {
            // A read failure is caught below, leaving body null; decrypt reports its own failures
            // as null.
            byte[] bytes = ImportDataFile.readFromFileByte(fileName, "");
            String secretKey = Config.SECRETKEY;
            body = decrypt(bytes, secretKey);
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        if (body == null) {
            return null;
        } else {
            return body;
        }
    }

    /**
     * 解密数据
     *
     * @param data 待解密数据
     * @param key 密钥
     * @return byte[] 解密数据
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        try {
            //判断Key是否为null
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            //判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            // The key string's UTF-8 bytes become the AES key, so 16 single-byte characters give a
            // 128-bit key.
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            try {
                return cipher.doFinal(data);
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

}
