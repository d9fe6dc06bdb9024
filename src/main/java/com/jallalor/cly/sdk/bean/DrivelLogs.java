/*
 * Holds one driving-log result: trip totals such as mileage, fuel use and cost, speeds, idle
 * length and harsh acceleration or braking counts, plus a COUNT string, a list of DrivelLog
 * entries and a start and end time. Every value is kept exactly as set, with numbers stored as
 * strings, so callers parse them and must handle null for anything never set. Nothing ties COUNT
 * to the size of DRIVELLOGS, because the two are set independently.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DrivelLogs extends BaseBean {
    private String TOTALTRAVELTIME;
    private String TOTALMILEAGE;
    private String FUELCONSUMPTION;
    private String FUELCOSTS;
    private String HUNDREDKILOMETERS;
    private String AVERAGESPEED;
    private String TOPSPEED;
    /**
     * MAXIMUMSPEED and TOPSPEED are separate fields with separate accessors, and setting one
     * leaves the other untouched.
     */
    private String MAXIMUMSPEED;
    private String IDLELONG;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    private String COUNT;
    /**
     * The fully qualified java.util.List names the same type as the imported List.
     */
    private java.util.List<DrivelLog> DRIVELLOGS;

    public String getTOTALTRAVELTIME() {
        return TOTALTRAVELTIME;
    }

    public void setTOTALTRAVELTIME(String value) {
        this.TOTALTRAVELTIME = value;
    }

    public String getTOTALMILEAGE() {
        return TOTALMILEAGE;
    }

    public void setTOTALMILEAGE(String value) {
        this.TOTALMILEAGE = value;
    }

    public String getFUELCONSUMPTION() {
        return FUELCONSUMPTION;
    }

    public void setFUELCONSUMPTION(String value) {
        this.FUELCONSUMPTION = value;
    }

    public String getFUELCOSTS() {
        return FUELCOSTS;
    }

    public void setFUELCOSTS(String value) {
        this.FUELCOSTS = value;
    }

    public String getHUNDREDKILOMETERS() {
        return HUNDREDKILOMETERS;
    }

    public void setHUNDREDKILOMETERS(String value) {
        this.HUNDREDKILOMETERS = value;
    }

    public String getAVERAGESPEED() {
        return AVERAGESPEED;
    }

    public void setAVERAGESPEED(String value) {
        this.AVERAGESPEED = value;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String value) {
        this.TOPSPEED = value;
    }
    public String getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(String value) {
        this.MAXIMUMSPEED = value;
    }
    public String getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(String value) {
        this.IDLELONG = value;
    }

    public String getHARDACCELERATIONTIMES() {
        return HARDACCELERATIONTIMES;
    }

    public void setHARDACCELERATIONTIMES(String value) {
        this.HARDACCELERATIONTIMES = value;
    }

    public String getRAPIDDECELERATIONTIMES() {
        return RAPIDDECELERATIONTIMES;
    }

    public void setRAPIDDECELERATIONTIMES(String value) {
        this.RAPIDDECELERATIONTIMES = value;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String value) {
        this.COUNT = value;
    }

    public List<DrivelLog> getDRIVELLOGS() {
        return DRIVELLOGS;
    }

    /**
     * Stores the given list reference itself and accepts null, so later changes to the caller's
     * list show through getDRIVELLOGS.
     */
    public void setDRIVELLOGS(List<DrivelLog> DRIVELLOGS) {
        this.DRIVELLOGS = DRIVELLOGS;
    }

    /**
     * startTime and endTime use lower-case names, unlike the upper-case fields above, so any
     * lookup by field name must match that spelling.
     */
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
