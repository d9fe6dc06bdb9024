package com.jallalor.mds.sdk.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 由任意字符串生成文件名（MD5 十六进制）
 */
public class MD5FileNameGenerator {

    public String generate(String str) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            return new BigInteger(1, md5).toString(36);
        } catch (Exception e) {
            return String.valueOf(str.hashCode());
        }
    }
}
