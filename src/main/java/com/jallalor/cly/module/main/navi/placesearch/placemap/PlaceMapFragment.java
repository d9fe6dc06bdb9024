/*
 * Shows a list of JBTAddress places passed in as the "address" argument, both as map markers and
 * as list rows below the map. The list is copied into mAddresses, and the adapter and the markers
 * are both built from it in the same order. Tapping a row or a marker posts that place as a
 * PlacePickerEvent on EventBus, for whoever listens. The camera centres on the first place. The
 * MapView follows the fragment's resume, pause and destroy-view callbacks.
 */
package com.jallalor.cly.module.main.navi.placesearch.placemap;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 在地图上显示搜索到的地点：参数 "address" 为地点列表，每个地点一个标记，下方列出地点；
 * 点列表行或标记选中该地点，作为 PlacePickerEvent 发出
 */
public class PlaceMapFragment extends BaseFragment<IBasePresenter> {

    private MapView mMapView;
    private ListView mListView;
    private JBTAddressAdapter<JBTAddress> mAdapter;
    /**
     * The source for both the adapter rows and the markers. A row position indexes it directly
     * because the list has no header.
     */
    private final List<JBTAddress> mAddresses = new ArrayList<>();

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "选择地点";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_placemap, container, false);
        mMapView = (MapView) view.findViewById(R.id.mapView_placemap);
        mListView = (ListView) view.findViewById(R.id.listView_placemap);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so a recreated view does not add the arguments twice.
        mAddresses.clear();
        Object arg = getArg("address");
        // An argument that is missing or not a List leaves the page empty. Elements that are not
        // JBTAddress are skipped, so the indexes count only kept places.
        if (arg instanceof List) {
            for (Object o : (List<Object>) arg) {
                if (o instanceof JBTAddress) {
                    mAddresses.add((JBTAddress) o);
                }
            }
        }
        mAdapter = new JBTAddressAdapter<>(getContext());
        mAdapter.addAll(mAddresses);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mAddresses.get(position));
            }
        });
        showMarkers();
    }

    private void showMarkers() {
        BaiduMap map = mMapView.getMap();
        // Removes old overlays before adding markers, so nothing is duplicated if this runs again.
        map.clear();
        // One icon descriptor is shared by all markers.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.cly_map_pin);
        for (JBTAddress address : mAddresses) {
            map.addOverlay(new MarkerOptions().position(new LatLng(address.getLat(), address.getLng()))
                    .icon(icon).title(address.getName()));
        }
        // An empty list leaves the map where it is. Otherwise the camera centres on the first
        // place at zoom 16.
        if (!mAddresses.isEmpty()) {
            JBTAddress first = mAddresses.get(0);
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new LatLng(first.getLat(), first.getLng())).zoom(16).build()));
        }
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched back to places by exact coordinate equality. If two places
                // share a position, the first in the list is chosen.
                for (JBTAddress address : mAddresses) {
                    if (marker.getPosition() != null && marker.getPosition().latitude == address.getLat()
                            && marker.getPosition().longitude == address.getLng()) {
                        choose(address);
                        return true;
                    }
                }
                // Returning false for an unmatched marker leaves the click to the map's default
                // handling.
                return false;
            }
        });
    }

    private void choose(JBTAddress address) {
        // A null place is ignored, so nothing is posted for it.
        if (address != null) {
            EventBus.getDefault().post(new PlacePickerEvent(address));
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
        // Only the map needs teardown here; there is no geocoder on this page.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
