/*
 * Add-vehicle response type with no fields beyond those inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 添加车辆信息
 **/
public class AddVehicleInfoResponse extends BaseBean {
    public AddVehicleInfoResponse() {
    }
}
