// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview.adapter.BaseViewHolder): a view holder
// that inflates its own row layout and is handed its row's data through setData.
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Shows data in this row; subclasses fill their views. */
    public void setData(M data) {
    }
}
