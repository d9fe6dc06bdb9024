/*
 * Holds a reply's resultcode and message strings with plain getters and setters; both start null
 * and nothing here validates or converts them.
 */
package com.jallalor.mds.sdk.okhttp.request;

/**
 * 只带结果码的通用回复。
 */
public class BaseHttpRespond {
    private String resultcode;
    private String message;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
