/*
 * Supplies a ListView as the refreshable child of the pull-to-refresh base and tells the base when
 * a pull-down may begin; the adapter and click listener setters pass straight through to that
 * list.
 */
package com.jallalor.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // 列表头部占一个位置（不可点），列表项的 position 从 1 开始
        View headerSpace = new View(context);
        // The header has zero height and is added with a null data object and isSelectable false,
        // so it takes adapter position 0 but draws nothing and cannot be clicked.
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(headerSpace, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // An empty list always counts as ready, so the user can pull to refresh even with no
        // items.
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Ready only when the first visible row is adapter position 0 (the header) and its top
        // edge is at or below the top padding, meaning the list is scrolled fully to the top; a
        // missing first child also counts as ready.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
