/*
 * Wraps a single MetalOrderInfo under the orderInfo key, which stays null until set or filled in.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MetalOrderDetailsResp extends BaseBean {

    private MetalOrderInfo orderInfo;

    public MetalOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(MetalOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
