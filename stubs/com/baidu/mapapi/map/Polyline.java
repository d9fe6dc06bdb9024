// Stand-in for the Baidu Map SDK's Polyline (com.baidu.mapapi.map): a line overlay through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> mPoints = new ArrayList<>();
    int mColor;
    int mWidth;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public int getWidth() {
        return mWidth;
    }
}
