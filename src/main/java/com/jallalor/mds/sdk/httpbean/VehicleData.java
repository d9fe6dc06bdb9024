package com.jallalor.mds.sdk.httpbean;

public class VehicleData {
    // GEN-ACC
    private String sortLetter;
    private String ciphercode;
    private String clientpath;
    private String lifecycle;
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

    public String getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(String lifecycle) {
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
}
