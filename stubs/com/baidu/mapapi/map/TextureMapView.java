// Stand-in for the Baidu Map SDK's TextureMapView (com.baidu.mapapi.map). It draws no map: its children are an
// empty map surface, the logo, the zoom controls and the scale bar (in that order, as in the SDK,
// so callers may remove the logo by index); its BaiduMap keeps the map state and overlays, and
// a tap selects the marker under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TextureMapView extends FrameLayout {

    private BaiduMap mMap;
    private View mZoomControls;
    private boolean mDestroyed;

    public TextureMapView(Context context) {
        super(context);
        init(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMap = new BaiduMap(this);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context));
        mZoomControls = new LinearLayout(context);
        addView(mZoomControls);
        addView(new View(context));
    }

    public final BaiduMap getMap() {
        return mMap;
    }

    public final void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A tap on the map selects the marker under it (see BaiduMap's OnMarkerClickListener). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float radius = 24 * getResources().getDisplayMetrics().density;
            return mMap.dispatchTap(event.getX(), event.getY(), radius) || super.onTouchEvent(event);
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            mMap.clear();
        }
    }
}
