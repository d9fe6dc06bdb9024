// Stand-in for the Baidu Map SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {

    public PoiDetailSearchResult() {
    }

    public PoiDetailSearchResult(ERRORNO error) {
        super(error);
    }
}
