/*
 * One maintenance record, holding the store, mileage, spend, a long timestamp and the list of
 * Program items done. The class is Serializable, so every field type, including Program, must also
 * be Serializable for serialization to succeed.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养记录
 */
public class CareRecord implements Serializable {
    private int id;
    private String maintainStore;
    /**
     * Mileage and spend are kept as strings, so no numeric parsing or rounding happens here.
     */
    private String mileage;
    /**
     * The program list is null until setProgram is called.
     */
    private List<Program> program;
    private String spend;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaintainStore() {
        return maintainStore;
    }

    public void setMaintainStore(String maintainStore) {
        this.maintainStore = maintainStore;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public List<Program> getProgram() {
        return program;
    }

    public void setProgram(List<Program> program) {
        this.program = program;
    }

    public String getSpend() {
        return spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
