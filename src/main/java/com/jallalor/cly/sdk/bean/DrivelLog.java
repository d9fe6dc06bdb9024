/*
 * Carries one trip's figures as eighteen strings and implements Parcelable so instances can travel
 * inside an Android Parcel. It does not extend BaseBean, so it has no result fields or isOk.
 * writeToParcel and the Parcel constructor form a pair that writes and reads fields in one fixed
 * order, and CREATOR hands each Parcel to that constructor.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivelLog implements Parcelable {
    /**
     * Every value, speeds, counts and times included, is kept as text with no parsing, so a
     * malformed number only surfaces when a caller parses it.
     */
    private String TRAVELTIME;
    private String MILEAGE;//已行驶里程
    private String FUELCONSUMPTION;//油耗
    private String FUELCOSTS;
    private String HUNDREDKILOMETERS;//百公里加速时间
    private String AVERAGESPEED;//平均车速
    private String TOPSPEED;//最高车速
    private String MAXIMUMSPEED;//瞬时最高车速
    private String IDLELONG;//怠速时间
    private String HARDACCELERATIONTIMES;//急加速次数
    private String RAPIDDECELERATIONTIMES;//急减速次数
    private String DEPARTURETIME;//出发时间
    private String ARRIVALTIME;//到达时间
    /**
     * FROMPOS/TOPOS and FROM/DESTINANTION are separate pairs, each written and read on its own;
     * setting one pair leaves the other untouched.
     */
    private String FROMPOS;//出发点
    private String TOPOS;//目的地
    private String FROM;//出发位置
    private String DESTINANTION;//目的位置
    private String ID;//行程id


    /**
     * Android looks up this public static CREATOR field to rebuild instances: createFromParcel
     * delegates to the protected constructor, and newArray returns a typed array of the requested
     * size.
     */
    public static final Parcelable.Creator<DrivelLog> CREATOR = new Parcelable.Creator<DrivelLog>() {

        public DrivelLog createFromParcel(Parcel source) {
            return new DrivelLog(source);
        }

        public DrivelLog[] newArray(int size) {
            return new DrivelLog[size];
        }

    };

    public String getTRAVELTIME() {
        return TRAVELTIME;
    }

    public void setTRAVELTIME(String TRAVELTIME) {
        this.TRAVELTIME = TRAVELTIME;
    }

    public String getMILEAGE() {
        return MILEAGE;
    }

    public void setMILEAGE(String MILEAGE) {
        this.MILEAGE = MILEAGE;
    }

    public String getFUELCONSUMPTION() {
        return FUELCONSUMPTION;
    }

    public void setFUELCONSUMPTION(String FUELCONSUMPTION) {
        this.FUELCONSUMPTION = FUELCONSUMPTION;
    }

    public String getFUELCOSTS() {
        return FUELCOSTS;
    }

    public void setFUELCOSTS(String FUELCOSTS) {
        this.FUELCOSTS = FUELCOSTS;
    }

    public String getHUNDREDKILOMETERS() {
        return HUNDREDKILOMETERS;
    }

    public void setHUNDREDKILOMETERS(String HUNDREDKILOMETERS) {
        this.HUNDREDKILOMETERS = HUNDREDKILOMETERS;
    }

    public String getAVERAGESPEED() {
        return AVERAGESPEED;
    }

    public void setAVERAGESPEED(String AVERAGESPEED) {
        this.AVERAGESPEED = AVERAGESPEED;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public String getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(String MAXIMUMSPEED) {
        this.MAXIMUMSPEED = MAXIMUMSPEED;
    }

    public String getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(String IDLELONG) {
        this.IDLELONG = IDLELONG;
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

    public String getDEPARTURETIME() {
        return DEPARTURETIME;
    }

    public void setDEPARTURETIME(String DEPARTURETIME) {
        this.DEPARTURETIME = DEPARTURETIME;
    }

    public String getARRIVALTIME() {
        return ARRIVALTIME;
    }

    public void setARRIVALTIME(String ARRIVALTIME) {
        this.ARRIVALTIME = ARRIVALTIME;
    }

    public String getFROMPOS() {
        return FROMPOS;
    }

    public void setFROMPOS(String FROMPOS) {
        this.FROMPOS = FROMPOS;
    }

    public String getTOPOS() {
        return TOPOS;
    }

    public void setTOPOS(String TOPOS) {
        this.TOPOS = TOPOS;
    }

    public String getFROM() {
        return FROM;
    }

    public void setFROM(String FROM) {
        this.FROM = FROM;
    }

    public String getDESTINANTION() {
        return DESTINANTION;
    }

    public void setDESTINANTION(String DESTINANTION) {
        this.DESTINANTION = DESTINANTION;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eighteen fields with writeString, which accepts null, in the exact order the
     * Parcel constructor reads them. Adding, removing or reordering a field here without the same
     * change there shifts every later value; swapping MILEAGE and FUELCONSUMPTION, for example,
     * would make each read back as the other. flags is unused.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TRAVELTIME);
        dest.writeString(this.MILEAGE);
        dest.writeString(this.FUELCONSUMPTION);
        dest.writeString(this.FUELCOSTS);
        dest.writeString(this.HUNDREDKILOMETERS);
        dest.writeString(this.AVERAGESPEED);
        dest.writeString(this.TOPSPEED);
        dest.writeString(this.MAXIMUMSPEED);
        dest.writeString(this.IDLELONG);
        dest.writeString(this.HARDACCELERATIONTIMES);
        dest.writeString(this.RAPIDDECELERATIONTIMES);
        dest.writeString(this.DEPARTURETIME);
        dest.writeString(this.ARRIVALTIME);
        dest.writeString(this.FROMPOS);
        dest.writeString(this.TOPOS);
        dest.writeString(this.FROM);
        dest.writeString(this.DESTINANTION);
        dest.writeString(this.ID);
    }

    /**
     * No-argument constructor for code that fills fields through the setters.
     */
    public DrivelLog() {
    }

    /**
     * Reads the eighteen strings back in the order writeToParcel wrote them; Parcel reads are
     * positional, so this sequence alone links each value to its field.
     */
    protected DrivelLog(Parcel in) {
        this.TRAVELTIME = in.readString();
        this.MILEAGE = in.readString();
        this.FUELCONSUMPTION = in.readString();
        this.FUELCOSTS = in.readString();
        this.HUNDREDKILOMETERS = in.readString();
        this.AVERAGESPEED = in.readString();
        this.TOPSPEED = in.readString();
        this.MAXIMUMSPEED = in.readString();
        this.IDLELONG = in.readString();
        this.HARDACCELERATIONTIMES = in.readString();
        this.RAPIDDECELERATIONTIMES = in.readString();
        this.DEPARTURETIME = in.readString();
        this.ARRIVALTIME = in.readString();
        this.FROMPOS = in.readString();
        this.TOPOS = in.readString();
        this.FROM = in.readString();
        this.DESTINANTION = in.readString();
        this.ID = in.readString();
    }
}
