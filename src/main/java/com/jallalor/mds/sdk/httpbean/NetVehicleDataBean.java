package com.jallalor.mds.sdk.httpbean;

public class NetVehicleDataBean {
    // GEN-ACC
    private String content;
    private String md5;
    private String resultcode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
