// Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change to apply to a
// map's status (made by MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    static final int ZOOM_TO = 1;
    static final int NEW_LATLNG = 2;
    static final int NEW_STATUS = 3;
    static final int NEW_BOUNDS = 4;

    final int kind;
    final float zoom;
    final LatLng latLng;
    final MapStatus status;
    final LatLngBounds bounds;
    final int width;
    final int height;

    MapStatusUpdate(int kind, float zoom, LatLng latLng, MapStatus status, LatLngBounds bounds, int width, int height) {
        this.kind = kind;
        this.zoom = zoom;
        this.latLng = latLng;
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /** The status that results from applying this update to {@code current} on a view of the given size. */
    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        switch (kind) {
            case ZOOM_TO:
                return new MapStatus(current.target, MapProjection.clampZoom(zoom), current.rotate, current.overlook, null);
            case NEW_LATLNG:
                return new MapStatus(latLng, current.zoom, current.rotate, current.overlook, null);
            case NEW_STATUS:
                return new MapStatus(status.target != null ? status.target : current.target,
                        Float.isNaN(status.zoom) ? current.zoom : MapProjection.clampZoom(status.zoom),
                        Float.isNaN(status.rotate) ? current.rotate : status.rotate,
                        Float.isNaN(status.overlook) ? current.overlook : status.overlook, null);
            case NEW_BOUNDS:
                if (bounds == null || bounds.northeast == null) {
                    return current;
                }
                int w = width > 0 ? width : viewWidth;
                int h = height > 0 ? height : viewHeight;
                float z = MapProjection.zoomToFit(bounds, w, h, current.zoom);
                return new MapStatus(bounds.getCenter(), z, current.rotate, current.overlook, null);
            default:
                return current;
        }
    }
}
