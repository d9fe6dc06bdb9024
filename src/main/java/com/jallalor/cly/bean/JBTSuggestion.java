/*
 * Address suggestion with a timestamp. It is parcelable but has no database annotations, and mTime
 * is written after the parent's parcel data and read back in the same order.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JBTSuggestion extends JBTAddress {
    /**
     * Not annotated as a column and not set by any constructor here, so it stays 0 unless setTime
     * is called.
     */
    private long mTime;

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mTime);
    }

    public JBTSuggestion() {
    }

    protected JBTSuggestion(Parcel in) {
        super(in);
        this.mTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JBTSuggestion> CREATOR = new Parcelable.Creator<JBTSuggestion>() {
        @Override
        public JBTSuggestion createFromParcel(Parcel source) {
            return new JBTSuggestion(source);
        }

        @Override
        public JBTSuggestion[] newArray(int size) {
            return new JBTSuggestion[size];
        }
    };
}
