// Stand-in for the Baidu Map SDK's Transformation animation (com.baidu.mapapi.animation): moves a
// marker through the given positions.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class Transformation extends Animation {

    private final List<LatLng> mValues;

    /**
     * The positions are only stored; the SDK's Transformation moves the marker through them.
     */
    public Transformation(LatLng... values) {
        mValues = Arrays.asList(values);
    }

    public List<LatLng> getValues() {
        return mValues;
    }
}
