/*
 * One detection station, made of an sn, an agency, an address, a distance string, a gps string and
 * a collection int.
 */
package com.jallalor.cly.sdk.bean.detection;

import java.io.Serializable;

/**
 * 检测桩
 */
public class SelfDetectPileBean implements Serializable {
    private String sn;
    private String agency;
    private String address;
    /**
     * distance and gps are strings, so any parsing into numbers or coordinates happens outside
     * this class.
     */
    private String distance;
    private String gps;
    /**
     * collection is a raw int whose codes are not defined here.
     */
    private int collection;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
