// Stand-in for the Baidu Map SDK's Projection (com.baidu.mapapi.map): converts between map
// coordinates and pixel positions in the map view for the map's current status.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus mStatus;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, int width, int height) {
        mStatus = status;
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Rotation and overlook are ignored, so points map as on a flat, north-up map, unlike the
        // SDK's Projection on a rotated or tilted map.
        double scale = MapProjection.metresPerPixel(mStatus.zoom);
        double dx = (MapProjection.mercX(latLng.longitude) - MapProjection.mercX(mStatus.target.longitude)) / scale;
        double dy = (MapProjection.mercY(latLng.latitude) - MapProjection.mercY(mStatus.target.latitude)) / scale;
        return new Point((int) Math.round(mWidth / 2.0 + dx), (int) Math.round(mHeight / 2.0 - dy));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        double scale = MapProjection.metresPerPixel(mStatus.zoom);
        double x = MapProjection.mercX(mStatus.target.longitude) + (point.x - mWidth / 2.0) * scale;
        double y = MapProjection.mercY(mStatus.target.latitude) - (point.y - mHeight / 2.0) * scale;
        return new LatLng(MapProjection.lat(y), MapProjection.lng(x));
    }
}
