/*
 * Wraps one order string in a serializable holder; getOrderString returns whatever setOrderString
 * last stored, or null before any call.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import java.io.Serializable;

public class AliPayRepairFormChild implements Serializable {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
