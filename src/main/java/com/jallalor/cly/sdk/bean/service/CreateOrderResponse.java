/*
 * Extends BaseBean with one string data field, returned exactly as last set.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CreateOrderResponse extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
