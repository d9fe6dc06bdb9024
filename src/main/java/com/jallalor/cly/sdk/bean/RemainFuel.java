/*
 * Holds a remaining-fuel result: a start and end time window as strings plus the OIL readings.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 剩余油量（SERVICE=39）
 */
public class RemainFuel extends BaseBean {
    private String startTime;
    private String endTime;
    /**
     * This list is null until setOILDATA is called, so callers must check it before iterating.
     */
    private List<OIL> OILDATA;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<OIL> getOILDATA() {
        return OILDATA;
    }

    public void setOILDATA(List<OIL> OILDATA) {
        this.OILDATA = OILDATA;
    }
}
