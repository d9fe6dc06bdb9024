/*
 * Describes one vehicle through string fields and derives extra values from them. getModelIconUrl
 * builds an image address from the first three characters of modelNum. toVehicleInfo copies
 * selected fields and that address into a VehicleInfo and returns it as JSON. getBrand, getSeries
 * and getModel each split modelName on hyphens and take one position.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.Serializable;

public class CarChildMaintainInfo extends BaseBean implements Serializable {
    private String id;
    private String username;
    private String modelName;//车型名
    private String modelNum;//车型代码
    private String vehicleNum;//车牌号
    private String mileage;//公里数
    private String buyingTime;//购买时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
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

    public String getBuyingTime() {
        return buyingTime;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }


    /**
     * Returns "" when modelNum is null or shorter than three characters. Otherwise it appends the
     * first three characters to the fixed base, so modelNum "ABC123" adds "ABC".
     */
    public String getModelIconUrl() {
        if (getModelNum() != null && getModelNum().length() >= 3) {
            String carIconBaseUrl = "http://api-online-test.example/v1/?method=ims.vehicle.brand.image.get&number=";
            StringBuilder urlString = new StringBuilder();
            urlString.append(carIconBaseUrl);
            urlString.append(getModelNum().substring(0, 3));
            return urlString.toString();
        }
        return "";
    }

    /**
     * The image comes from getModelIconUrl and may be "". The result is a JSON string, not the
     * VehicleInfo object itself.
     */
    public String toVehicleInfo() {

        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setImage(getModelIconUrl());
        vehicleInfo.setVehicleNum(getVehicleNum());
        vehicleInfo.setModelNum(getModelNum());
        vehicleInfo.setVehicleType(getModelName());
        vehicleInfo.setMileage(getMileage());

        return GsonUtils.toJsonStr(vehicleInfo);

    }

    /**
     * Returns the first hyphen-separated part: "A-B-C" gives "A", and a name with no hyphen is
     * returned whole. Because split drops trailing empty strings, "-" produces an empty array, so
     * the length check returns "" there instead of failing.
     */
    public String getBrand() {
        if (modelName != null) {
            String modelSplits[] = modelName.split("-");
            if (modelSplits.length >= 1) {
                return modelSplits[0];
            }
        }
        return "";
    }

    /**
     * Second part of modelName: "A-B-C" gives "B", while "A" or "A-" gives "".
     */
    public String getSeries() {
        if (modelName != null) {
            String modelSplits[] = modelName.split("-");
            if (modelSplits.length >= 2) {
                return modelSplits[1];
            }
        }
        return "";
    }

    /**
     * Third part of modelName: "A-B-C" gives "C", while "A-B" gives "".
     */
    public String getModel() {
        if (modelName != null) {
            String modelSplits[] = modelName.split("-");
            if (modelSplits.length >= 3) {
                return modelSplits[2];
            }
        }
        return "";
    }
}
