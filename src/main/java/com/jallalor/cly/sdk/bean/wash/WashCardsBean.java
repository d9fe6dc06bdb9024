/*
 * Describes one wash card with an id, a count, two prices and two descriptive texts, plus a select
 * flag. Both prices are kept as strings, so any comparison or sum needs parsing first. Every
 * accessor is a plain field read or write with no validation.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

/**
 * 洗车卡
 */
public class WashCardsBean implements Serializable {
    private int id;
    private int count;
    private String originalPrice;
    private String price;
    private String vehicleTypeDesc;
    private String washTypeDesc;
    /**
     * Defaults to false and lives on the instance itself, so every holder of the same object sees
     * each toggle.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    public void setVehicleTypeDesc(String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }

    public String getWashTypeDesc() {
        return washTypeDesc;
    }

    public void setWashTypeDesc(String washTypeDesc) {
        this.washTypeDesc = washTypeDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
