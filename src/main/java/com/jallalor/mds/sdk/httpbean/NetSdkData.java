/*
 * Holds one firmware entry as the server describes it: a download url, version strings for the
 * firmware and the board, a description and a size. It has no logic. Strings stay null until set.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 服务器上的一个SDK固件
 */
public class NetSdkData {

    private String url;
    private String versionnum;
    private String pcbversionnum;
    private String description;
    /**
     * A long, so a size beyond the int range still fits. It reads 0 when no size was ever set.
     */
    private long filesize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public String getPcbversionnum() {
        return pcbversionnum;
    }

    public void setPcbversionnum(String pcbversionnum) {
        this.pcbversionnum = pcbversionnum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
}
