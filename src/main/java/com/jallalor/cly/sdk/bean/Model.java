/*
 * Holds one vehicle model entry as three strings: a model id, MODEL and VEHICLE_NUMBER. Each is
 * read and written directly with no checks.
 */
package com.jallalor.cly.sdk.bean;

public class Model extends BaseBean {
    private String MODELID;
    private String MODEL;
    private String VEHICLE_NUMBER;

    public String getVEHICLE_NUMBER() {
        return VEHICLE_NUMBER;
    }

    public void setVEHICLE_NUMBER(String value) {
        this.VEHICLE_NUMBER = value;
    }

    public String getMODELID() {
        return MODELID;
    }

    public void setMODELID(String value) {
        this.MODELID = value;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String value) {
        this.MODEL = value;
    }
}
