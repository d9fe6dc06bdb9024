// Stand-in for the Baidu Map SDK's SuggestionSearch (com.baidu.mapapi.search.sug). A request is
// answered on the main thread from the stand-in's place table (PlaceBook): the places whose name
// holds the keyword, else no suggestions (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.PlaceBook;
import com.baidu.mapapi.search.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("SuggestionSearch is null, please call newInstance() first.");
        }
        if (option == null || option.mKeyword == null) {
            throw new IllegalArgumentException("option or keyword can not be null");
        }
        final OnGetSuggestionResultListener listener = mListener;
        final List<SuggestionResult.SuggestionInfo> sugs = new ArrayList<>();
        for (PlaceBook.Place p : PlaceBook.find(option.mCity, option.mKeyword, 0, 10)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.pt = p.location;
            info.address = p.address;
            sugs.add(info);
        }
        SearchDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !mDestroyed) {
                    // Only RESULT_NOT_FOUND or NO_ERROR can come back here, whereas the SDK's
                    // suggestion search can also report failures such as NETWORK_ERROR.
                    SuggestionResult result = new SuggestionResult(sugs.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR);
                    if (!sugs.isEmpty()) {
                        result.setSuggestionInfo(sugs);
                    }
                    listener.onGetSuggestionResult(result);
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
