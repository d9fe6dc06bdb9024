/*
 * Trip summary built from a list of Track records and their ids, parcelable so it can be passed
 * between Android components. The constructor sums hard accelerations and rapid decelerations over
 * the non-null tracks. It also keeps the largest TOPSPEED and the largest MAXIMUMSPEED, then
 * raises any negative result to 0. Mileage, fuel, speed average and times are not derived here and
 * stay at their defaults until their setters are called. writeToParcel and the Parcel constructor
 * must list the fields in exactly the same order.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.cly.sdk.bean.Track;

import java.util.List;

public class JBTTrack implements Parcelable {
    private List<Track> mTracks;
    private List<String> ids;

    /**
     * Both lists are kept by reference. The field initializers run before this body even though
     * they are declared below it, so every statistic starts at 0. For example, two tracks with
     * HARDACCELERATION 2 and 3 and TOPSPEED 80 and 95 give upspeed 5 and topspeed 95. A null track
     * list leaves every statistic at 0.
     */
    public JBTTrack(List<String> ids, List<Track> tracks) {
        this.ids = ids;
        mTracks = tracks;
        if (mTracks != null) {
            for (int i = 0; i < mTracks.size(); i++) {
                Track mTrack = mTracks.get(i);
                // Null entries are skipped, so a list with gaps still aggregates its remaining
                // tracks.
                if (mTrack != null) {
                    upspeed += mTrack.getHARDACCELERATION();
                    downspeed += mTrack.getRAPIDDECELERATION();
                    double topSpeed = mTrack.getTOPSPEED();
                    // The running maximum starts at 0, so if every track reports a negative top
                    // speed it stays 0.
                    topspeed = topSpeed >= topspeed ? topSpeed : topspeed;//最高速度
                    int mTopRr = mTrack.getMAXIMUMSPEED();
                    // maxturnspeed takes the largest MAXIMUMSPEED across the tracks, starting from
                    // 0.
                    maxturnspeed = mTopRr >= maxturnspeed ? mTopRr : maxturnspeed;//最大转数
                }
            }
            // The sums go negative only when tracks report negative counts; these checks keep
            // every statistic at 0 or above.
            if (upspeed < 0) {
                upspeed = 0;
            }
            if (downspeed < 0) {
                downspeed = 0;
            }
            if (topspeed < 0) {
                topspeed = 0;
            }
            if (maxturnspeed < 0) {
                maxturnspeed = 0;
            }
        }
    }


    public List<Track> getTracks() {
        return mTracks;
    }

    /**
     * Replacing the tracks does not recompute the statistics, which still reflect the list given
     * to the constructor.
     */
    public void setTracks(List<Track> tracks) {
        mTracks = tracks;
    }

    /**
     * 加速次数
     */
    private int upspeed = 0;

    /**
     * Total RAPIDDECELERATION across the tracks, never below 0 after construction.
     */
    private int downspeed = 0;
    private double topspeed = 0;
    private int maxturnspeed = 0;

    /**
     * This field and the ones below it are filled only by their setters or by unparcelling.
     */
    private double mileage = 0;
    private int idletime;

    private double avgspeed = 0;

    private double traveltime = 0d;
    private double oil = 0;
    private double oilprice = 0;
    private double oil100 = 0;
    private String startTime;
    private String endTime;
    private String timeArr = null;

    public int getUpspeed() {
        return upspeed;
    }

    public void setUpspeed(int upspeed) {
        this.upspeed = upspeed;
    }

    public int getDownspeed() {
        return downspeed;
    }

    public void setDownspeed(int downspeed) {
        this.downspeed = downspeed;
    }

    public double getTopspeed() {
        return topspeed;
    }

    public void setTopspeed(double topspeed) {
        this.topspeed = topspeed;
    }

    public int getMaxturnspeed() {
        return maxturnspeed;
    }

    public void setMaxturnspeed(int maxturnspeed) {
        this.maxturnspeed = maxturnspeed;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getIdletime() {
        return idletime;
    }

    public void setIdletime(int idletime) {
        this.idletime = idletime;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public double getTraveltime() {
        return traveltime;
    }

    public void setTraveltime(double traveltime) {
        this.traveltime = traveltime;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getOilprice() {
        return oilprice;
    }

    public void setOilprice(double oilprice) {
        this.oilprice = oilprice;
    }

    public double getOil100() {
        return oil100;
    }

    public void setOil100(double oil100) {
        this.oil100 = oil100;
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

    public String getTimeArr() {
        return timeArr;
    }

    public void setTimeArr(String timeArr) {
        this.timeArr = timeArr;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists go first, then the numbers, then the strings. The Parcel constructor reads in
        // this exact order, so a new field must be added at the same position in both methods.
        dest.writeStringList(this.ids);
        // Track must itself be Parcelable; the list is read back through Track.CREATOR.
        dest.writeTypedList(this.mTracks);
        dest.writeInt(this.upspeed);
        dest.writeInt(this.downspeed);
        dest.writeDouble(this.topspeed);
        dest.writeInt(this.maxturnspeed);
        dest.writeDouble(this.mileage);
        dest.writeInt(this.idletime);
        dest.writeDouble(this.avgspeed);
        dest.writeDouble(this.traveltime);
        dest.writeDouble(this.oil);
        dest.writeDouble(this.oilprice);
        dest.writeDouble(this.oil100);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.timeArr);
    }

    /**
     * Restores the parcelled statistics as written instead of recomputing them from the tracks. A
     * null ids or tracks list written out comes back as null.
     */
    protected JBTTrack(Parcel in) {
        this.ids = in.createStringArrayList();
        this.mTracks = in.createTypedArrayList(Track.CREATOR);
        this.upspeed = in.readInt();
        this.downspeed = in.readInt();
        this.topspeed = in.readDouble();
        this.maxturnspeed = in.readInt();
        this.mileage = in.readDouble();
        this.idletime = in.readInt();
        this.avgspeed = in.readDouble();
        this.traveltime = in.readDouble();
        this.oil = in.readDouble();
        this.oilprice = in.readDouble();
        this.oil100 = in.readDouble();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.timeArr = in.readString();
    }

    /**
     * Lets Android rebuild a JBTTrack from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<JBTTrack> CREATOR = new Parcelable.Creator<JBTTrack>() {
        @Override
        public JBTTrack createFromParcel(Parcel source) {
            return new JBTTrack(source);
        }

        @Override
        public JBTTrack[] newArray(int size) {
            return new JBTTrack[size];
        }
    };
}
