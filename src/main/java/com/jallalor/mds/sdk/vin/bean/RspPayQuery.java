package com.jallalor.mds.sdk.vin.bean;

/**
 * 诊断付费结果查询的返回：state 0 处理中、1 已支付，其它为失败；已支付时带报告地址
 */
public class RspPayQuery extends BaseRsp {

    private int state;
    private String reportUrl;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
