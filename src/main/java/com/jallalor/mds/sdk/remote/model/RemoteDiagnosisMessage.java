package com.jallalor.mds.sdk.remote.model;

/**
 * 远程诊断消息的返回
 */
public class RemoteDiagnosisMessage {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
