/*
 * One vehicle in the user's garage. It holds identifiers (id, frame number, vehicle number, plate,
 * sn), state ints, mileage, purchase time, image and owner name. isDefaultVehicle turns the stored
 * isDefault code into a boolean that is true only for 1.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import java.io.Serializable;

/**
 * 车库车辆（ims.bid.passport.vehicle.list）
 */
public class VehicleListBean implements Serializable {
    /**
     * id is a String here, unlike the int ids in the other beans.
     */
    private String id;
    private String frameNumber;
    private String vehicleName;
    private String vehicleNum;
    private String plateNum;
    private String sn;
    /**
     * snState is a raw int whose codes are not defined here.
     */
    private int snState;
    /**
     * Stored as an int, so any value other than 1, including 0, 2 or -1, counts as not default in
     * isDefaultVehicle.
     */
    private int isDefault;
    /**
     * Mileage is an int here but a String in CareRecord, so moving a value between them needs a
     * conversion.
     */
    private int mileage;
    private String buyingTime;
    private String image;
    private String realName;
    /**
     * vehicleCount is a per-entry field, and nothing here ties it to the size of the list the
     * entry arrived in.
     */
    private int vehicleCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getSnState() {
        return snState;
    }

    public void setSnState(int snState) {
        this.snState = snState;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    /**
     * For example, an isDefault of 1 gives true, while 0 or 2 give false.
     */
    public boolean isDefaultVehicle() {
        return isDefault == 1;
    }
}
