// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode). There is no address
// database behind it: a reverse geocode answers, on the main thread, with the location it was asked
// about, no nearby places, and only the address that the settings give (system properties
// "stub.geocode.address", "stub.geocode.province", "stub.geocode.city", "stub.geocode.district",
// "stub.geocode.street", "stub.geocode.streetNumber", "stub.geocode.businessCircle"; empty when
// unset), read when the request is made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.SearchDispatcher;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {

    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("GeoCoder is null, please call newInstance() first.");
        }
        if (option == null || option.mLocation == null) {
            throw new IllegalArgumentException("option or mLocation can not be null");
        }
        // The answer is always NO_ERROR, whereas the SDK's reverse geocode can also report
        // failures such as NETWORK_ERROR.
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR);
        result.setLocation(option.mLocation);
        result.setAddress(setting("address"));
        result.setBusinessCircle(setting("businessCircle"));
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = setting("province");
        detail.city = setting("city");
        detail.district = setting("district");
        detail.street = setting("street");
        detail.streetNumber = setting("streetNumber");
        result.setAddressDetail(detail);
        result.setPoiList(new ArrayList<PoiInfo>());
        final OnGetGeoCoderResultListener listener = mListener;
        SearchDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !mDestroyed) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static String setting(String name) {
        return System.getProperty("stub.geocode." + name, "");
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
