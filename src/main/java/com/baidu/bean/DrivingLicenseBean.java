/*
 * Mutable holder for the results of vehicle license recognition. It has string fields for the
 * recognized values, an image path and a flag telling which side of the license was read.
 * DriverLicenseCallback passes an instance both on success and, carrying the image path, on error.
 */
package com.baidu.bean;

/**
 * 行驶证识别结果
 */
public class DrivingLicenseBean {

    /**
     * Defaults to false, so a bean built without calling setBack reads as the front side.
     */
    private boolean back;
    private String carNum;
    private String name;
    private String registerDate;
    private String branchType;
    private String engineSn;
    private String employType;
    private String vin;
    /**
     * Can be the only field set when the bean is handed to DriverLicenseCallback.onError.
     */
    private String imagePath;

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getBranchType() {
        return branchType;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public String getEngineSn() {
        return engineSn;
    }

    public void setEngineSn(String engineSn) {
        this.engineSn = engineSn;
    }

    public String getEmployType() {
        return employType;
    }

    public void setEmployType(String employType) {
        this.employType = employType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
