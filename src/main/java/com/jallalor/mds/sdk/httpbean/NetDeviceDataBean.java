/*
 * Response holder pairing a result code and version string with two package lists, one of
 * NetAppData and one of NetSdkData. Both lists stay null until set, so callers must check before
 * iterating.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * VCI固件列表接口的返回
 */
public class NetDeviceDataBean {

    private List<NetAppData> appdata;
    private String resultcode;
    private List<NetSdkData> sdkdata;
    private String version;

    public List<NetAppData> getAppdata() {
        return appdata;
    }

    public void setAppdata(List<NetAppData> appdata) {
        this.appdata = appdata;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public List<NetSdkData> getSdkdata() {
        return sdkdata;
    }

    public void setSdkdata(List<NetSdkData> sdkdata) {
        this.sdkdata = sdkdata;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
