/*
 * Shared helpers for the cryptography package: hex encoding of byte arrays, plus the AES IV check
 * and PBKDF2 key derivation that the Encryptor and Decryptor subclasses run before building a
 * cipher. Failures are logged and reported as false or null, not thrown.
 */
package com.nordavo.standard.cryptography;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Basic
{
    protected static final Logger logger = Logger.getLogger(Basic.class.getSimpleName());

    /** 字节转成十六进制字符串 */
    public static String byte2Hex(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer();
        String hex;
        for (byte b : bytes)
        {
            // Negative bytes are masked to 0-255 so toHexString gives at most two digits instead
            // of a sign-extended int, e.g. -1 gives "ff" rather than "ffffffff".
            if (b < 0)
            {
                hex = Integer.toHexString(b & 0xFF);
            } else
            {
                hex = Integer.toHexString(b);
            }
            // Single-digit values are zero-padded so every byte takes exactly two chars, e.g. 10
            // becomes "0a".
            if (hex.length() == 1)
            {
                sb.append("0").append(hex);
            } else
            {
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    protected static class AES
    {
        /** 验证初始化向量 */
        public static boolean verifyIV(String iv)
        {
            if (iv.getBytes().length % 16 != 0)
            {
                logger.warning(String.format("IV must be 16 bytes long : %s", iv));
                return false;
            }
            return true;
        }

        /** 生成密匙 */
        public static SecretKey createPBKDF2Key(String password, String salt, int iterationCount)
        {
            try
            {
                // Derives a KEY_SIZE-bit key from the password, using the salt's default-charset
                // bytes and the caller's iteration count.
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), iterationCount, Constant.AES.KEY_SIZE);
                SecretKeyFactory factory = SecretKeyFactory.getInstance(Constant.AES.KEY_ALGORITHM_PBKDF2);
                return factory.generateSecret(keySpec);
            } catch (Exception e)
            {
                logger.log(Level.WARNING, String.format("Creating AES key with PBKDF2 algorithm error : %s", e.getMessage()), e);
                // Callers check for null and return null themselves.
                return null;
            }
        }
    }
}
