// Stand-in for the Baidu Navigation SDK's BNRoutePlanNode (com.baidu.navisdk.adapter): a start,
// via or end point of a route.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    private final double mLongitude;
    private final double mLatitude;
    private final String mName;
    private final String mDescription;
    private final int mCoordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mName = name;
        mDescription = description;
        mCoordinateType = coordinateType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getCoordinateType() {
        return mCoordinateType;
    }
}
