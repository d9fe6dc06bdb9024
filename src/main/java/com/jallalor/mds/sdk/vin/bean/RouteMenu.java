/*
 * Menu table row holding a vds value, country and brand names each in cn and zn forms, and an
 * image name. The column name constants let queries name the same columns that the field
 * annotations map. The class is Parcelable, so rows can be passed between Android components:
 * writeToParcel writes the six strings and the Parcel constructor reads them back through CREATOR.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "menu")
public class RouteMenu implements Parcelable {
    /**
     * Each constant is used in its field's Column annotation, so a query built with the constant
     * and the stored column cannot drift apart.
     */
    public static final String COLUMN_VDS = "vds";
    public static final String COLUMN_CN_COUNTRY = "cnCountry";
    public static final String COLUMN_ZN_COUNTRY = "znCountry";
    public static final String COLUMN_CN_BRAND = "cnBrand";
    public static final String COLUMN_ZN_BRAND = "znBrand";
    public static final String COLUMN_IMG_NAME = "imgName";

    @Column(name = COLUMN_VDS)
    private String vds;
    @Column(name = COLUMN_CN_COUNTRY)
    private String cnCountry;
    @Column(name = COLUMN_ZN_COUNTRY)
    private String znCountry;
    @Column(name = COLUMN_CN_BRAND)
    private String cnBrand;
    @Column(name = COLUMN_ZN_BRAND)
    private String znBrand;
    @Column(name = COLUMN_IMG_NAME)
    private String imgName;

    /**
     * The no-argument constructor is kept for the database layer and for callers that fill the
     * fields through setters.
     */
    public RouteMenu() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Changing the order or
     * count on one side but not the other would put values into the wrong fields.
     */
    protected RouteMenu(Parcel parcel) {
        vds = parcel.readString();
        cnCountry = parcel.readString();
        znCountry = parcel.readString();
        cnBrand = parcel.readString();
        znBrand = parcel.readString();
        imgName = parcel.readString();
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getCnCountry() {
        return cnCountry;
    }

    public void setCnCountry(String cnCountry) {
        this.cnCountry = cnCountry;
    }

    public String getZnCountry() {
        return znCountry;
    }

    public void setZnCountry(String znCountry) {
        this.znCountry = znCountry;
    }

    public String getCnBrand() {
        return cnBrand;
    }

    public void setCnBrand(String cnBrand) {
        this.cnBrand = cnBrand;
    }

    public String getZnBrand() {
        return znBrand;
    }

    public void setZnBrand(String znBrand) {
        this.znBrand = znBrand;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the row holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vds);
        dest.writeString(cnCountry);
        dest.writeString(znCountry);
        dest.writeString(cnBrand);
        dest.writeString(znBrand);
        dest.writeString(imgName);
    }

    /**
     * Android looks up this static field by name to recreate rows from a Parcel, and newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<RouteMenu> CREATOR = new Creator<RouteMenu>() {
        @Override
        public RouteMenu createFromParcel(Parcel in) {
            return new RouteMenu(in);
        }

        @Override
        public RouteMenu[] newArray(int size) {
            return new RouteMenu[size];
        }
    };
}
