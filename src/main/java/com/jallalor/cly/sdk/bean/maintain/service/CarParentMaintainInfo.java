/*
 * Wraps a single CarChildMaintainInfo in its data field, adding it to what BaseBean provides.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CarParentMaintainInfo extends BaseBean {
    private CarChildMaintainInfo data;

    public CarChildMaintainInfo getData() {
        return data;
    }

    public void setData(CarChildMaintainInfo data) {
        this.data = data;
    }
}
