/*
 * Holds a download link, a result code and a Level string. Three boolean helpers compare these
 * against the constant strings.
 */
package com.jallalor.cly.sdk.bean;

public class UpdateInfo extends BaseBean {
    public static final String HTTP_NO = "no";
    public static final String RESULT_OK = "0000";
    public static final String LEVEL_YES = "yes";
    public static final String LEVEL_NO = "no";

    private String http; // 下载链接
    private String resultcode; // 0000
    private String Level;

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    /**
     * Only the exact code 0000 counts as OK; a null code gives false.
     */
    public boolean isResultcodeOk() {
        return RESULT_OK.equals(getResultcode());
    }

    /**
     * Only the exact text no means there is no link. A null http therefore returns true, so check
     * for null before using the link.
     */
    public boolean hasHttp() {
        return !HTTP_NO.equals(getHttp());
    }

    /**
     * True only for the exact lowercase yes; null or any other text gives false.
     */
    public boolean isLevel() {
        return LEVEL_YES.equals(getLevel());
    }
}
