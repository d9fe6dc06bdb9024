// Part of the Baidu Map SDK stand-in (com.baidu.mapapi.map): spherical Mercator arithmetic shared
// by BaiduMap and Projection. At zoom level z one screen pixel spans 2^(18 - z) Mercator metres.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

final class MapProjection {

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final double R = 6378137.0;
    private static final double MAX_LAT = 85.05112878;

    private MapProjection() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    static double mercX(double lng) {
        return R * Math.toRadians(lng);
    }

    static double mercY(double lat) {
        double l = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(l) / 2));
    }

    static double lng(double x) {
        return Math.toDegrees(x / R);
    }

    static double lat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
    }

    /** The region a view of width x height pixels shows around the status' target. */
    static LatLngBounds visibleBounds(MapStatus status, int width, int height) {
        double scale = metresPerPixel(status.zoom);
        double cx = mercX(status.target.longitude);
        double cy = mercY(status.target.latitude);
        double halfW = Math.max(0, width) / 2.0 * scale;
        double halfH = Math.max(0, height) / 2.0 * scale;
        return new LatLngBounds.Builder()
                .include(new LatLng(lat(cy + halfH), lng(cx + halfW)))
                .include(new LatLng(lat(cy - halfH), lng(cx - halfW)))
                .build();
    }

    /** The largest zoom level at which the bounds fit a width x height view; keeps {@code current} for an empty view. */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float current) {
        if (width <= 0 || height <= 0) {
            return current;
        }
        double dx = Math.abs(mercX(bounds.northeast.longitude) - mercX(bounds.southwest.longitude));
        double dy = Math.abs(mercY(bounds.northeast.latitude) - mercY(bounds.southwest.latitude));
        double need = Math.max(dx / width, dy / height);
        if (need <= 0) {
            return MAX_ZOOM;
        }
        float zoom = (float) Math.floor(18 - Math.log(need) / Math.log(2));
        return clampZoom(zoom);
    }
}
