package com.jallalor.mds.sdk.vin.bean;

public class RspRouteQuery {
    // GEN-ACC
    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
