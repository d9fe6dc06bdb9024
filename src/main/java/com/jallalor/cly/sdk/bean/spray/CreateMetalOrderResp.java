/*
 * Extends BaseBean with one orderNum string, stored and returned as given, null until set.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CreateMetalOrderResp extends BaseBean {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
