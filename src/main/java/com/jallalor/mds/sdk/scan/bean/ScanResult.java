package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

/**
 * 一次车辆扫描的结果：车辆信息、各系统的激活信息、用时和位置
 */
public class ScanResult {

    private List<ActivateInfo> activateInfoList;
    private long duration;
    private String gps;
    private long startTime;
    private String vehicleName;
    private String vehicleNum;
    private String vinCode;
    private int errorSystemCount;
    private int totalSystemCount;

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

    public int getErrorSystemCount() {
        return errorSystemCount;
    }

    public void setErrorSystemCount(int errorSystemCount) {
        this.errorSystemCount = errorSystemCount;
    }

    public int getTotalSystemCount() {
        return totalSystemCount;
    }

    public void setTotalSystemCount(int totalSystemCount) {
        this.totalSystemCount = totalSystemCount;
    }
}
