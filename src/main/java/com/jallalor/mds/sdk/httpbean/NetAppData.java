/*
 * Describes one downloadable package: link, version, minimum SDK version string, description and
 * size, with plain accessors.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 服务器上的一个APP固件
 */
public class NetAppData {

    private String url;
    /**
     * Both version fields are strings, and nothing here compares them.
     */
    private String versionnum;
    private String minsdkversionnum;
    private String description;
    /**
     * filesize is a long that stays 0 until set.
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

    public String getMinsdkversionnum() {
        return minsdkversionnum;
    }

    public void setMinsdkversionnum(String minsdkversionnum) {
        this.minsdkversionnum = minsdkversionnum;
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
