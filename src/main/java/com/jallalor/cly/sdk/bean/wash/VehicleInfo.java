/*
 * Serializable record of one vehicle's image, vehicleNum, mileage, vehicleType and modelNum, all
 * kept as strings with plain accessors.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

public class VehicleInfo implements Serializable{
    private String image;
    private String vehicleNum;
    private String mileage;
    private String vehicleType;
    private String modelNum;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Prints four fields in braces with quoted values and leaves modelNum out; a null field prints
     * as null, e.g. {image:'null', vehicleNum:'A1', mileage:'10', vehicleType:'car'}.
     */
    @Override
    public String toString() {
        return "{" +
                "image:'" + image + '\'' +
                ", vehicleNum:'" + vehicleNum + '\'' +
                ", mileage:'" + mileage + '\'' +
                ", vehicleType:'" + vehicleType + '\'' +
                '}';
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }
}
