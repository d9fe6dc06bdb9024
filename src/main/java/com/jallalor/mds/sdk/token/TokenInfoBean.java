package com.jallalor.mds.sdk.token;

/**
 * 令牌信息（由令牌服务的返回解析）
 */
public class TokenInfoBean {
}
