package com.jallalor.mds.sdk.scan.bean;

/**
 * 按ID查到的功能路径
 */
public class FunctionPathFromId {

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
