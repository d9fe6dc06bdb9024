/*
 * Carries a list of CarChildMaintainShops in its data field, adding it to what BaseBean provides;
 * the list is stored and returned as the same reference.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CarParentMaintainShops extends BaseBean {
    private List<CarChildMaintainShops> data;

    public List<CarChildMaintainShops> getData() {
        return data;
    }

    public void setData(List<CarChildMaintainShops> data) {
        this.data = data;
    }
}
