package com.jallalor.mds.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议库文件的解密：车系目录中的 so.txt（或 名称.txt）是加密的协议库，解密后写成 .so 文件。
 * 算法与其它资源相同（AES，密钥为密钥串的MD5）；解密失败时不写文件，载入随之失败。
 */
public class Rsaencrype {

    public static boolean DecryptFile(String key, String outFilePath, byte[] encrypted) {
        if (key == null || outFilePath == null || encrypted == null || encrypted.length == 0) {
            return false;
        }
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
            plain = cipher.doFinal(encrypted);
        } catch (Exception e) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(outFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(plain);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
