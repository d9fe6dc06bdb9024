package com.jallalor.mds.sdk.vin.bean;

/**
 * 诊断报告上传的返回：报告编号
 */
public class RspDiagnoseUpload extends BaseRsp {

    private String reportSn;

    public String getReportSn() {
        return reportSn;
    }

    public void setReportSn(String reportSn) {
        this.reportSn = reportSn;
    }
}
