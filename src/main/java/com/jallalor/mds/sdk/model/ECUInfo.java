/*
 * Carries one ECU entry (ID, caption, information text and group ID) and implements Android
 * Parcelable so it can be flattened into a Parcel and rebuilt. writeToParcel writes the four
 * strings in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * is the factory the framework calls to rebuild instances.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ECUInfo implements Parcelable {
    private String strId;
    private String strCaption;
    private String strInformation;
    private String groupId;// 分组ID

    public ECUInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering or adding a field on one side
     * only shifts values into the wrong fields.
     */
    protected ECUInfo(Parcel in) {
        strId = in.readString();
        strCaption = in.readString();
        strInformation = in.readString();
        groupId = in.readString();
    }

    public String getStrInformation() {
        return strInformation==null?"":strInformation;
    }

    public void setStrInformation(String strInformation) {
        this.strInformation = strInformation;
    }

    public String getStrId() {
        return strId==null?"":strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrCaption() {
        return strCaption==null?"":strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    /**
     * Unlike the other getters, returns null when unset.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strId);
        dest.writeString(strCaption);
        dest.writeString(strInformation);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public static with
     * that name.
     */
    public static final Creator<ECUInfo> CREATOR = new Creator<ECUInfo>() {
        @Override
        public ECUInfo createFromParcel(Parcel in) {
            return new ECUInfo(in);
        }

        @Override
        public ECUInfo[] newArray(int size) {
            return new ECUInfo[size];
        }
    };
}
