/*
 * Holds a saved file's name in three parts (header, middle, tail) and the directory it is saved
 * to. Nothing here joins the parts or checks the path, so callers build the final file name
 * themselves.
 */
package com.jallalor.mds.sdk.datasave.model;

/**
 * 数据保存的文件名和路径
 */
public class SaveNameModel {

    private String nameHeader;
    private String nameMiddle;
    private String nameTail;
    private String savepath;

    public String getNameHeader() {
        return nameHeader;
    }

    public void setNameHeader(String nameHeader) {
        this.nameHeader = nameHeader;
    }

    public String getNameMiddle() {
        return nameMiddle;
    }

    public void setNameMiddle(String nameMiddle) {
        this.nameMiddle = nameMiddle;
    }

    public String getNameTail() {
        return nameTail;
    }

    public void setNameTail(String nameTail) {
        this.nameTail = nameTail;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }
}
