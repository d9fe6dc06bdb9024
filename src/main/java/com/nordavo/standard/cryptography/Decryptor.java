/*
 * Reverses Encryptor.AES. It checks the IV, derives the same PBKDF2 key from the password, salt
 * and iteration count, decodes the Base64 text, runs AES/CBC decryption and returns the plaintext
 * read as UTF-8.
 */
package com.nordavo.standard.cryptography;

import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor extends Basic
{
    public static class AES
    {
        public static String decrypt(String ciphertext, String password, String salt, String iv, int iterationCount)
        {
            // A failed IV check, a failed key derivation or a cipher exception all end in the null
            // return below.
            if (Basic.AES.verifyIV(iv))
            {
                SecretKey key = Basic.AES.createPBKDF2Key(password, salt, iterationCount);
                if (key != null)
                {
                    byte[] textBytes = Base64.decode(ciphertext);
                    try
                    {
                        Cipher cipher = Cipher.getInstance(Constant.AES.CIPHER_ALGORITHM);

                        // The password, salt, iteration count and IV must be the same as at
                        // encryption to recover the text.
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                                key.getEncoded(), Constant.AES.ALGORITHM), new IvParameterSpec(iv.getBytes()));
                        return new String(cipher.doFinal(textBytes), Constant.AES.TEXT_CHARTSET);
                    } catch (Exception e)
                    {
                        logger.log(Level.WARNING, String.format("Decrypting ciphertext with AES algorithm error : %s", e.getMessage()), e);
                    }
                }
            }
            return null;
        }
    }
}
