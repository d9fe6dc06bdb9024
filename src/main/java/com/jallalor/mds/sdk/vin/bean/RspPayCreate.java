package com.jallalor.mds.sdk.vin.bean;

/**
 * 创建诊断付费订单的返回
 */
public class RspPayCreate extends BaseRsp {

    private String orderNo;
    private String payUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
