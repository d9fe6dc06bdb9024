/*
 * Response for fetching vehicle information, holding one VehicleListBean in data on top of
 * BaseBean; data stays null until set.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * @Notes 获取车辆信息
 **/
public class GetVehicleInfoResponse extends BaseBean {

    private VehicleListBean data;

    public VehicleListBean getData() {
        return data;
    }

    public void setData(VehicleListBean data) {
        this.data = data;
    }
}
