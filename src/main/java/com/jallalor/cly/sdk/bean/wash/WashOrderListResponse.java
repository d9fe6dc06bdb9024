/*
 * Response bean carrying WashOrderBean entries in orderList alongside BaseBean's inherited
 * members; the accessors hand the list reference through unchanged.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class WashOrderListResponse extends BaseBean {

    private List<WashOrderBean> orderList;

    public List<WashOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<WashOrderBean> orderList) {
        this.orderList = orderList;
    }
}
