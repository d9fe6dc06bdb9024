/*
 * Describes a place with a name, coordinates, address, city and distance. The fields map to
 * database columns through @Column, and the object travels between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order: id,
 * name, lat, lng, distance, address, city.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;

/**
 * 地点：名称、坐标（百度 BD-09）、地址、城市、距离。
 * 导航/搜索历史（JBTNaviHistroy、JBTSearchHistroy）继承它存入 data.db。
 */
public class JBTAddress implements Parcelable {

    /**
     * Primary key column; it is 0 on a new object until setId is called.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "lat")
    private double lat;
    @Column(name = "lng")
    private double lng;
    /**
     * Neither constructor sets it, so it defaults to 0.
     */
    @Column(name = "distance")
    private double distance;
    @Column(name = "address")
    private String address;
    @Column(name = "city")
    private String city;

    public JBTAddress() {
    }

    public JBTAddress(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 有地址文字的才是一个具体地点; 没有的只是关键字 (或代表多个地点) */
    public boolean hasAddress() {
        // Example: null or "" returns false, while any non-empty text returns true.
        return address != null && address.length() > 0;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with JBTAddress(Parcel); a new field must be added at the same
        // position in both.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.distance);
        dest.writeString(this.address);
        dest.writeString(this.city);
    }

    /**
     * Protected, so a subclass can call it from its own parcel constructor to read these seven
     * values first.
     */
    protected JBTAddress(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.distance = in.readDouble();
        this.address = in.readString();
        this.city = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor and always yields plain JBTAddress
     * objects.
     */
    public static final Creator<JBTAddress> CREATOR = new Creator<JBTAddress>() {
        @Override
        public JBTAddress createFromParcel(Parcel source) {
            return new JBTAddress(source);
        }

        @Override
        public JBTAddress[] newArray(int size) {
            return new JBTAddress[size];
        }
    };
}
