// Stand-in for the Baidu Map SDK's PoiResult (com.baidu.mapapi.search.poi).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private List<PoiInfo> mPois;

    public PoiResult() {
    }

    public PoiResult(ERRORNO error) {
        super(error);
    }

    public List<PoiInfo> getAllPoi() {
        return mPois;
    }

    public void setPoiInfo(List<PoiInfo> pois) {
        mPois = pois;
    }

    /**
     * Counts this page only; the SDK counts matches on all pages.
     */
    public int getTotalPoiNum() {
        return mPois == null ? 0 : mPois.size();
    }
}
