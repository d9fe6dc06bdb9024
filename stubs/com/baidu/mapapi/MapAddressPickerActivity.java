// Stand-in for the map address picker screen that the app imports from the map library's package
// (com.baidu.mapapi.MapAddressPickerActivity; not part of the published Baidu Map SDK). Launched
// with "lat,lng" (or an empty string: then it asks LocationClient for the current position), it
// shows a map centred there, reverse-geocodes the centre whenever the map settles, and on "确定"
// returns RESULT_OK with extra "LocationAddress": JSON {"province","city","region","street",
// "address","latLng":{"latitude","longitude"}} built from the geocoder's answer.
package com.baidu.mapapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MapAddressPickerActivity extends Activity implements OnGetGeoCoderResultListener {

    public static final int REQUEST_CODE = 1001;
    public static final String EXTRA_LAT_LNG = "latLng";
    public static final String RESULT_LOCATION_ADDRESS = "LocationAddress";

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    private LocationClient mLocationClient;
    private TextView mAddressView;
    private Button mConfirmButton;
    private ReverseGeoCodeResult mPicked;

    public static void launch(Activity activity, String latLng) {
        Intent intent = new Intent(activity, MapAddressPickerActivity.class);
        intent.putExtra(EXTRA_LAT_LNG, latLng);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mMapView = new TextureMapView(this);
        root.addView(mMapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mAddressView = new TextView(this);
        mAddressView.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(mAddressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mConfirmButton = new Button(this);
        mConfirmButton.setText("确定");
        mConfirmButton.setEnabled(false);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(mConfirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (status.target != null) {
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
                }
            }
        });

        LatLng start = parse(getIntent().getStringExtra(EXTRA_LAT_LNG));
        if (start != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(start));
        } else {
            locateOnce();
        }
    }

    private void locateOnce() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient = new LocationClient(getApplicationContext(), option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLocationClient.stop();
                if (location != null && location.getLocType() != BDLocation.TypeCriteriaException) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                            new LatLng(location.getLatitude(), location.getLongitude())));
                } else {
                    mAddressView.setText("无法获取当前位置");
                }
            }
        });
        mLocationClient.start();
    }

    private static LatLng parse(String latLng) {
        if (TextUtils.isEmpty(latLng)) {
            return null;
        }
        String[] parts = latLng.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
            mPicked = null;
            mAddressView.setText("");
            mConfirmButton.setEnabled(false);
            return;
        }
        mPicked = result;
        mAddressView.setText(result.getAddress());
        mConfirmButton.setEnabled(true);
    }

    private void confirm() {
        if (mPicked == null) {
            return;
        }
        ReverseGeoCodeResult.AddressComponent detail = mPicked.getAddressDetail();
        try {
            JSONObject latLng = new JSONObject();
            latLng.put("latitude", mPicked.getLocation().latitude);
            latLng.put("longitude", mPicked.getLocation().longitude);
            JSONObject json = new JSONObject();
            json.put("province", detail == null ? "" : detail.province);
            json.put("city", detail == null ? "" : detail.city);
            json.put("region", detail == null ? "" : detail.district);
            json.put("street", detail == null ? "" : detail.street);
            json.put("address", mPicked.getAddress());
            json.put("latLng", latLng);
            Intent data = new Intent();
            data.putExtra(RESULT_LOCATION_ADDRESS, json.toString());
            setResult(RESULT_OK, data);
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mGeoCoder.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
