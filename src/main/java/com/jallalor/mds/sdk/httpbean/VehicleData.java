/*
 * Holds one vehicle diagnostic program entry from the vehicle list that NetVehicleDataBean
 * carries. All fields are plain data with no checks. Strings are null and numbers are 0 until set.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 一个车型诊断程序：编号、版本、下载地址、密码和安装目录
 */
public class VehicleData {

    private String sortLetter;
    private String ciphercode;
    private String clientpath;
    /**
     * A raw int; no range is enforced here.
     */
    private int lifecycle;
    private String maxver;
    private String vehicleBrand;
    private String vehiclenum;
    private String versionpath;

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getCiphercode() {
        return ciphercode;
    }

    public void setCiphercode(String ciphercode) {
        this.ciphercode = ciphercode;
    }

    public String getClientpath() {
        return clientpath;
    }

    public void setClientpath(String clientpath) {
        this.clientpath = clientpath;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getMaxver() {
        return maxver;
    }

    public void setMaxver(String maxver) {
        this.maxver = maxver;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getVersionpath() {
        return versionpath;
    }

    public void setVersionpath(String versionpath) {
        this.versionpath = versionpath;
    }

    /**
     * Declared after the methods, but it is an ordinary field like the rest. As a long it reads 0
     * when the entry carries no size, and large sizes fit.
     */
    private long filesize;

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
}
