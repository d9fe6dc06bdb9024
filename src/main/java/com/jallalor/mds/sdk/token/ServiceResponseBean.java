package com.jallalor.mds.sdk.token;

/**
 * 令牌服务的返回
 */
public class ServiceResponseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
