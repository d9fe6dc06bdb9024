// Stand-in for the app's backend server (which can't be had): reading the client's encrypted fields.
package server;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client sends codes and password hashes in AUTHCODE / PASSWORD / CODE as
 * Base64(AES/CBC/PKCS5 with a PBKDF2WithHmacSHA1 128-bit key) under placeholder keys written at
 * each call site. The server verifies no signature; it reads such a field with the registered key
 * sets, and a field that none of them reads counts as not sent (null).
 * Passwords travel as MD5 hex, either the full 32 lower-case digits (Encryptor.MD5) or the first
 * 16 upper-case digits (MD5Utils.encryptionMD5); {@link #sameHash} accepts either form.
 */
public final class Secrets {
    private Secrets() {
    }

    private static final class KeySet {
        final String password, salt, iv;
        final int iterations;

        KeySet(String password, String salt, String iv, int iterations) {
            this.password = password;
            this.salt = salt;
            this.iv = iv;
            this.iterations = iterations;
        }
    }

    private static final List<KeySet> KEYS = new ArrayList<>();

    /** The IV every call site passes: BuildConfig.AES_PARAMETER (16 bytes). */
    static final String IV = "AES_IV_PLACEHLDR";

    static {
        // the key sets written at the app's call sites, each with BuildConfig.AES_PARAMETER as IV
        addKey("AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", IV, 20202);          // SignInActivity, LoginTrafficPermitPwdSet
        addKey("YOUR_AES_KEY", "YOUR_AES_SALT", IV, 20202);                        // VeryCodeActivity
        addKey("<AES_PASSWORD>", "<AES_SALT>", IV, 20202);                         // PwdUpdateActivity
        addKey("YOUR_AES_PASSWORD", "YOUR_AES_SALT", IV, 20202);                   // SignInBindOldAccount
        addKey("SECRET_PLACEHOLDER_1", "SECRET_PLACEHOLDER_2", IV, 20202);         // MainFragment
        addKey("ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_SALT_PLACEHOLDER", IV, 20202); // ClySDKImp
    }

    /**
     * Registers one more key set (for example the one a test or a mended call site uses).
     * AES needs a 16-byte IV: a set whose IV is not 16 bytes can never have produced a ciphertext
     * (the client's Encryptor returns null for it) and is skipped when reading.
     */
    public static synchronized void addKey(String password, String salt, String iv, int iterations) {
        KEYS.add(new KeySet(password, salt, iv, iterations));
    }

    /** The plain text of an encrypted field; null when absent or when no key set reads it. */
    public static synchronized String read(String value) {
        if (value == null) return null;
        String v = value.trim();
        if (v.isEmpty() || "null".equals(v)) return null;
        byte[] cipherBytes = base64(v);
        if (cipherBytes != null && cipherBytes.length > 0 && cipherBytes.length % 16 == 0) {
            for (KeySet k : KEYS) {
                String plain = decrypt(cipherBytes, k);
                if (plain != null) return plain;
            }
        }
        return null;
    }

    private static byte[] base64(String v) {
        try {
            return Base64.getMimeDecoder().decode(v);
        } catch (IllegalArgumentException e) {
            try {
                return Base64.getUrlDecoder().decode(v);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    private static String decrypt(byte[] bytes, KeySet k) {
        byte[] iv = k.iv.getBytes(Charset.forName("UTF-8"));
        if (iv.length != 16) return null;
        try {
            PBEKeySpec spec = new PBEKeySpec(k.password.toCharArray(), k.salt.getBytes(Charset.forName("UTF-8")), k.iterations, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // a wrong key now and then leaves a valid padding: its bytes are then no UTF-8 text
            String s = Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(c.doFinal(bytes))).toString();
            for (int i = 0; i < s.length(); i++) {
                if (Character.isISOControl(s.charAt(i))) return null;
            }
            return s;
        } catch (Exception e) {
            return null; // wrong key: bad padding
        }
    }

    /** Full lower-case MD5 hex of the text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when both are MD5 hex of the same text, in the 32- or the 16-digit form, in any case. */
    public static boolean sameHash(String stored, String given) {
        if (stored == null || given == null) return false;
        String a = stored.trim().toLowerCase();
        String b = given.trim().toLowerCase();
        if (a.isEmpty() || b.isEmpty()) return false;
        if (a.equals(b)) return true;
        if (a.length() == 32 && b.length() == 16) return a.startsWith(b);
        if (a.length() == 16 && b.length() == 32) return b.startsWith(a);
        return false;
    }

    /** True when the text looks like an MD5 hex digest (16 or 32 hex digits). */
    public static boolean isHash(String s) {
        return s != null && (s.length() == 16 || s.length() == 32) && s.matches("[0-9a-fA-F]+");
    }
}
