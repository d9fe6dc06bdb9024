/*
 * Holds trip figures (idle length, maximum, average and top speed, and hard-acceleration and
 * rapid-deceleration counts) plus a list of GPSData points. It implements Parcelable so it can
 * travel inside an Android Parcel. writeToParcel and the Parcel constructor handle the same seven
 * fields in the same order, and CREATOR routes unparcelling through that constructor. Tracks
 * relies on this CREATOR to rebuild its list.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Track extends BaseBean implements Parcelable {

    /**
     * IDLELONG : 1831
     * MAXIMUMSPEED : 16
     * AVERAGESPEED : 6.57
     * TOPSPEED : 100.21
     * HARDACCELERATION : 5
     * RAPIDDECELERATION : 2
     */

    private int IDLELONG;
    private int MAXIMUMSPEED;
    private double AVERAGESPEED;
    private double TOPSPEED;
    /**
     * The explicit zeros match the int default, so a Track built empty reports zero events until
     * they are set.
     */
    private int HARDACCELERATION = 0;
    private int RAPIDDECELERATION = 0;

    /**
     * COORDS : {"LC":"","LA":"","LO":"","AL":""}
     * TIME : 20160626170901
     */

    private List<GPSData> GPSDATA;

    public int getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(int IDLELONG) {
        this.IDLELONG = IDLELONG;
    }

    public int getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(int MAXIMUMSPEED) {
        this.MAXIMUMSPEED = MAXIMUMSPEED;
    }

    public double getAVERAGESPEED() {
        return AVERAGESPEED;
    }

    public void setAVERAGESPEED(double AVERAGESPEED) {
        this.AVERAGESPEED = AVERAGESPEED;
    }

    public double getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(double TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public int getHARDACCELERATION() {
        return HARDACCELERATION;
    }

    public void setHARDACCELERATION(int HARDACCELERATION) {
        this.HARDACCELERATION = HARDACCELERATION;
    }

    public int getRAPIDDECELERATION() {
        return RAPIDDECELERATION;
    }

    public void setRAPIDDECELERATION(int RAPIDDECELERATION) {
        this.RAPIDDECELERATION = RAPIDDECELERATION;
    }

    public List<GPSData> getGPSDATA() {
        return GPSDATA;
    }

    public void setGPSDATA(List<GPSData> GPSDATA) {
        this.GPSDATA = GPSDATA;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the fixed order int, int, double, double, int, int, list, and the
        // Parcel constructor reads them back in that order. Changing one side only shifts every
        // later read. Only Track's own fields are written; anything held in BaseBean does not
        // cross the parcel.
        dest.writeInt(this.IDLELONG);
        dest.writeInt(this.MAXIMUMSPEED);
        dest.writeDouble(this.AVERAGESPEED);
        dest.writeDouble(this.TOPSPEED);
        dest.writeInt(this.HARDACCELERATION);
        dest.writeInt(this.RAPIDDECELERATION);
        // GPSData must be Parcelable for writeTypedList. A null list is written as a -1 marker and
        // comes back as null, not as an empty list.
        dest.writeTypedList(this.GPSDATA);
    }

    /**
     * A public empty constructor sits alongside the Parcel one so a Track can also be built and
     * then filled through setters.
     */
    public Track() {
    }

    /**
     * Mirrors writeToParcel's order exactly; CREATOR calls it to rebuild instances.
     */
    protected Track(Parcel in) {
        this.IDLELONG = in.readInt();
        this.MAXIMUMSPEED = in.readInt();
        this.AVERAGESPEED = in.readDouble();
        this.TOPSPEED = in.readDouble();
        this.HARDACCELERATION = in.readInt();
        this.RAPIDDECELERATION = in.readInt();
        this.GPSDATA = in.createTypedArrayList(GPSData.CREATOR);
    }

    /**
     * Required by Parcelable; Tracks passes it to createTypedArrayList to rebuild each element.
     */
    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
