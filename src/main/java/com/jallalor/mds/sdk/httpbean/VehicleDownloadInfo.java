/*
 * One vehicle program's download details: number, version, paths and a cipher string. All are
 * strings stored without checks, and all are null until set.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 一个车型程序的下载信息
 */
public class VehicleDownloadInfo {

    private String ciphercode;
    private String clientpath;
    /**
     * Each item has its own result code, independent of the one on VehicleDownloadBean. Neither
     * code is checked here.
     */
    private String resultcode;
    private String vehiclenum;
    /**
     * A string; nothing here parses or compares versions.
     */
    private String versionnum;
    private String versionpath;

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

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public String getVersionpath() {
        return versionpath;
    }

    public void setVersionpath(String versionpath) {
        this.versionpath = versionpath;
    }
}
