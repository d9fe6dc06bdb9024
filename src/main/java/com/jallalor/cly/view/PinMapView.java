/*
 * Shows a map with a fixed pin and turns the map centre into an address after each drag. A map
 * status listener lifts the pin and calls onStart when movement begins. When movement finishes it
 * drops the pin, reads the map target and sends a reverse geocode request.
 * onGetReverseGeoCodeResult builds a JBTAddress from the reply and passes it to onResult, or calls
 * onErro. The mapstatusChange flag is shared by these steps and marks a move in progress; the host
 * forwards onCreate, onResume and onPause to the map, and detaching from the window releases the
 * geocoder and map.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDLocationUtils;

import java.util.List;

public class PinMapView extends RelativeLayout implements OnGetGeoCoderResultListener {

    private TextureMapView mTextureMapView;
    private PinView mPinView;
    private BaiduMap mBaiduMap;

    /**
     * Geocoder created in init with this view as its listener, and released in onDestroy.
     */
    private GeoCoder mSearch = null;
    /**
     * True from the first start of a move until its finish. It limits the lift and onStart to once
     * per move, and makes results that arrive during a new move get dropped.
     */
    private boolean mapstatusChange = false;

    private Callback mCallback;

    public PinMapView(Context context) {
        super(context);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pinmap, this);
        mTextureMapView = findViewById(R.id.mapview);
        mPinView = findViewById(R.id.pinview);
        mBaiduMap = mTextureMapView.getMap();
        mTextureMapView.removeViewAt(1);
        // The map opens at zoom 14 with the location layer on, so data from setMyLocation is
        // shown.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setMyLocationEnabled(true);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // The status listener is attached after the geocoder exists, because finishing a move
        // calls search, which uses it.
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusListener);
    }

    public void setCenter(double latitude, double longitude) {
        LatLng latlng = new LatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.setMapStatus(update);
    }

    /**
     * The location marker is built with accuracy 0 and a fixed direction of 100.
     */
    public void setMyLocation(double latitude, double longitude) {
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(100)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        mBaiduMap.setMyLocationData(myLocationData);
    }

    BaiduMap.OnMapStatusChangeListener mMapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // Further start events before a finish find the flag already set and do nothing.
            if (!mapstatusChange) {   //地图开始移动时只执行一次
                mPinView.setVisibility(View.VISIBLE);
                mPinView.startPinAnimation();
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }
            mapstatusChange = true;
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only a finish that follows a recorded start runs a search. The flag is cleared first
            // so the answer to this search passes the check in onGetReverseGeoCodeResult; a new
            // drag before the answer arrives sets the flag again, and that answer is dropped.
            if (mapstatusChange) {
                mapstatusChange = false;
                mPinView.stopPinAnimation();
                // The centre is read from the map's current status rather than from the event
                // argument.
                LatLng latLng = mBaiduMap.getMapStatus().target;
                search(latLng);
            }
        }
    };

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * onSearch fires before the asynchronous request; the answer comes back through
     * onGetReverseGeoCodeResult on this listener.
     */
    private void search(LatLng latLng) {
        if (mCallback != null) {
            mCallback.onSearch();
        }
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        mSearch.reverseGeoCode(option);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Results that arrive while the map is moving again are ignored without any callback.
        if (!mapstatusChange) {
            // A null result, an error code or a missing location each end in onErro.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                LatLng location = reverseGeoCodeResult.getLocation();
                if (location != null) {
                    double lat = location.latitude;
                    double lng = location.longitude;
                    String cStrAddr = "";
                    String cStrAddress;
                    List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                    ReverseGeoCodeResult.AddressComponent detail = reverseGeoCodeResult.getAddressDetail();
                    String cStrCity = detail.city;
                    if (list != null && list.size() > 0) {
                        // The name is the nearest POI's name: plain within 20 metres of the result
                        // location, otherwise with a bracketed suffix. Example: a POI 15 m away
                        // gives the bare name, and 35 m gives the suffixed one. The POI's address
                        // becomes the full address.
                        PoiInfo nearPoi = findNearestPoi(reverseGeoCodeResult.getLocation(), list);
                        double dis = DistanceUtil.getDistance(reverseGeoCodeResult.getLocation(), nearPoi.location);
                        if (dis <= 20) {
                            cStrAddr = nearPoi.name;
                        } else {
                            cStrAddr = nearPoi.name + "（附近）";
                        }
                        cStrAddress = nearPoi.address;
                    } else {
                        // Without POIs the name stays empty and the full address comes from the
                        // result.
                        cStrAddr = "";
                        cStrAddress = reverseGeoCodeResult.getAddress();
                    }
                    // An empty name falls back to street plus number, then to the district, then
                    // to the business circle.
                    if (TextUtils.isEmpty(cStrAddr)) {
                        if (!TextUtils.isEmpty(detail.street)) {
                            cStrAddr = detail.street + detail.streetNumber;
                        } else if (!TextUtils.isEmpty(detail.district)) {
                            cStrAddr = detail.district;
                        } else {
                            cStrAddr = reverseGeoCodeResult.getBusinessCircle();
                        }
                    }
                    // An empty full address falls back to the result's address, then to province,
                    // city, district, street and number joined with no separators.
                    if (TextUtils.isEmpty(cStrAddress)) {
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                            cStrAddress = reverseGeoCodeResult.getAddress();
                        } else {
                            cStrAddress = detail.province + detail.city
                                    + detail.district + detail.street + detail.streetNumber;
                        }
                    }

                    JBTAddress address = new JBTAddress(cStrAddr, lat, lng);
                    address.setCity(cStrCity);
                    address.setAddress(cStrAddress);
                    // The distance is whatever BDLocationUtils.getDistance returns for the result
                    // location.
                    address.setDistance(BDLocationUtils.getDistance(location));

                    if (mCallback != null) {
                        mCallback.onResult(address);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onErro();
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onErro();
                }
            }
        }
    }

    /**
     * Scans the list for the POI closest to location. Only POIs under 10000 metres can win, a tie
     * keeps the earlier one, and null is returned when none qualify.
     */
    private PoiInfo findNearestPoi(LatLng location, List<PoiInfo> list) {
        PoiInfo nearest = null;
        double distance;
        double nearestDistance = 10000;
        for (PoiInfo poi : list) {
            distance = DistanceUtil.getDistance(location, poi.location);
            if (distance < nearestDistance) {
                nearest = poi;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Events in the order of one move: onStart when it begins, onSearch before the lookup, then
     * onResult or onErro.
     */
    public interface Callback {
        void onStart();

        void onSearch();

        void onResult(JBTAddress address);

        void onErro();
    }

    /**
     * Detaching releases the geocoder, the status listener and the map through onDestroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    /**
     * The host forwards its lifecycle calls here so the map view follows them.
     */
    public void onCreate(Context context, Bundle saveInstanceState) {
        mTextureMapView.onCreate(context, saveInstanceState);
    }

    public void onPause() {
        mTextureMapView.onPause();
    }

    public void onResume() {
        mTextureMapView.onResume();
    }

    /**
     * Clearing the listener stops status events from reaching the released geocoder.
     */
    public void onDestroy() {
        mSearch.destroy();
        mBaiduMap.setOnMapStatusChangeListener(null);
        mTextureMapView.onDestroy();
    }
}
