/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding. The raw key comes from a
 * password through a pluggable ISecretKeyProvider: PBKDF2 by default, or a seeded SHA1PRNG key
 * generator. The String entry points turn text into bytes with mCharSet, call encrypt or decrypt,
 * and carry the ciphertext as Base64 without line breaks. The byte-level methods build a fresh
 * Cipher on each call from the instance's cipher, algorithm and IV fields. These fields are plain
 * mutable state, so both sides of a round trip must share the same IV, charset, cipher and
 * provider settings. Failures are printed and returned as null rather than thrown.
 */
package com.jallalor.common.utils.coder;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    
    public static final String ALGORITHM_AES                  = "AES";
    public static final String ALGORITHM_CIPHER_PKCS5         = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM_KEY_SHA1PRNG         = "SHA1PRNG";
    public static final String ALGORITHM_KEY_PBKDF2           = "PBKDF2WithHmacSHA1";
    
    /**
     * Key length in bits, so either provider yields a 16-byte AES key by default.
     */
    public static final int KEY_SIZE = 128;
    
    /**
     * Encoded with mCharSet to form the CBC IV. AES requires exactly 16 IV bytes, so a replacement
     * whose encoding is not 16 bytes makes cipher.init fail, and encrypt and decrypt then return
     * null.
     */
    private String mIvParameter = "CAREYE^GXJBTDEV^";
    private String mCharSet = "UTF-8";
    private String mAlgrithm = ALGORITHM_AES;
    private String mAlgrithmKey = ALGORITHM_KEY_PBKDF2;
    private String mAlgrithmCipher = ALGORITHM_CIPHER_PKCS5;
    
    /**
     * The provider is stateful: setParamter stores the password and salt that the next generateKey
     * reads. Concurrent generateKey calls on one AESUtils can therefore interleave those two
     * steps.
     */
    private ISecretKeyProvider mKeyProvider = new PBKDF2SHA1Provider();
    
    /**
     * Two-step contract: setParamter stores the password and anything derived from it, then
     * generateKey returns raw key bytes for SecretKeySpec, or null on failure.
     */
    public static interface ISecretKeyProvider{
        void setParamter(String pwd);
        byte[] generateKey(); 
    }
    
    public AESUtils(){
    }
    
    /**
     * Returns null when no provider is set or the provider throws. For example, a null password
     * makes the default provider's setParamter throw NullPointerException, which is caught here.
     */
    public byte[] generateKey(String pwd){
        byte[] keyData = null;
        try {
            if(mKeyProvider!=null){
                mKeyProvider.setParamter(pwd);
                keyData = mKeyProvider.generateKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyData;
    }
    
    /**
     * The key is derived again on every call, so with the default provider each call pays the full
     * 20202 PBKDF2 iterations.
     */
    public String encryptToBase64(String content, String pwd){
        return encryptToBase64(content, generateKey(pwd));
    }

    /**
     * A null result means encryption failed, which includes a null key. A null content is not
     * guarded and throws NullPointerException.
     */
    public String encryptToBase64(String content, byte[] key){
        String result = null;
        try {
            byte[] encryptData = encrypt(content.getBytes(mCharSet), key);
            if (encryptData != null) {
                // NO_WRAP keeps the output on one line; decryptFromBase64 decodes with the same
                // flag.
                result = Base64.encodeToString(encryptData, Base64.NO_WRAP);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Example: 6 bytes of plaintext are padded to one 16-byte block, so the result is 16 bytes,
     * while a 16-byte input gains a full padding block and yields 32. Every exception, including a
     * null or wrongly sized key, is caught and returned as null.
     */
    public byte[] encrypt(byte[] content, byte[] key){
        try {
            Cipher cipher = Cipher.getInstance(mAlgrithmCipher);
            Key skeySpec = new SecretKeySpec(key, mAlgrithm);
            IvParameterSpec iv;
            // The IV bytes depend on mCharSet, so changing the charset can change the IV as well
            // as the text encoding.
            iv = new IvParameterSpec(mIvParameter.getBytes(mCharSet));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * key is a password here and goes through the provider exactly as in encryptToBase64(String,
     * String). Both sides derive the same bytes only if their provider settings match.
     */
    public String decryptFromBase64(String encData, String key) {
        return decryptFromBase64(encData, generateKey(key));
    }
    
    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and it is not caught here.
     * A wrong key or corrupted ciphertext usually fails with BadPaddingException inside decrypt,
     * which surfaces here as null.
     */
    public String decryptFromBase64(String encData, byte[] key) {
        String result = null;
        byte[] decryptData = decrypt(Base64.decode(encData, Base64.NO_WRAP),
                key);
        if (decryptData != null) {
            try {
                result = new String(decryptData, mCharSet);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Only the checked crypto exceptions are caught. A null key makes SecretKeySpec throw
     * IllegalArgumentException, which reaches the caller, unlike in encrypt.
     */
    public byte[] decrypt(byte[] encData, byte[] key){
        try {
            Cipher cipher = Cipher.getInstance(mAlgrithmCipher);
            Key skeySpec = new SecretKeySpec(key, mAlgrithm);
            // Must produce the same bytes as the IV used for encryption, or the first block
            // decrypts wrongly.
            IvParameterSpec iv = new IvParameterSpec(mIvParameter.getBytes(mCharSet));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(encData);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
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
    
    public String getIvParameter() {
        return mIvParameter;
    }

    public void setIvParameter(String ivParameter) {
        this.mIvParameter = ivParameter;
    }

    public String getCharSet() {
        return mCharSet;
    }

    public void setCharSet(String charSet) {
        this.mCharSet = charSet;
    }

    public String getAlgrithm() {
        return mAlgrithm;
    }

    public void setAlgrithm(String algrithm) {
        this.mAlgrithm = algrithm;
    }

    public String getAlgrithmKey() {
        return mAlgrithmKey;
    }

    public void setAlgrithmKey(String algrithmKey) {
        this.mAlgrithmKey = algrithmKey;
    }

    public String getAlgrithmCipher() {
        return mAlgrithmCipher;
    }

    public void setAlgrithmCipher(String algrithmCipher) {
        this.mAlgrithmCipher = algrithmCipher;
    }

    public ISecretKeyProvider getKeyProvider() {
        return mKeyProvider;
    }

    public void setKeyProvider(ISecretKeyProvider keyProvider) {
        this.mKeyProvider = keyProvider;
    }

    /**
     * Builds the key from bytes that KeyGenerator draws from a SHA1PRNG seeded with the password.
     * If CryptoProvider's implementation class cannot be loaded, getInstance throws
     * NoSuchAlgorithmException and the result is null.
     */
    public static class SHA1PRNGProvider implements ISecretKeyProvider{

        private int keySize = KEY_SIZE;
        private String pwd;
        
        public int getKeySize() {
            return keySize;
        }

        public void setKeySize(int keySize) {
            this.keySize = keySize;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setParamter(String pwd){
            setPwd(pwd);
        }
        
        public byte[] generateKey() {
            try {
               SecureRandom secureRandom = SecureRandom.getInstance(ALGORITHM_KEY_SHA1PRNG,
                       new CryptoProvider());
                // The seed is set before any output is drawn, so it is the generator's only input.
                // getBytes() uses the platform default charset, not mCharSet. A null pwd throws
                // NullPointerException, which is not caught here and becomes null in
                // AESUtils.generateKey.
                secureRandom.setSeed(pwd.getBytes());
                KeyGenerator keyGen = KeyGenerator.getInstance(ALGORITHM_AES);
                // keySize is in bits; KeyGenerator for AES takes 128, 192 or 256 where the
                // platform supports them.
                keyGen.init(keySize, secureRandom);
                SecretKey originalKey = keyGen.generateKey();
                return originalKey.getEncoded();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return null;
        }
        
        // Registers the legacy Harmony SHA1PRNG implementation so seeding stays deterministic
        public static class CryptoProvider extends Provider {
            
            public CryptoProvider() {  
                super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");  
                put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");  
                put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
            }  
        }  
    }
    
    /**
     * Derives the key with PBKDF2 and HMAC-SHA1 through SecretKeyFactory. Because setParamter sets
     * the salt from the password, the key depends only on pwd, iterationCount and keySize. With
     * the defaults (20202 iterations, 128 bits) the result is 16 bytes.
     */
    public static class PBKDF2SHA1Provider implements ISecretKeyProvider{

        private int keySize = KEY_SIZE;
        /**
         * Encrypting and decrypting sides must use the same count; main's 1000 yields a different
         * key than the default for the same password.
         */
        private int iterationCount = 20202;
        private byte[] salt;
        private String pwd;
        
        public byte[] getSalt() {
            return salt;
        }

        public void setSalt(byte[] salt) {
            this.salt = salt;
        }

        public int getKeySize() {
            return keySize;
        }

        public void setKeySize(int keySize) {
            this.keySize = keySize;
        }

        public int getIterationCount() {
            return iterationCount;
        }

        public void setIterationCount(int iterationCount) {
            this.iterationCount = iterationCount;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setParamter(String pwd){
            setPwd(pwd);
            // AESUtils.generateKey calls setParamter and then generateKey back to back, so a salt
            // set earlier through setSalt is replaced here.
            setSalt(pwd.getBytes());
        }
        
        public byte[] generateKey(){
          SecretKey secret;
          try {
              // PBEKeySpec takes its length in bits. A null salt or a keySize the factory rejects
              // throws, and the exception is caught and returned as null.
              PBEKeySpec keySpec = new PBEKeySpec(pwd.toCharArray(),
                      salt, iterationCount, keySize);
              SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(AESUtils.ALGORITHM_KEY_PBKDF2);
              secret = keyFactory.generateSecret(keySpec);
              return secret.getEncoded();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return null;
        }
        
        /**
         * Returns lenght fresh random bytes from a new SecureRandom. A negative length throws
         * NegativeArraySizeException. The shown key path never calls it.
         */
        public byte[] randomSalt(int lenght){
        	SecureRandom secureRandom = new SecureRandom();
        	byte bytes[] = new byte[lenght];
        	secureRandom.nextBytes(bytes);
        	return bytes;
        }

    }
    
    /**
     * Round-trip demo: encrypts a fixed string with a key derived using 1000 PBKDF2 iterations and
     * prints the Base64 result. It then decrypts that result with the same AESUtils and provider,
     * so the last printed value should equal the input.
     */
    public static void main(String[] args) {
        String privateKey = "PLACEHOLDER_SECRET_KEY";
        AESUtils aesUtils = new AESUtils();
        PBKDF2SHA1Provider pbkdf2Provider = new PBKDF2SHA1Provider(){
            @Override
        	public void setParamter(String pwd){
        		setPwd(pwd);
        		setSalt(pwd.getBytes());
        	}
        };
        pbkdf2Provider.setIterationCount(1000);
        aesUtils.setKeyProvider(pbkdf2Provider);
        try {
        	String data = "123456";
            System.out.println("###encode 之前:data:"+data+"  key:"+privateKey);
            String encryptResultStr = aesUtils.encryptToBase64(data, privateKey);
            System.out.println("###encode:" + encryptResultStr);
            

            String decryptResultStr = aesUtils.decryptFromBase64(encryptResultStr, privateKey);
            System.out.println("###decode:" + decryptResultStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
}
