package com.jallalor.mds.sdk.token;

public class ServiceResponseBean {
    // GEN-ACC
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
