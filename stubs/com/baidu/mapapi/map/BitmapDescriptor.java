// Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map): the image of a marker,
// kept as the drawable resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }

    /**
     * Empty in this stub; the SDK's recycle frees the bitmap behind the descriptor.
     */
    public void recycle() {
    }
}
