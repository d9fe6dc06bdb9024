/*
 * Holds one GPS sample (status, speed, longitude, latitude, time and an oil consumption string)
 * and makes it Parcelable so Android can pass it between components. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order, and CREATOR is what
 * Android calls to rebuild instances.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GPSData implements Parcelable{

//   "STATUS":—KEY ON TIME - #UTC In Seconds.

    private String STATUS;
    /**
     * SPEED is an int and the coordinates are doubles, so they read as 0 rather than null until
     * set.
     */
    private int SPEED;
    private double LONGITUDE;
    private double LATITUDE;
    private String TIME;
    private String OILCONSUM;
    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String value) {
        this.STATUS = value;
    }

    public int getSPEED() {
        return SPEED;
    }

    public void setSPEED(int value) {
        this.SPEED = value;
    }

    public double getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(double value) {
        this.LONGITUDE = value;
    }

    public double getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(double value) {
        this.LATITUDE = value;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String value) {
        this.TIME = value;
    }
    public String getOILCONSUM() {
        return OILCONSUM;
    }

    public void setOILCONSUM(String value) {
        this.OILCONSUM = value;
    }

    public GPSData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is STATUS, SPEED, LONGITUDE, LATITUDE, TIME, OILCONSUM. Reordering or
        // adding a field here without the same change in the Parcel constructor misreads every
        // value after it.
        dest.writeString(this.STATUS);
        dest.writeInt(this.SPEED);
        dest.writeDouble(this.LONGITUDE);
        dest.writeDouble(this.LATITUDE);
        dest.writeString(this.TIME);
        dest.writeString(this.OILCONSUM);
    }

    protected GPSData(Parcel in) {
        this.STATUS = in.readString();
        this.SPEED = in.readInt();
        this.LONGITUDE = in.readDouble();
        this.LATITUDE = in.readDouble();
        this.TIME = in.readString();
        this.OILCONSUM = in.readString();
    }

    public static final Parcelable.Creator<GPSData> CREATOR = new Parcelable.Creator<GPSData>() {
        @Override
        public GPSData createFromParcel(Parcel source) {
            return new GPSData(source);
        }

        @Override
        public GPSData[] newArray(int size) {
            return new GPSData[size];
        }
    };
}
