/*
 * Response bean holding a single WashOrderBean as order, in addition to whatever BaseBean
 * supplies.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetOrderResponse extends BaseBean {

    private WashOrderBean order;

    public WashOrderBean getOrder() {
        return order;
    }

    public void setOrder(WashOrderBean order) {
        this.order = order;
    }
}
