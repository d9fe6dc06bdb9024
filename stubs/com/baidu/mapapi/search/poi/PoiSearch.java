// Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi). There is no place
// database behind it: a city search is answered on the main thread with RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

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
        SearchDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !mDestroyed) {
                    listener.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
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
