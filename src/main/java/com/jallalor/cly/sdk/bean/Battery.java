/*
 * Holds a battery-voltage result: a start and end time window as strings plus the list of Voltage
 * samples.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 电瓶电压（SERVICE=38）
 */
public class Battery extends BaseBean {
    private String startTime;
    private String endTime;
    /**
     * This list is null until setVOLTAGEDATA is called, so callers must check it before iterating.
     */
    private List<Voltage> VOLTAGEDATA;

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

    public List<Voltage> getVOLTAGEDATA() {
        return VOLTAGEDATA;
    }

    public void setVOLTAGEDATA(List<Voltage> VOLTAGEDATA) {
        this.VOLTAGEDATA = VOLTAGEDATA;
    }
}
