/*
 * Adapter for a single layout: onCreateViewHolder inflates it into a BaseViewHolder, and
 * onBindViewHolder hands the item at that position to the subclass's bindViewHolder. viewType is
 * ignored.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类只需在 bindViewHolder 中填数据。数据表是适配器自己的副本。
 */
public abstract class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context mContext;
    protected final List<T> mDataList = new ArrayList<>();
    private final int mLayoutResId;

    public SimpleRecyclerViewAdapter(Context context, List<T> dataList, int layoutResId) {
        mContext = context;
        mLayoutResId = layoutResId;
        // Because the list is copied, later changes to the caller's list are not seen; a null list
        // starts empty.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public abstract void bindViewHolder(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the view itself while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * addData and clearData only change the list. The caller must notify the adapter, e.g. with
     * notifyDataSetChanged, before the view reflects them.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
    }

    public void clearData() {
        mDataList.clear();
    }
}
