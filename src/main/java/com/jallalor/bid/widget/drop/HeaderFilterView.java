/*
 * Inflates a header layout that holds a FilterView and adds it as a ListView header. It keeps
 * references to both, so callers can reach the filter bar and read the header's current position
 * while the list scrolls.
 */
package com.jallalor.bid.widget.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jallalor.bid.activity.R;

/**
 * 列表头部的筛选栏：fillView 把一个 FilterView 作为头部加入列表，滚动时据 getTop 判断是否吸顶
 */
public class HeaderFilterView {
    private final Context mContext;
    /**
     * Null until fillView runs; getFilterView and getTop depend on it.
     */
    private View mHeaderView;
    private FilterView mFilterView;

    public HeaderFilterView(Context context) {
        this.mContext = context;
    }

    /**
     * @param obj      头部数据（未使用）
     * @param listView 加入头部的列表
     */
    public void fillView(Object obj, ListView listView) {
        // Inflated with the list as parent but not attached, so the layout's params suit a
        // ListView; addHeaderView attaches it. Calling fillView twice adds a second header and
        // replaces the kept references.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_filter_layout, listView, false);
        mFilterView = (FilterView) mHeaderView.findViewById(R.id.fvHeaderFilter);
        listView.addHeaderView(mHeaderView);
    }

    public FilterView getFilterView() {
        return mFilterView;
    }

    /** 头部在列表中的顶部位置；未加入时为 0 */
    public int getTop() {
        return mHeaderView == null ? 0 : mHeaderView.getTop();
    }
}
