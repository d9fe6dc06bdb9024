/*
 * Navigation history entry: a JBTAddress stored in the JBTNaviHistroy table with an extra
 * timestamp in mTime. It can be parcelled to pass between Android components.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "JBTNaviHistroy")
public class JBTNaviHistroy extends JBTAddress {

    @Column(name = "mTime")
    private long mTime;

    public JBTNaviHistroy() {
    }

    /**
     * Copies seven fields from the given address and stamps the entry with the current time in
     * milliseconds. A null argument throws NullPointerException.
     */
    public JBTNaviHistroy(JBTAddress JBTAddress) {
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
        // The parent's fields are written first and mTime last, matching the order in which the
        // Parcel constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mTime);
    }

    protected JBTNaviHistroy(Parcel in) {
        super(in);
        this.mTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<JBTNaviHistroy> CREATOR = new Parcelable.Creator<JBTNaviHistroy>() {
        @Override
        public JBTNaviHistroy createFromParcel(Parcel source) {
            return new JBTNaviHistroy(source);
        }

        @Override
        public JBTNaviHistroy[] newArray(int size) {
            return new JBTNaviHistroy[size];
        }
    };

}
