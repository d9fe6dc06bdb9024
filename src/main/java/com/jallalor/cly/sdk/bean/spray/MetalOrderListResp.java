/*
 * Holds a list of MetalOrderInfo entries and widens the inherited success check.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class MetalOrderListResp extends BaseBean {

    private List<MetalOrderInfo> orderList;

    public List<MetalOrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<MetalOrderInfo> orderList) {
        this.orderList = orderList;
    }

    /**
     * Reports success when the base check passes or when the result equals "24001"; the constant
     * comes first, so a null result just yields false.
     */
    @Override
    public boolean isOk() {

        return super.isOk() || "24001".equals(getResult());
    }

}
