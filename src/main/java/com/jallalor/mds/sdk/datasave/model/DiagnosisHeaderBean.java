/*
 * Plain holder of four header strings for a diagnosis record. Setters store values as given,
 * including null, and each getter returns an empty string in place of null, so readers can build
 * text without null checks.
 */
package com.jallalor.mds.sdk.datasave.model;

public class DiagnosisHeaderBean {
    private String vin;
    private String brand;
    private String time;
    private String path;

    public String getVin() {
        return vin == null ? "" : vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
