/*
 * Parcelable holder for one preview image: its URL and an optional on-screen Rect of its
 * thumbnail. Both fields are written to and read from a Parcel in the same order, so a list of
 * these can be passed between activities.
 */
package com.jallalor.ui.imagepreview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览的一张图片：地址和缩略图在屏幕上的位置（可为空）
 */
public class ThumbViewInfo implements Parcelable {
    private String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, url then bounds; changing
     * one side without the other garbles the data.
     */
    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        // Rect's own class loader is passed so the nested Parcelable can be rebuilt; a null bounds
        // written as null is read back as null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
