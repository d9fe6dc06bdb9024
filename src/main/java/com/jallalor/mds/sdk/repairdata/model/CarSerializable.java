/*
 * Holds a brand, series, vehicle and system as a Serializable bean whose getters never return
 * null, substituting an empty string for any unset field.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.io.Serializable;

public class CarSerializable implements Serializable {
    /**
     * 品牌
     */
    private String brand;
    /**
     * 车系
     */
    private String series;
    /**
     * 车型
     */
    private String vehicle;
    /**
     * Unlike the three fields above, system is left out of toString.
     */
    private String system;

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series == null ? "" : series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getVehicle() {
        return vehicle == null ? "" : vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getSystem() {
        return system == null ? "" : system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    @Override
    public String toString() {
        // Joins the fields through the null-safe getters, so brand "A", no series and vehicle "C"
        // give "A >  > C".
        return getBrand() + " > " + getSeries() + " > " + getVehicle();
    }
}
