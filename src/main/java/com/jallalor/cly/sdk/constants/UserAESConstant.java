/*
 * Holds four public string constants, a prefix ending in a colon plus key, IV and salt values,
 * readable by any class.
 */
package com.jallalor.cly.sdk.constants;

public class UserAESConstant {



    public static final String SCENE_PREFIX = "USER:INFO:JBTDS:";

    /**
     * 密钥
     */
    public static final String KEY = "YOUR_AES_KEY_HERE";


    /**
     * 向量
     */
    public static final String IV = "YOUR_AES_IV_HERE";

    /**
     * 加盐
     */
    public static final String SALT = "YOUR_SALT_HERE";



}
