package com.jallalor.mds.sdk.vin.bean;

public class RspPayQuery {
    // GEN-ACC
    private String reportUrl;
    private String state;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
