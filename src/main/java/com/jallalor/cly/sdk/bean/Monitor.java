/*
 * Holds a live vehicle status snapshot: trip status and time, speed, voltage, temperature, RPM,
 * fuel figures, mileage, speeds, harsh driving counts and coordinates, all as strings. Fields are
 * declared among the accessors, and each has a plain getter and setter. isGpsVaild is the one
 * method that tests stored values, reporting whether both coordinate strings are present.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.TextUtils;

public class Monitor extends BaseBean {

    /**
     * Callers compare STATUS against these strings; the class itself never checks or changes
     * STATUS.
     */
    public static final String STATUS_START = "0";
    public static final String STATUS_STOP = "1";

    /**
     * SPEED alone starts at "0", so a fresh Monitor shows a speed string while every other field
     * is null until set.
     */
    private String SPEED = "0";

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String value) {
        this.SPEED = value;
    }

    public String getOIL100KM() {
        return OIL100KM;
    }

    public void setOIL100KM(String value) {
        this.OIL100KM = value;
    }

    public String getLASTKM() {
        return LASTKM;
    }

    public void setLASTKM(String value) {
        this.LASTKM = value;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String value) {
        this.TIME = value;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String value) {
        this.STATUS = value;
    }

    private String STATUS;
    private String TIME;

    private String LASTKM;

    /**
     * 电压
     */
    private String VOLTAGE;

    private String TEMPERATURE;

    private String IDLELONG;

    //发动机转速
    private String RPM;

    //当前实时油量
    private String OILREALTIME;

    //燃油消耗量
    private String OIL;

    /**
     * Coordinates are strings here, unlike the doubles in GPSData, so callers parse them and
     * handle parse failures themselves.
     */
    private String LONGITUDE;
    private String LATITUDE;

    /**
     * 百公里油耗
     */
    private String OIL100KM;

    public String getMILEAGE() {
        return MILEAGE;
    }

    public void setMILEAGE(String value) {
        this.MILEAGE = value;
    }

    /**
     * MILEAGE and LASTKM are separate fields, and neither is derived from the other.
     */
    private String MILEAGE;

    private String DEPARTURETIME;

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String value) {
        this.VOLTAGE = value;
    }

    public String getTEMPERATURE() {
        return TEMPERATURE;
    }

    public void setTEMPERATURE(String value) {
        this.TEMPERATURE = value;
    }

    public String getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(String value) {
        this.IDLELONG = value;
    }

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String value) {
        this.OIL = value;
    }

    public String getDEPARTURETIME() {
        return DEPARTURETIME;
    }

    public void setDEPARTURETIME(String value) {
        this.DEPARTURETIME = value;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String value) {
        this.LONGITUDE = value;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String value) {
        this.LATITUDE = value;
    }

    public String getRPM() {
        return RPM;
    }

    public void setRPM(String value) {
        this.RPM = value;
    }

    public String getOILREALTIME() {
        return OILREALTIME;
    }

    public void setOILREALTIME(String value) {
        this.OILREALTIME = value;
    }

    /**
     * MAXIMUMSPEED and TOPSPEED are stored separately; the class never compares them or derives
     * one from the other.
     */
    private String MAXIMUMSPEED;
    private String TOPSPEED;

    public String getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(String value) {
        this.MAXIMUMSPEED = value;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String value) {
        this.TOPSPEED = value;
    }

    /**
     * These counts are kept as strings, so any sum or comparison needs parsing by the caller
     * first.
     */
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;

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

    /**
     * Returns true only when TextUtils.isEmpty reports neither latitude nor longitude as empty. It
     * does not parse the strings or check their ranges, so text that is not a number still passes.
     */
    public boolean isGpsVaild() {
        return !TextUtils.isEmpty(this.getLATITUDE()) && !TextUtils.isEmpty(this.getLONGITUDE());
    }

    /**
     * These static getters return the same constants as STATUS_START and STATUS_STOP, for callers
     * that prefer a method.
     */
    public static String getStatusStart() {
        return STATUS_START;
    }

    public static String getStatusStop() {
        return STATUS_STOP;
    }
    /*
    * TIME 行程启动时间戳 (sec)
    * STATUS 行程状态 0 行程中; 1 行程结束
    * VOLTAGE 发动机电压 (v)
    * TEMPERATURE 发动机温度 (C)
    * RPM 发动机转速
    * OILREALTIME 当前实时油量 (L)
    * IDLELONG 发动机怠速时长(sec)
    * OIL 燃油消耗量 (L)
    * LASTKM 里程行驶距离 (Km)
    * OIL100KM 百公里燃油消耗(L/100Km)
    * MAXIMUMSPEED 最大速度(Km/h)
    * TOPSPEED 巡航速度 （Km/h）
    * HARDACCELERATIONTIMES 急加速次数(次 <3S,>30Km/h)
    * RAPIDDECELERATIONTIMES 急减速次数(次 <3S,>30Km/h)
    * LATITUDE 纬度
    * LONGITUDE 经度
    *
    * */
}
