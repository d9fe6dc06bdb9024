/*
 * ViewHolder that looks up each child view by id once and keeps it in a SparseArray keyed by that
 * id, so later binds of the same recycled row skip findViewById. The typed getters are casting
 * shortcuts over getView.
 */
package com.jallalor.bid.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder：按id查找子控件并缓存
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 取得子控件，第一次查找后缓存；没有该id时返回null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A miss is not cached, so an id that is absent now is searched for again on the next
            // call.
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked cast: if the caller's expected type does not match the real view, a
        // ClassCastException is thrown where the result is used.
        return (V) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return getView(viewId);
    }
}
