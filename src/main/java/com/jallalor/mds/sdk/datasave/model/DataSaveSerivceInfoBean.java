package com.jallalor.mds.sdk.datasave.model;

public class DataSaveSerivceInfoBean {
    // GEN-ACC
    private String data;
    private String nextid;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNextid() {
        return nextid;
    }

    public void setNextid(String nextid) {
        this.nextid = nextid;
    }
}
