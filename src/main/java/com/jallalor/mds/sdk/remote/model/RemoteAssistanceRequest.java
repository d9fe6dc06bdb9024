package com.jallalor.mds.sdk.remote.model;

public class RemoteAssistanceRequest {
    // GEN-ACC
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
