/*
 * A response wrapper whose vehicleList holds the VehicleListBean entries. The list is null until
 * setVehicleList is called, so check it before iterating.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class VehicleListResponse extends BaseBean {
    private List<VehicleListBean> vehicleList;

    public List<VehicleListBean> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<VehicleListBean> vehicleList) {
        this.vehicleList = vehicleList;
    }
}
