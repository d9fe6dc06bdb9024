package com.jallalor.mds.sdk.httpbean;

import java.util.List;

public class NetDeviceDataBean {
    // GEN-ACC
    private List<String> appdata;
    private String resultcode;
    private List<String> sdkdata;
    private String version;

    public List<String> getAppdata() {
        return appdata;
    }

    public void setAppdata(List<String> appdata) {
        this.appdata = appdata;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public List<String> getSdkdata() {
        return sdkdata;
    }

    public void setSdkdata(List<String> sdkdata) {
        this.sdkdata = sdkdata;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
