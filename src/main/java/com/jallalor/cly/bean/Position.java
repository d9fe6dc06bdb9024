/*
 * Plain serializable holder for an administrative location (province, city, district, street) plus
 * a GPS text. Every field stays null until it is set, and none of the values is checked.
 */
package com.jallalor.cly.bean;

import java.io.Serializable;

/**
 * 上传诊断报告时附带的位置（extInfo，JSON）；gps 为 WGS-84 的 "lng,lat"。
 */
public class Position implements Serializable {
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * The setter accepts any string unchecked. Here longitude comes first, the opposite of
     * JBTAddress's separate lat/lng fields.
     */
    private String gps;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
