/*
 * The response to a file upload, which carries back a single url string.
 */
package com.jallalor.cly.sdk.bean;


public class GrabUploadFileResponse extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
