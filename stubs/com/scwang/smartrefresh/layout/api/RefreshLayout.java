// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout):
// the refresh-layout interface the app's listeners and screens call.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Header height in dp. */
    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the content starts loading more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout finishRefresh();

    /** @param success false: the header shows the refresh failed */
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    /** @param success false: the footer shows loading failed */
    RefreshLayout finishLoadMore(boolean success);

    /** Starts a refresh as if the user pulled; false when one is already running or refresh is off. */
    boolean autoRefresh();

    @NonNull
    ViewGroup getLayout();
}
