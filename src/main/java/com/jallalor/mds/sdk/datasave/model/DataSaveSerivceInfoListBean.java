package com.jallalor.mds.sdk.datasave.model;

public class DataSaveSerivceInfoListBean {
    // GEN-ACC
    private String filename;
    private String pathname;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPathname() {
        return pathname;
    }

    public void setPathname(String pathname) {
        this.pathname = pathname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
