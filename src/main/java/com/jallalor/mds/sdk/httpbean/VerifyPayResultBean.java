package com.jallalor.mds.sdk.httpbean;

public class VerifyPayResultBean {
    // GEN-ACC
    private String data;
    private String result;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
