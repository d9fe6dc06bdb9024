/*
 * Wraps a list of Track objects and parcels it as one typed list, so a whole set can cross a
 * Parcel at once.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Tracks extends BaseBean implements Parcelable {

    private List<Track> LIST;

    public List<Track> getLIST() {
        return LIST;
    }

    public void setLIST(List<Track> LIST) {
        this.LIST = LIST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by Track.writeToParcel, and a null LIST round-trips as null.
        dest.writeTypedList(this.LIST);
    }

    public Tracks() {
    }

    protected Tracks(Parcel in) {
        // Reads back the single typed list written above, rebuilding each element through
        // Track.CREATOR.
        this.LIST = in.createTypedArrayList(Track.CREATOR);
    }

    public static final Parcelable.Creator<Tracks> CREATOR = new Parcelable.Creator<Tracks>() {
        @Override
        public Tracks createFromParcel(Parcel source) {
            return new Tracks(source);
        }

        @Override
        public Tracks[] newArray(int size) {
            return new Tracks[size];
        }
    };
}
