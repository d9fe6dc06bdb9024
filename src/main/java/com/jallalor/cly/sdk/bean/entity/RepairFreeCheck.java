/*
 * Serializable holder that bundles image strings, a free-form parameter map, a
 * RepairBiddingRequest and a second string list. It only stores what callers set.
 */
package com.jallalor.cly.sdk.bean.entity;

import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RepairFreeCheck implements Serializable {

    private List<String> urlBase64;
    /**
     * Java serialization of this object also writes each map value, so every value must be
     * Serializable or writeObject throws NotSerializableException.
     */
    private Map<String, Object> mStringObjectMap;
    private RepairBiddingRequest repairBiddingRequest;
    private  List<String> drr;

    public List<String> getUrlBase64() {
        return urlBase64;
    }

    public void setUrlBase64(List<String> urlBase64) {
        this.urlBase64 = urlBase64;
    }

    /**
     * getmStringObjectMap/setmStringObjectMap and getStringObjectMap/setStringObjectMap read and
     * write the same field. Either pair may be used, and a write through one is seen by the other.
     */
    public Map<String, Object> getmStringObjectMap() {
        return mStringObjectMap;
    }

    public void setmStringObjectMap(Map<String, Object> mStringObjectMap) {
        this.mStringObjectMap = mStringObjectMap;
    }

    public RepairBiddingRequest getRepairBiddingRequest() {
        return repairBiddingRequest;
    }

    public void setRepairBiddingRequest(RepairBiddingRequest repairBiddingRequest) {
        this.repairBiddingRequest = repairBiddingRequest;
    }

    public Map<String, Object> getStringObjectMap() {
        return mStringObjectMap;
    }

    public void setStringObjectMap(Map<String, Object> mStringObjectMap) {
        this.mStringObjectMap = mStringObjectMap;
    }

    public List<String> getDrr() {
        return drr;
    }

    public void setDrr(List<String> drr) {
        this.drr = drr;
    }
}
