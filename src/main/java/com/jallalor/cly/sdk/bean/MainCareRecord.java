/*
 * A response wrapper whose data list holds the CareRecord entries; data is null until setData is
 * called.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 车辆保养记录列表
 */
public class MainCareRecord extends BaseBean {
    private List<CareRecord> data;

    public List<CareRecord> getData() {
        return data;
    }

    public void setData(List<CareRecord> data) {
        this.data = data;
    }
}
