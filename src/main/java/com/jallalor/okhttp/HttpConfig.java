package com.jallalor.okhttp;

/**
 * 网络层开关。
 */
public class HttpConfig {
    /**
     * 是否对 ims 请求签名（SignInterceptor）；为 true 时修改密码不再要求旧密码。
     */
    public static boolean isSign = false;
}
