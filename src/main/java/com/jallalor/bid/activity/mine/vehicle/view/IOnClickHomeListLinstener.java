/*
 * Callbacks that a vehicle list row fires with its VehicleListBean, for edit, delete, device
 * binding and default-vehicle actions.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

public interface IOnClickHomeListLinstener {
    //编辑车辆
    void editVehicleInfo(VehicleListBean vehicleListBean);
    //删除车辆
    void delVehicleInfo(VehicleListBean vehicleListBean);
    //绑定设备
    void boundSn(VehicleListBean vehicleListBean);
    //设为默认车辆
    void setAuto(VehicleListBean vehicleListBean);
}
