// Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi). A city search is
// answered on the main thread from the stand-in's place table (PlaceBook): the places whose name
// holds the keyword, else RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.PlaceBook;
import com.baidu.mapapi.search.SearchDispatcher;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("PoiSearch is null, please call newInstance() first.");
        }
        if (option == null || option.mCity == null || option.mKeyword == null) {
            throw new IllegalArgumentException("option or city or keyworld can not be null");
        }
        final OnGetPoiSearchResultListener listener = mListener;
        final List<PoiInfo> pois = new ArrayList<>();
        for (PlaceBook.Place p : PlaceBook.find(option.mCity, option.mKeyword, option.mPageNum, option.mPageCapacity)) {
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.city = p.city;
            info.area = p.district;
            info.location = p.location;
            pois.add(info);
        }
        SearchDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !mDestroyed) {
                    // Only RESULT_NOT_FOUND or NO_ERROR can come back here, whereas the SDK's city
                    // search can also report failures such as NETWORK_ERROR.
                    PoiResult result = new PoiResult(pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR);
                    if (!pois.isEmpty()) {
                        result.setPoiInfo(pois);
                    }
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
