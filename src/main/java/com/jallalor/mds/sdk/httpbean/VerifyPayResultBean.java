/*
 * Wraps a payment-verification reply: a result string, plus PayData naming the VCI and listing its
 * vehicle powers.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 验证支付结果的返回
 */
public class VerifyPayResultBean {

    private String result;
    private PayData data;


    /**
     * 支付后该VCI拥有的车型权限
     */
    public static class PayData {
        /**
         * PayData has no setters, so outside code can only read it. Its fields stay null unless
         * something fills them by reflection, such as a parser writing fields directly.
         */
        private String vciNum;
        private List<String> powers;

        public String getVciNum() {
            return vciNum;
        }

        public List<String> getPowers() {
            return powers;
        }
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public PayData getData() {
        return data;
    }

    public void setData(PayData data) {
        this.data = data;
    }
}
