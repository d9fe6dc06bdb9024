package com.jallalor.mds.sdk.httpbean;

import java.util.List;

public class GetVciAuthorBean {
    // GEN-ACC
    private List<String> data;
    private String resultcode;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
