/*
 * Hashing and encryption helpers that return text: MD5 digests and HmacMD5 tags as hex via
 * byte2Hex, and AES/CBC ciphertext as Base64. The AES path validates the IV, derives a PBKDF2 key
 * through Basic.AES, encrypts the UTF-8 bytes and encodes the result, mirroring Decryptor.AES.
 * Every method logs failures and returns null instead of throwing.
 */
package com.nordavo.standard.cryptography;

import java.security.MessageDigest;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor extends Basic
{
    public static class MD5
    {
        /** MD5 (128位) 加密 */
        public static String encrypt(String text, boolean isUpperCase)
        {
            // Uses the platform default charset, so the digest of non-ASCII text can vary between
            // platforms.
            return encrypt(text.getBytes(), isUpperCase);
        }

        /** MD5 (128位) 加密 */
        public static String encrypt(byte[] bytes, boolean isUpperCase)
        {
            try
            {
                MessageDigest md = MessageDigest.getInstance("md5");
                String result = byte2Hex(md.digest(bytes));
                // The 16-byte digest always becomes 32 hex chars; only the letter case changes
                // with isUpperCase.
                return isUpperCase ? result.toUpperCase() : result;
            } catch (Exception e)
            {
                logger.log(Level.WARNING, String.format("Encrypting plaintext with MD5 algorithm error : %s", e.getMessage()), e);
                return null;
            }
        }
    }

    public static class MAC
    {
        public static final String ALGORITHM_MD5 = "HmacMD5";

        /** 使用 MAC 算法生成 128 位校验值 */
        public static String md5Encrypt(String text, String secretKey, boolean isUpperCase)
        {
            try
            {
                Mac mac = Mac.getInstance(ALGORITHM_MD5);
                // The secret key's default-charset bytes serve directly as the HMAC key, with no
                // derivation.
                mac.init(new SecretKeySpec(secretKey.getBytes(), ALGORITHM_MD5));
                String result = byte2Hex(mac.doFinal(text.getBytes()));
                return isUpperCase ? result.toUpperCase() : result;

            } catch (Exception e)
            {
                logger.log(Level.WARNING, String.format("Encrypting plaintext with MAC algorithm error : %s", e.getMessage()), e);
                return null;
            }
        }
    }

    public static class AES
    {
        public static String encrypt(String text, String password, String salt, String iv, int iterationCount)
        {
            // If the IV's byte length is not a multiple of 16, or key derivation fails, encryption
            // is skipped and the method falls through to null.
            if (Basic.AES.verifyIV(iv))
            {
                SecretKey key = Basic.AES.createPBKDF2Key(password, salt, iterationCount);
                if (key != null)
                {
                    try
                    {
                        Cipher cipher = Cipher.getInstance(Constant.AES.CIPHER_ALGORITHM);

                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                                key.getEncoded(), Constant.AES.ALGORITHM), new IvParameterSpec(iv.getBytes()));
                        // Plaintext is encoded as UTF-8 to match the charset Decryptor uses when
                        // turning decrypted bytes back into a String.
                        return Base64.encodeToString(cipher.doFinal(text.getBytes(Constant.AES.TEXT_CHARTSET)));

                    } catch (Exception e)
                    {
                        logger.log(Level.WARNING, String.format("Encrypting plaintext with AES algorithm error : %s", e.getMessage()), e);
                    }
                }
            }
            return null;
        }
    }
}
