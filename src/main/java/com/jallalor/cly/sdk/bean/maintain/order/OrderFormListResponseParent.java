/*
 * Outer layer of the order list structure. Its data field holds an
 * OrderFormListDataResponseParent, which in turn holds the list of child entries.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OrderFormListResponseParent extends BaseBean {

    private OrderFormListDataResponseParent data;

    public OrderFormListDataResponseParent getData() {
        return data;
    }

    public void setData(OrderFormListDataResponseParent data) {
        this.data = data;
    }

}
