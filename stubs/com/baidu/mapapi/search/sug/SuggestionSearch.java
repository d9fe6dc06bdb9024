// Stand-in for the Baidu Map SDK's SuggestionSearch (com.baidu.mapapi.search.sug). There is no
// suggestion service behind it: a request is answered on the main thread with no suggestions.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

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
        SearchDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !mDestroyed) {
                    listener.onGetSuggestionResult(new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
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
