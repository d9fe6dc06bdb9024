package com.jallalor.mds.sdk.httpbean;

public class IdentifyCode {
    // GEN-ACC
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
