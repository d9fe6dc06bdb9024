package com.jallalor.mds.sdk.xml.model;

public class IncludeBean {
    // GEN-ACC
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
