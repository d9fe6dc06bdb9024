/*
 * Lets the user pick a place by moving the map so the wanted spot is at its centre. When a drag
 * ends, the centre coordinate is looked up in reverse to get an address, and the result is built
 * into a JBTAddress. The OK button posts that address on EventBus as a PlacePickerEvent for
 * whoever listens. The map begins at the device's last known location when there is one. The
 * MapView follows the fragment's resume, pause and destroy-view callbacks, and the GeoCoder is
 * released along with the view.
 */
package com.jallalor.cly.module.main.navi.placesearch.mappicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.core.mvp.base.IBasePresenter;

import de.greenrobot.event.EventBus;

/**
 * 地图选点：地图中心即所选位置，拖动地图后按中心点反查地址；点“确定”把该地点作为 PlacePickerEvent 发出，
 * 由 PlaceSearchActivity 的 Presenter 保存为搜索历史并返回结果
 */
public class MapPickerFragment extends BaseFragment<IBasePresenter> implements OnGetGeoCoderResultListener, View.OnClickListener {

    private MapView mMapView;
    private TextView mTextViewAddress;
    private GeoCoder mGeoCoder;
    /**
     * The coordinate of the most recent reverse lookup. The result handler takes its latitude and
     * longitude from here, not from the lookup result.
     */
    private LatLng mTarget;
    /**
     * Stays null until a lookup succeeds. It is cleared at the start of each new lookup, so OK
     * cannot send an address for a point the map has left.
     */
    private JBTAddress mAddress;

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "地图选点";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_mappicker, container, false);
        mMapView = (MapView) view.findViewById(R.id.mapView_mappicker);
        mTextViewAddress = (TextView) view.findViewById(R.id.textView_mappicker_address);
        view.findViewById(R.id.button_mappicker_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The geocoder and its listener are set up before any call to reverse, which may run a few
        // lines below.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        BaiduMap map = mMapView.getMap();
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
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
                // Only a finished map move starts a lookup, so a drag makes one request rather
                // than one per frame.
                if (status != null && status.target != null) {
                    reverse(status.target);
                }
            }
        });
        // 从当前位置开始选
        LatLng my = BDLocationUtils.getMyLocationLatLng();
        if (my != null) {
            // Zoom level 17 gives a close street-level view to start picking from.
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(my).zoom(17).build()));
            reverse(my);
        } else {
            // With no known location, no lookup is made and mAddress stays null until the user
            // drags the map.
            mTextViewAddress.setText("请拖动地图选择位置");
        }
    }

    private void reverse(LatLng target) {
        // Saves the target and clears the old address before the async request, so the label and
        // the OK button both reflect a pending state.
        mTarget = target;
        mAddress = null;
        mTextViewAddress.setText("正在获取地址...");
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On any failure mAddress remains null, so pressing OK shows the "select a position first"
        // toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || mTarget == null) {
            mTextViewAddress.setText("获取地址失败");
            return;
        }
        String address = result.getAddress();
        // The name prefers the first nearby POI when it has a name, and falls back to the full
        // address otherwise. For example, POI "X" with address "Y" gives name "X" and address "Y".
        String name = address;
        if (result.getPoiList() != null && !result.getPoiList().isEmpty() && !TextUtils.isEmpty(result.getPoiList().get(0).name)) {
            name = result.getPoiList().get(0).name;
        }
        mAddress = new JBTAddress(name, mTarget.latitude, mTarget.longitude);
        mAddress.setAddress(address);
        if (result.getAddressDetail() != null) {
            mAddress.setCity(result.getAddressDetail().city);
        }
        // Shows the full address when there is one, otherwise the name.
        mTextViewAddress.setText(TextUtils.isEmpty(address) ? name : address);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_mappicker_ok) {
            if (mAddress == null) {
                showToast("请先选择位置");
                return;
            }
            // Only a successfully resolved address is posted. This fragment does not close itself.
            EventBus.getDefault().post(new PlacePickerEvent(mAddress));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroys the geocoder and map with the view, which is also where they were created.
        mGeoCoder.destroy();
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
