// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map). It draws nothing; it keeps the
// map status, the overlays, the "my location" data and the listeners. Status changes are reported
// to the OnMapStatusChangeListener on the main thread, as the SDK does after a change.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private static final LatLng DEFAULT_CENTER = new LatLng(39.914935, 116.403119);

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(DEFAULT_CENTER, 12f, 0f, 0f, null);
    private boolean mMyLocationEnabled;
    private boolean mBuildingsEnabled = true;
    private MyLocationData mLocationData;
    private OnMapStatusChangeListener mStatusListener;
    private OnMarkerClickListener mMarkerClickListener;

    BaiduMap(View view) {
        mView = view;
    }

    public final MapStatus getMapStatus() {
        return mStatus.withBound(MapProjection.visibleBounds(mStatus, mView.getWidth(), mView.getHeight()));
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mStatus = update.apply(mStatus, mView.getWidth(), mView.getHeight());
        reportStatusChange();
    }

    /**
     * Both animateMapStatus overloads jump straight to the new status and ignore any duration,
     * where the SDK animates the move.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    private void reportStatusChange() {
        final OnMapStatusChangeListener listener = mStatusListener;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusListener != listener) {
                    return;
                }
                MapStatus status = getMapStatus();
                // All three callbacks arrive together in one post with the final status, where the
                // SDK reports them as the camera moves.
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public final Projection getProjection() {
        return new Projection(mStatus, mView.getWidth(), mView.getHeight());
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** The overlays that are on the map now, in the order they were added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        if (bounds == null) {
            return result;
        }
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    public final void clear() {
        for (Overlay overlay : new ArrayList<>(mOverlays)) {
            overlay.mMap = null;
        }
        mOverlays.clear();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public final MyLocationData getLocationData() {
        return mLocationData;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        mBuildingsEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return mBuildingsEnabled;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /**
     * A tap at (x, y) in the map view: the nearest visible marker whose position lies within
     * {@code radius} pixels of the tap is reported to the OnMarkerClickListener.
     */
    boolean dispatchTap(float x, float y, float radius) {
        if (mMarkerClickListener == null) {
            return false;
        }
        Projection projection = getProjection();
        Marker nearest = null;
        double best = radius * radius;
        for (Overlay overlay : mOverlays) {
            if (!(overlay instanceof Marker) || !overlay.isVisible()) {
                continue;
            }
            android.graphics.Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                nearest = (Marker) overlay;
            }
        }
        return nearest != null && mMarkerClickListener.onMarkerClick(nearest);
    }

    /** The map has no tiles to load, so the callback is told on the main thread that it has loaded. */
    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
