package com.jallalor.mds.sdk.scan.bean;

public class FunctionPathFromId {
    // GEN-ACC
    private String systemName;
    private String vciPath;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }
}
