/*
 * Holds a list of OrderFormListResponseChild entries under list. OrderFormListResponseParent nests
 * this object as its own data field.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class OrderFormListDataResponseParent extends BaseBean {
    private List<OrderFormListResponseChild> list;

    public List<OrderFormListResponseChild> getList() {
        return list;
    }

    public void setList(List<OrderFormListResponseChild> list) {
        this.list = list;
    }
}
