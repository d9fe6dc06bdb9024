package com.jallalor.mds.sdk.vin;

/**
 * 公共库的AES工具加上按默认参数（以口令派生密钥）加解密Base64文本
 */
public class AESUtils extends com.jallalor.common.utils.coder.AESUtils {

    public String encryptFromBase64ByDefault(String content, String pwd) {
        return encryptToBase64(content, pwd);
    }

    public String decryptFromBase64ByDefault(String encData, String pwd) {
        return decryptFromBase64(encData, pwd);
    }
}
