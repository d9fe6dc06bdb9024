/*
 * Pairs the BaseBean members with one AliPayRepairFormChild held in data, which is null until
 * setData runs.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AliPayRepairFormParent extends BaseBean {
    private AliPayRepairFormChild data;

    public AliPayRepairFormChild getData() {
        return data;
    }

    public void setData(AliPayRepairFormChild data) {
        this.data = data;
    }
}
