/*
 * Stores seven strings: five totals and counts, and a startTime and endTime pair. The accessors
 * store and return the values as given, with no parsing, range or ordering checks. Any arithmetic
 * on these values is left to callers.
 */
package com.jallalor.cly.sdk.bean;

public class Statistical extends BaseBean {

    /**
     * TOTALMILEAGE : 17230
     * TOTALFUELCONSUMPTION : 500
     * TOTALFUELCOSTS : 5500
     * HARDACCELERATIONTIMES : 10
     * RAPIDDECELERATIONTIMES : 1277
     * startTime
     * endTime
     */

    private String endTime;
    /**
     * Nothing here checks that startTime comes before endTime or that either is set.
     */
    private String startTime;
    /**
     * The totals are strings even where the sample values are whole numbers. Callers must parse
     * them and handle null or non-numeric text themselves.
     */
    private String TOTALMILEAGE;
    private String TOTALFUELCONSUMPTION;
    private String TOTALFUELCOSTS;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;

    public String getTOTALMILEAGE() {
        return TOTALMILEAGE;
    }

    public void setTOTALMILEAGE(String TOTALMILEAGE) {
        this.TOTALMILEAGE = TOTALMILEAGE;
    }

    public String getTOTALFUELCONSUMPTION() {
        return TOTALFUELCONSUMPTION;
    }

    public void setTOTALFUELCONSUMPTION(String TOTALFUELCONSUMPTION) {
        this.TOTALFUELCONSUMPTION = TOTALFUELCONSUMPTION;
    }

    public String getTOTALFUELCOSTS() {
        return TOTALFUELCOSTS;
    }

    public void setTOTALFUELCOSTS(String TOTALFUELCOSTS) {
        this.TOTALFUELCOSTS = TOTALFUELCOSTS;
    }

    public String getHARDACCELERATIONTIMES() {
        return HARDACCELERATIONTIMES;
    }

    public void setHARDACCELERATIONTIMES(String HARDACCELERATIONTIMES) {
        this.HARDACCELERATIONTIMES = HARDACCELERATIONTIMES;
    }

    public String getRAPIDDECELERATIONTIMES() {
        return RAPIDDECELERATIONTIMES;
    }

    public void setRAPIDDECELERATIONTIMES(String RAPIDDECELERATIONTIMES) {
        this.RAPIDDECELERATIONTIMES = RAPIDDECELERATIONTIMES;
    }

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
