/*
 * Base for AbsListView adapters. It holds the context, the row list, an inflater built from the
 * context and, optionally, the list view itself. The count, item and id come from the list, which
 * leaves getView to subclasses.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 持有 context 与数据 list, 子类只需实现 getView。
 *
 * @param <T> 每一行的数据
 * @param <V> 承载它的列表控件 (ListView, GridView ...)
 */
public abstract class MBaseAdapter<T, V extends AbsListView> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected LayoutInflater mInflater;
    /**
     * Set only by the three-argument constructor, so it stays null for adapters built with two
     * arguments.
     */
    protected V listView;

    public MBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public MBaseAdapter(Context context, List<T> list, V listView) {
        this(context, list);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when rows are inserted or
        // removed.
        return position;
    }
}
