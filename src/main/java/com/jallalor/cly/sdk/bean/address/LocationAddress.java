/*
 * Holds an address resolved from positioning. It has the same province, city, region, street and
 * address parts as AddressBean, but keeps the coordinates as a LatLng object instead of two
 * strings.
 */
package com.jallalor.cly.sdk.bean.address;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 定位得到的地址
 */
public class LocationAddress implements Serializable {
    private String province;
    private String city;
    private String region;
    private String street;
    private String address;
    /**
     * LatLng must itself be Serializable for this class to be written out; otherwise writeObject
     * throws NotSerializableException. The field is null until set.
     */
    private LatLng latLng;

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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

}
