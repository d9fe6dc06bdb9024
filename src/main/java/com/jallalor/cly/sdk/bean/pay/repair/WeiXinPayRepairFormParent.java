/*
 * Pairs the BaseBean members with one WeiXinPayRepairForm held in data, which is null until
 * setData runs.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WeiXinPayRepairFormParent extends BaseBean {
    private WeiXinPayRepairForm data;

    public WeiXinPayRepairForm getData() {
        return data;
    }

    public void setData(WeiXinPayRepairForm data) {
        this.data = data;
    }
}
