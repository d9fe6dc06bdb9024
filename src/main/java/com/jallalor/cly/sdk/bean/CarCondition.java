/*
 * Holds fourteen readings, all as strings, beside BaseBean's result fields. Only the average speed
 * has a numeric accessor; every other getter returns the stored text unchanged.
 */
package com.jallalor.cly.sdk.bean;

public class CarCondition extends BaseBean {
    /**
     * Both codes are Strings like FAULT, so compare with equals; this class never checks FAULT
     * against them.
     */
    public static final String FAULT_START_CAR = "0";
    public static final String FAULT_STOP_CAR = "1";

    private String KILOMETER;
    private String VOLTAGE;
    private String FAULT;
    private String OIL;
    private String FUELCONSUMPTION100;
    private String MILE;
    private String STARTTIME;
    private String SUM_KM;
    private String SUM_OIL;
    private String AVESPEED;
    private String HRPM;
    private String TOPSPEED;
    private String FUELCOSTS;
    private String DATATIME;

    public String getKILOMETER() {
        return KILOMETER;
    }

    public void setKILOMETER(String KILOMETER) {
        this.KILOMETER = KILOMETER;
    }

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    public String getFAULT() {
        return FAULT;
    }

    public void setFAULT(String FAULT) {
        this.FAULT = FAULT;
    }

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String OIL) {
        this.OIL = OIL;
    }

    public String getFUELCONSUMPTION100() {
        return FUELCONSUMPTION100;
    }

    public void setFUELCONSUMPTION100(String FUELCONSUMPTION100) {
        this.FUELCONSUMPTION100 = FUELCONSUMPTION100;
    }

    public String getMILE() {
        return MILE;
    }

    public void setMILE(String MILE) {
        this.MILE = MILE;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getSUM_KM() {
        return SUM_KM;
    }

    public void setSUM_KM(String SUM_KM) {
        this.SUM_KM = SUM_KM;
    }

    public String getSUM_OIL() {
        return SUM_OIL;
    }

    public void setSUM_OIL(String SUM_OIL) {
        this.SUM_OIL = SUM_OIL;
    }

    public String getAVESPEED() {
        return AVESPEED;
    }

    public void setAVESPEED(String AVESPEED) {
        this.AVESPEED = AVESPEED;
    }

    public String getHRPM() {
        return HRPM;
    }

    public void setHRPM(String HRPM) {
        this.HRPM = HRPM;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public String getFUELCOSTS() {
        return FUELCOSTS;
    }

    public void setFUELCOSTS(String FUELCOSTS) {
        this.FUELCOSTS = FUELCOSTS;
    }

    public String getDATATIME() {
        return DATATIME;
    }

    public void setDATATIME(String DATATIME) {
        this.DATATIME = DATATIME;
    }

    /**
     * 平均车速，为空、负数或无法解析时返回 0
     *
     * @return
     */
    public double getAVESPEEDDouble() {
        // Traced: null gives 0.0; "55.5" gives 55.5; "-3" parses to -3.0 and is clamped to 0.0; ""
        // or "abc" throws NumberFormatException and yields 0.0. Double.parseDouble trims
        // surrounding whitespace, so " 60 " gives 60.0.
        double aveSpeed;
        if (getAVESPEED() == null) {
            aveSpeed = 0.0;
        } else {
            try {
                aveSpeed = Double.parseDouble(getAVESPEED());
                // The clamp keeps the result at zero or above, so callers need no sign check of
                // their own.
                aveSpeed = aveSpeed < 0 ? 0.0 : aveSpeed;
            } catch (NumberFormatException e) {
                // The failure is only printed; the caller cannot tell an unparseable value from a
                // real 0.
                e.printStackTrace();
                aveSpeed = 0.0;
            }
        }

        return aveSpeed;
    }
}
