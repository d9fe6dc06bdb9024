/*
 * Derives keys from a password, timestamp and salt to encrypt or decrypt Base64 data, and computes
 * HMAC-MD5 signatures over request parameters. The constructor fixes the IV and the PBKDF2
 * iteration count once, so equal password, timestamp and salt always give the same key.
 * hmacMd5Params turns the parameters into one ordered string and passes it to hmacMd5, whose key
 * is built from the same random string and timestamp.
 */
package com.jallalor.bid.http.interceptors;

import com.jallalor.bid.bluetooth.sign.util.aes.Aes;
import com.jallalor.bid.bluetooth.sign.util.aes.PBKDF2SHA1;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 签名算法
 */
public class InterceptorSign {

	private Aes mAes;

	private PBKDF2SHA1 keyProvider;

	/**
	 * IV：为了加密的时候向量使用的，这里是把一样的字符串做为IV
	 */
	public static String IV = "JBTBX^^GXJBTDEV^";

	/**
	 * 迭代次数：这个迭代次数也是越多越好，这个越多，虽然密文更加安全了，但是生成密文的时间就加长了，所以密文也不容易被暴力破解
	 */
	public static int ITERATION = 20202;

	/**
	 * 这是为了生成秘钥使用的 prefix 前缀，用具和盐一起生成秘钥
	 */
	public static String PWD_FORMAT = "PWD_PLACEHOLDER^%s@%s";

	/**
	 * 在每次加密的的时候使用（用来生成秘钥），是完全一致的
	 */
	public static String SALT_FORMAT = "SALT_PLACEHOLDER^%s";

	/**
	 * Hmac Md5 秘钥的生成规则
	 */
	public static String HMAC_KEY_FORMAT = "HMAC_KEY_PLACEHOLDER^%s@%s";

	/**
	 * IV and ITERATION are public and not final; this instance uses the values they hold when it
	 * is constructed.
	 */
	public InterceptorSign() {
		mAes = new Aes();
		mAes.setIv(IV);
		keyProvider = new PBKDF2SHA1();
		keyProvider.setIterationCount(ITERATION);
	}

	/**
	 * 生成秘钥
	 */
	public byte[] generateKey(String password, long timeStamp, String salt) {
		// The password and the timestamp fill the two %s slots of PWD_FORMAT in that order, so the
		// same password with a different timestamp gives a different key.
		String pwd = String.format(PWD_FORMAT, password, timeStamp);
		String sa = String.format(SALT_FORMAT, salt);
		return keyProvider.generateKey(pwd, sa);
	}

	/**
	 * 加密
	 */
	public String encryptToBase64(String password, long timeStamp, String salt,
			byte[] encryData) {
		byte[] key = generateKey(password, timeStamp, salt);
		return mAes.encryptToBase64(encryData, key);
	}

	/**
	 * 解密
	 */
	public byte[] decryptFromBase64(String encryDataB64, String password,
			long timeStamp, String salt) {
		byte[] key = generateKey(password, timeStamp, salt);
		return mAes.decryptFromBase64(encryDataB64, key);
	}


	/**
	 * 字符串生成hmacMd5
	 */
	public String hmacMd5(String ranstr, String timestamp, String signData){
		// The key is built from the same ranstr and timestamp that also appear inside the signed
		// text, so a verifier needs both values to check the result.
		String hmacKey = String.format(HMAC_KEY_FORMAT, ranstr, timestamp);
		JbtOkHttpLogger.d2("原始字符串："  + signData);
		String signMd5 = Encryptor.MAC.md5Encrypt(signData, hmacKey, false);
		JbtOkHttpLogger.d2("加密后字符串："  + signMd5);
		return signMd5;
	}

	/**
	 * 参数列表生成hmacMd5
	 */
	public String hmacMd5Params(String ranstr, String timestamp, final HashMap<String, String> params){
		JbtOkHttpLogger.d2("hmacMd5Params："  + params.toString());
		// Copying into a TreeMap sorts the keys by natural String order, so the result does not
		// depend on HashMap iteration order. ranstr and timestamp are then added as ordinary keys
		// and overwrite any caller values with those names.
		TreeMap<String, String> pa = new TreeMap<>();
		for(String key : params.keySet()){
			pa.put(key, params.get(key));
		}
		pa.put("ranstr", ranstr);
		pa.put("timestamp", timestamp);
		StringBuilder sb = new StringBuilder();
		for (String key: pa.keySet()) {
			sb.append(key);
			sb.append(pa.get(key));
		}
		// Worked example: with ranstr r, timestamp t and params {b=2}, the sorted pairs give
		// b2ranstrrtimestampt, and after the prefix and suffix the signed text is
		// rb2ranstrrtimestamptt.
		sb.insert(0, ranstr);
		sb.append(timestamp);
		JbtOkHttpLogger.d2("原始字符串"  + sb.toString());

		String signMd5 = hmacMd5(ranstr, timestamp, sb.toString());
		JbtOkHttpLogger.d2("加密后字符串"  + signMd5);
		return signMd5;
	}


}
