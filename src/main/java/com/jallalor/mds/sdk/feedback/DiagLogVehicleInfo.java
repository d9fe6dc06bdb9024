/*
 * Holds vehicle and diagnostic-device details: an id, a serial number, country, brand, vehicle,
 * VIN and an operation path. Each getter returns "" when its field is null, and clear resets all
 * seven fields to empty strings.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagLogVehicleInfo {

    private String vehicleid    = "";
    private String VciSn        = "";
    private String Country      = "";
    private String Brand        = "";
    private String Vehicle      = "";
    private String VIN   = "";
    private String DiagOperaPath = "";

    public String getVehicle() {
        if (Vehicle == null) {
            return "";
        }
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getDiagOperaPath() {
        if (DiagOperaPath == null)
            return "";
        return DiagOperaPath;
    }

    public void setDiagOperaPath(String diagOperaPath) {
        DiagOperaPath = diagOperaPath;
    }

    public String getCountry() {
        if (Country == null)
            return "";
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getBrand() {
        if (Brand == null)
            return "";
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVehicleid() {
        if (vehicleid == null) {
            return "";
        }
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getVciSN() {
        if (VciSn == null) {
            return "";
        }
        return VciSn;
    }

    public void setVciSn(String vciSn) {
        VciSn = vciSn;
    }

    public String getVIN() {
        if (VIN == null) {
            return "";
        }
        return VIN;
    }

    public void setVIN(String vin) {
        VIN = vin;
    }


    /**
     * In this code only AbsDiagManager.clearModel calls this, for manual uploads whose last
     * problem-type tag was "set". Otherwise the vehicle data persists across init calls.
     */
    public void clear()
    {
        vehicleid = "";
        VciSn = "";
        Country = "";
        Brand = "";
        Vehicle = "";
        VIN = "";
        DiagOperaPath = "";
    }

}
