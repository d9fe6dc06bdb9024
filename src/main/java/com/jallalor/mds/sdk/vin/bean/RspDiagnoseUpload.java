package com.jallalor.mds.sdk.vin.bean;

public class RspDiagnoseUpload {
    // GEN-ACC
    private String reportSn;
    private String result;

    public String getReportSn() {
        return reportSn;
    }

    public void setReportSn(String reportSn) {
        this.reportSn = reportSn;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
