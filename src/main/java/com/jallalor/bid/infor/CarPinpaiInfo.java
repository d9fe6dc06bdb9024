/*
 * Holds three String values for one car record, pinpai, pailiang and pailiangId, each read and
 * written through its own getter and setter with no checks, and marks the class Serializable so it
 * can be passed as one object.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

/**
 * 品牌
 *
 */
public class CarPinpaiInfo implements Serializable {
    private  String pinpai;
    private  String pailiang;
    /**
     * pailiangId is stored separately from pailiang, and nothing here checks that the two agree or
     * that either is non-null.
     */
    private  String pailiangId;

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPailiang() {
        return pailiang;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public String getPailiangId() {
        return pailiangId;
    }

    public void setPailiangId(String pailiangId) {
        this.pailiangId = pailiangId;
    }
}
