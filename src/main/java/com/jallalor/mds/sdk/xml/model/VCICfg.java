package com.jallalor.mds.sdk.xml.model;

import java.util.List;

public class VCICfg {
    // GEN-ACC
    private List<String> functionUintList;
    private String protocolSoName;
    private String protocolSoPath;

    public List<String> getFunctionUintList() {
        return functionUintList;
    }

    public void setFunctionUintList(List<String> functionUintList) {
        this.functionUintList = functionUintList;
    }

    public String getProtocolSoName() {
        return protocolSoName;
    }

    public void setProtocolSoName(String protocolSoName) {
        this.protocolSoName = protocolSoName;
    }

    public String getProtocolSoPath() {
        return protocolSoPath;
    }

    public void setProtocolSoPath(String protocolSoPath) {
        this.protocolSoPath = protocolSoPath;
    }
}
