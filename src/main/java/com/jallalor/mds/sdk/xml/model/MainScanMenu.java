/*
 * Holds one system entry of the scan menu: its ID, caption text, caption ID, function reference
 * and an hjgFlag string.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 扫描菜单中的一个系统
 */
public class MainScanMenu {

    private String caption;
    /**
     * captionId and caption are separate fields, and nothing here resolves one from the other.
     */
    private String captionId;
    private String function;
    private String hjgFlag;
    private String id;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaptionId() {
        return captionId;
    }

    public void setCaptionId(String captionId) {
        this.captionId = captionId;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getHjgFlag() {
        return hjgFlag;
    }

    public void setHjgFlag(String hjgFlag) {
        this.hjgFlag = hjgFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
