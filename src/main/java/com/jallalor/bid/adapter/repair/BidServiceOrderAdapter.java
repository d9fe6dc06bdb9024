/*
 * Adapter for HomeItem rows whose layout is chosen by the caller; since convert binds nothing,
 * each row appears exactly as its layout is inflated.
 */
package com.jallalor.bid.adapter.repair;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.helper.refresh.HomeItem;
import com.jallalor.bid.helper.refresh.JbtBaseViewHolder;

import java.util.List;

public class BidServiceOrderAdapter extends BaseQuickAdapter<HomeItem, JbtBaseViewHolder> {


    public BidServiceOrderAdapter(int layoutResId, @Nullable List<HomeItem> data) {
        super(layoutResId, data);
    }

    /**
     * Left empty, so no item data ever reaches the row views.
     */
    @Override
    protected void convert(JbtBaseViewHolder helper, HomeItem item) {
    }
}
