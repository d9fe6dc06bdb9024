package com.jallalor.mds.sdk.remote.model;

/**
 * 远程服务接口的返回
 */
public class ServiceResponse {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
