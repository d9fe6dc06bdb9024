// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader):
// a header view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * onFinish returns void here, while in the library it returns how many milliseconds to show the
 * finish.
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    /** The refresh ended, successfully or not; called before the finish state is entered. */
    void onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
