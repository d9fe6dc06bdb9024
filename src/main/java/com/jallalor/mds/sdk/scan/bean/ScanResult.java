package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ScanResult {
    // GEN-ACC
    private List<ActivateInfo> activateInfoList;
    private long duration;
    private String gps;
    private long startTime;
    private String vehicleName;
    private String vehicleNum;
    private String vinCode;
    private String errorSystemCount;
    private String totalSystemCount;

    public List<ActivateInfo> getActivateInfoList() {
        return activateInfoList;
    }

    public void setActivateInfoList(List<ActivateInfo> activateInfoList) {
        this.activateInfoList = activateInfoList;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getErrorSystemCount() {
        return errorSystemCount;
    }

    public void setErrorSystemCount(String errorSystemCount) {
        this.errorSystemCount = errorSystemCount;
    }

    public String getTotalSystemCount() {
        return totalSystemCount;
    }

    public void setTotalSystemCount(String totalSystemCount) {
        this.totalSystemCount = totalSystemCount;
    }
}
