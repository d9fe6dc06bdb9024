/*
 * Wraps the file name of one include entry as a plain string.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * Main.xml 中的 include 文件
 */
public class IncludeBean {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
