/*
 * Holds maintenance details of a vehicle: purchase time, description, image list, and the last and
 * current mileage and time, every value kept as text or as a list of text.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class MaintainDetailInfo implements Serializable {
    private String buyCarTime;
    private String description;
    private List<String> images;
    /**
     * Mileage values are strings, so comparing lastMileage with mileage needs parsing by the
     * caller; nothing here checks their order or format.
     */
    private String lastMileage;
    private String lastTime;
    private String mileage;

    public String getBuyCarTime() {
        return buyCarTime;
    }

    public void setBuyCarTime(String buyCarTime) {
        this.buyCarTime = buyCarTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getLastMileage() {
        return lastMileage;
    }

    public void setLastMileage(String lastMileage) {
        this.lastMileage = lastMileage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
