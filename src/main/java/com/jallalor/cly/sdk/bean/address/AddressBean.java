/*
 * One address entry. It holds an id, a contact person and number, province, city, region and
 * street parts plus a free-form address line, coordinates as strings, and a default-state flag. It
 * is Serializable, so it can be written out whole.
 */
package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

/**
 * 收货/服务地址
 */
public class AddressBean implements Serializable {
    private int id;
    /**
     * linkman and contact are plain strings; no format is checked here.
     */
    private String linkman;
    private String contact;
    private String province;
    private String city;
    private String region;
    private String street;
    /**
     * address is kept separately from province, city, region and street, and nothing here
     * assembles one from the others.
     */
    private String address;
    /**
     * Latitude and longitude stay strings and must be parsed before numeric use;
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * defaultState is a raw int with no boolean helper, unlike VehicleListBean, so callers compare
     * the code themselves.
     */
    private int defaultState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getDefaultState() {
        return defaultState;
    }

    public void setDefaultState(int defaultState) {
        this.defaultState = defaultState;
    }
}
