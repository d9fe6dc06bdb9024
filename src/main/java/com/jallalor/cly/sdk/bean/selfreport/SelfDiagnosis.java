/*
 * Carries one summary row of a self diagnosis: identifiers, counts, a fault level with its
 * description, a time string and a payment flag, all set and read through plain accessors.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

public class SelfDiagnosis extends BaseBean implements Serializable{

    private String uuid;
    private String brand;
    private int systemCount;
    /**
     * Nothing relates errorCount, normalCount and systemCount; each holds whatever was set, 0 by
     * default.
     */
    private int errorCount;
    /**
     * Kept as text with no parsing or format check.
     */
    private String time;
    /**
     * These accessors come before the diagnose_type field; declaration order has no effect in
     * Java.
     */
    public String getDiagnose_type() {
        return diagnose_type;
    }

    public void setDiagnose_type(String diagnose_type) {
        this.diagnose_type = diagnose_type;
    }

    private String diagnose_type;
    private int normalCount;
    private int faultLevel;
    private String levelDescription;
    /**
     * A Boolean wrapper rather than boolean, so it stays null when never set, and unboxing
     * getPayment() into a boolean then throws NullPointerException.
     */
    private Boolean payment;


    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public Boolean getPayment() {
        return payment;
    }

    public void setPayment(Boolean payment) {
        this.payment = payment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
