/*
 * Holder for one firmware package: version strings, type, file name, link, description and size,
 * with plain getters and setters and no validation.
 */
package com.jallalor.mds.sdk.download.vci;

/**
 * VCI固件（SDK或APP）的版本、文件和下载信息
 */
public class BinInfo {

    /**
     * Versions are kept as strings, so nothing here compares or orders them.
     */
    private String APPBINVer;
    private String BINType;
    private String fileName;
    private String PCBVer;
    private String SDKBINVer;
    private String URLVer;
    private String description;
    /**
     * downloadurl holds the link as given; nothing checks its format.
     */
    private String downloadurl;
    /**
     * Size is a long, so lengths beyond the int range fit; it is 0 until set.
     */
    private long fileLength;

    public String getAPPBINVer() {
        return APPBINVer;
    }

    public void setAPPBINVer(String APPBINVer) {
        this.APPBINVer = APPBINVer;
    }

    public String getBINType() {
        return BINType;
    }

    public void setBINType(String BINType) {
        this.BINType = BINType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPCBVer() {
        return PCBVer;
    }

    public void setPCBVer(String PCBVer) {
        this.PCBVer = PCBVer;
    }

    public String getSDKBINVer() {
        return SDKBINVer;
    }

    public void setSDKBINVer(String SDKBINVer) {
        this.SDKBINVer = SDKBINVer;
    }

    public String getURLVer() {
        return URLVer;
    }

    public void setURLVer(String URLVer) {
        this.URLVer = URLVer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
