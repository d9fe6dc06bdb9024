package com.jallalor.mds.sdk.feedback;

public class FtpData {
    // GEN-ACC
    private String data;
    private String resultcode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
