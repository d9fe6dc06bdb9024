/*
 * Extends BaseBean with one extra field, the order id string, which stays null until setOrderId is
 * called.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 生成洗车订单的应答，带回订单号
 */
public class WashOrderCreateResponse extends BaseBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
