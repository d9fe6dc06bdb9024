/*
 * Wraps javax.crypto AES for byte arrays, by default in CBC mode with PKCS5 padding, using an IV
 * stored on the instance and a key passed on each call. Results can be carried as Base64 text.
 * Failures are printed and reported as null rather than thrown, so callers must check for null;
 * setIv must be called before encrypting.
 */
package com.jallalor.bid.bluetooth.sign.util.aes;

import com.jallalor.bid.bluetooth.sign.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
    public final static String ALGORITHM_AES = "AES";
    public final static String ALGORITHM_CIPHER_PKCS5 = "AES/CBC/PKCS5Padding";

    //算法/模式/补码方式
    private String mAlgorithmCipher = ALGORITHM_CIPHER_PKCS5;
    private byte[] mIv;

    /**
     * 加密，然后base64转成字符串
     */
    public String encryptToBase64(byte[] data, byte[] key) {
        // Null data yields null without any attempt to encrypt.
        String result = null;

        if (data != null) {
            byte[] encryptData = encrypt(data, key);
            if (encryptData != null) {
                result = Base64.encodeToString(encryptData);
            }
        }

        return result;
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(mAlgorithmCipher);//"算法/模式/补码方式"
            // The key length selects AES-128, -192 or -256 (16, 24 or 32 bytes); other lengths
            // fail in init, and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM_AES);
            // CBC needs a 16-byte IV, and the same IV bytes must be used to decrypt.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(mIv);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);

            // PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input becomes 32 bytes and a
            // 16-byte input becomes 32.
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public byte[] decryptFromBase64(String dataBase64, byte[] key) {
        //先将字符串base64解码成byte[]，然后再解密
        return decrypt(Base64.decode(dataBase64), key);
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(mAlgorithmCipher);//"算法/模式/补码方式"
            SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM_AES);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(mIv);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

            // A wrong key or IV, or altered data, usually fails here with BadPaddingException,
            // giving null.
            byte[] decrypted = cipher.doFinal(data);
            return decrypted;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getAlgorithmCipher() {
        return mAlgorithmCipher;
    }

    public void setAlgorithmCipher(String algorithmCipher) {
        mAlgorithmCipher = algorithmCipher;
    }

    public byte[] getIv() {
        return mIv;
    }

    public void setIv(byte[] iv) {
        mIv = iv;
    }

    /**
     * The string's UTF-8 bytes become the IV, so it must encode to exactly 16 bytes for CBC.
     */
    public void setIv(String iv) {
        try {
            mIv = iv.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
