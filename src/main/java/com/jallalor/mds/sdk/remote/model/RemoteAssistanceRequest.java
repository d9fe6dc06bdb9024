package com.jallalor.mds.sdk.remote.model;

/**
 * 远程协助请求的返回
 */
public class RemoteAssistanceRequest {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
