/*
 * Extends BaseBean with one string field, data, which setData stores as given and getData returns
 * unchanged, null until set.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 支付宝下单：data 为订单串
 */
public class AliPayMaintainOrderFormParent extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
