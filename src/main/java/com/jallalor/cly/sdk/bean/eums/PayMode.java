/*
 * Payment methods with numeric codes and Chinese labels; the two lookups map a label back to a
 * code or to a constant. The setters alter these shared constants and so change what the lookups
 * match.
 */
package com.jallalor.cly.sdk.bean.eums;

public enum PayMode {
    PAY_ONLINE(1,"在线支付"),
PAY_IN_STOP(2,"到店支付"),
PAY_ONLINE_WECHAT(3,"微信支付"),
PAY_ONLINE_ALI(4,"支付宝支付"),
PAY_ONLINE_UNION(5,"银联支付"),
PAY_ONLINE_OTHER(6,"其他");

    private int payMode;
    private String payModeDesc;

    public  int getPayMode(){
        return payMode;
    }

    public void setPayMode(int payMode){
        this.payMode = payMode;
    }

    public String getPayModeDesc(){
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc){
        this.payModeDesc = payModeDesc;
    }

    PayMode(int payMode,String payModeDesc){
        this.payMode = payMode;
        this.payModeDesc = payModeDesc;
    }

    /**
     * Compares the argument with each label using equals, in declaration order. "微信支付" yields 3,
     * while an unknown label or null yields 6, the PAY_ONLINE_OTHER code.
     */
    public int payDescToCode(String payModeDesc){
        for (int i = 0;i<PayMode.values().length;i++){
            if(PayMode.values()[i].payModeDesc.equals(payModeDesc)){
                return PayMode.values()[i].payMode;
            }
        }
        return PayMode.PAY_ONLINE_OTHER.payMode;
    }

    /**
     * Same scan as payDescToCode, but it returns the constant and defaults to PAY_ONLINE_OTHER.
     */
    public PayMode payDescToObj(String payModeDesc){
        for (int i = 0;i<PayMode.values().length;i++){
            if(PayMode.values()[i].payModeDesc.equals(payModeDesc)){
                return PayMode.values()[i];
            }
        }
        return PayMode.PAY_ONLINE_OTHER;
    }
}
