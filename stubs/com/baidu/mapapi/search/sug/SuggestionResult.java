// Stand-in for the Baidu Map SDK's SuggestionResult (com.baidu.mapapi.search.sug).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private List<SuggestionInfo> mSuggestions;

    public SuggestionResult() {
    }

    public SuggestionResult(ERRORNO error) {
        super(error);
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    public void setSuggestionInfo(List<SuggestionInfo> suggestions) {
        mSuggestions = suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
        public String address;
    }
}
