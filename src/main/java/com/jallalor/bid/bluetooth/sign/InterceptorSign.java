/*
 * Derives the per-request keys and signatures shared by the two interceptors. Encryption keys come
 * from keyProvider, fed a password built from serial number and timestamp and a salt built from
 * the random string; they then drive the Aes helper with the IV set here. Signatures come from the
 * HmacMd5 helper, keyed on random string and timestamp.
 */
package com.jallalor.bid.bluetooth.sign;

import com.jallalor.bid.bluetooth.sign.util.aes.Aes;
import com.jallalor.bid.bluetooth.sign.util.aes.PBKDF2SHA1;
import com.jallalor.mds.sdk.vin.HmacMd5;

import java.util.HashMap;
import java.util.TreeMap;

public class InterceptorSign {
    public static int ITERATION = 20202;
    public static String IV = "JBTBX^^GXJBTDEV^";

    public static String PWD_FORMAT = "JBTBXAPI^%s@%s";//pwd = String.format(PWD_FORMAT, sn, timestamp);
    public static String SALT_FORMAT = "JBTBXAPI^SALT^%s";//salt = String.format(SALT_FORMAT, ranstr);
    public static String HMAC_KEY_FORMAT = "JBTBXAPI^%s@%s";//hmacKey = String.format(HMAC_KEY_FORMAT, ranstr, timestamp);

    private PBKDF2SHA1 keyProvider;
    private Aes mAes = new Aes();

    /**
     * The IV and iteration count are set once, here; the decrypting side must use the same values
     * or the keys and ciphertext won't match.
     */
    public InterceptorSign() {
        mAes.setIv(IV);
        keyProvider = new PBKDF2SHA1();
        keyProvider.setIterationCount(ITERATION);
    }

    public byte[] generateKey(String sn, long timestamp, String ranstr) {
        String pwd = String.format(PWD_FORMAT, sn, timestamp);
        String salt = String.format(SALT_FORMAT, ranstr);
        return keyProvider.generateKey(pwd, salt);
    }

    public String encryptToBase64(String sn, long timestamp, String ranstr, byte[] data) {
        byte[] key = generateKey(sn, timestamp, ranstr);
        return mAes.encryptToBase64(data, key);
    }

    public byte[] decryptFromBase64(String secretBase64, String sn, long timestamp, String ranstr) {
        byte[] key = generateKey(sn, timestamp, ranstr);
        return mAes.decryptFromBase64(secretBase64, key);
    }

    public String hmacMd5(String ranstr, String timestamp, String signString) {
        String signKey = String.format(HMAC_KEY_FORMAT, ranstr, timestamp);
        return HmacMd5.encode(signKey, signString);
    }

    /**
     * Builds the string to sign from ranstr, then each key and value in sorted key order, then
     * timestamp; the TreeMap makes the result independent of HashMap order. For example, params
     * {method=m, b=2} with ranstr r and timestamp 9 give "rb2methodmranstrrtimestamp99".
     */
    public String hmacMd5Params(String ranstr, String timestamp, HashMap<String, String> params) {
        TreeMap<String, String> treeMap = new TreeMap<>();

        for (String key : params.keySet()) {
            treeMap.put(key, params.get(key));
        }
        treeMap.put("ranstr", ranstr);
        treeMap.put("timestamp", timestamp);


        StringBuilder builder = new StringBuilder();

        for (String key : treeMap.keySet()) {
            builder.append(key).append(treeMap.get(key));
        }

        builder.insert(0, ranstr);
        builder.append(timestamp);

        return hmacMd5(ranstr, timestamp, builder.toString());
    }
}
