/*
 * Contract between the vehicle edit screen and its presenter: a getter and setter for each form
 * field, callbacks for the add outcome, and the two triggers that build and send the add or update
 * request.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.core.base.view.BaseView;

public interface VehicleInfoEditView extends BaseView {
    String getVehicleInfoName();


    void setVehicleInfoName(String vehicleName);

    String getVehicleInfoNum();

    void setVehicleInfoNum(String vehicleNum);

    String getPlateNum();

    void setPlateNum(String plateNum);

    String getMileage();

    void setMileage(String mileage);

    String getBuyingTime();

    void setBuyingTime(String buyingTime);

    void addVehicleInfoSuccess(AddVehicleInfoResponse addVehicleInfoResponse);

    void addVehicleInfoErrors(String msg);

    void addVehicleInfoPlateExistsErrors(String msg);

    void addVehicleInfoRequest();

    void updateVehicleInfoRequest();
}
