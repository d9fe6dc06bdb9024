/*
 * Callbacks for the vehicle list screen, in four groups: fetching the list, deleting a vehicle,
 * changing the default vehicle and unbinding a device. Each group has a request method and result
 * methods for success or error, and listing also has separate callbacks for an expired token and
 * an empty result.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface VehicleHomeListView extends BaseView {

    //=======获取车辆列表
    void getVehicleListRequest();

    void getVehicleListTokenTimeOut(String tokenTimeOut);

    void getVehicleListSuccess(List<VehicleListBean> vehicleListBeans);

    void getVehicleListErrors(String errors);

    void getVehicleListEmpty();

    //=======删除车辆信息
    void delVehicleRequest(String vin, VehicleListBean vehicleBean);

    void delVehicleInfoErrors(String errors);

    void delVehicleInfoSuccess(VehicleListBean vehicleListBean);

    //=======修改默认车辆
    void updateDefaultVehicleRequest(VehicleListBean vehicleListBean);

    void updateDefaultVehicleSuccess(VehicleListBean vehicleListBean);

    //========解绑设备
    void unBoundSnRequest(String unbind, String token, VehicleListBean vehicleListBean);

    void unBoundSnResultSuccess(BaseBean baseBean, VehicleListBean vehicleListBean);

    void unBoundSnResultErrors(String errorsMsg);
}
