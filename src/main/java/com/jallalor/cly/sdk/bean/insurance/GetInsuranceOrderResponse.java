/*
 * Wraps one OrderDetailsBean over BaseBean's fields. Since that bean declares no fields, only
 * whether it is null tells the caller anything.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetInsuranceOrderResponse extends BaseBean {
    private OrderDetailsBean orderDetails;

    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetailsBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public static class OrderDetailsBean implements Serializable {
    }
}
