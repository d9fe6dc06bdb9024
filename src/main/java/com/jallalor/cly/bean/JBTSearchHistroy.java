/*
 * Search history entry built the same way as the navigation history but mapped to the
 * JBTSearchHistroy table. It is a JBTAddress plus a millisecond timestamp, persisted through the
 * dbutils annotations and parcelable.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "JBTSearchHistroy")
public class JBTSearchHistroy extends JBTAddress implements Parcelable {
    @Column(name = "mTime")
    private long mTime;

    public JBTSearchHistroy() {
    }

    /**
     * Copies name, coordinates, distance, address, city and id from the source address, then sets
     * the time to now. Passing null throws NullPointerException.
     */
    public JBTSearchHistroy(JBTAddress JBTAddress) {
        setName(JBTAddress.getName());
        setLat(JBTAddress.getLat());
        setLng(JBTAddress.getLng());
        setDistance(JBTAddress.getDistance());
        setAddress(JBTAddress.getAddress());
        setCity(JBTAddress.getCity());
        setId(JBTAddress.getId());
        setTime(System.currentTimeMillis());
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters: super writes first and mTime is appended last. The Parcel constructor
        // must read in that same sequence, or every value after the mismatch would shift.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mTime);
    }

    protected JBTSearchHistroy(Parcel in) {
        super(in);
        this.mTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator required by Parcelable; newArray only allocates an array of null slots.
     */
    public static final Parcelable.Creator<JBTSearchHistroy> CREATOR = new Parcelable.Creator<JBTSearchHistroy>() {
        @Override
        public JBTSearchHistroy createFromParcel(Parcel source) {
            return new JBTSearchHistroy(source);
        }

        @Override
        public JBTSearchHistroy[] newArray(int size) {
            return new JBTSearchHistroy[size];
        }
    };


}
