/*
 * Shows each account string, after passing it through TextUtils.getStarString, as a row built by
 * BaseQuickAdapter, and reports taps on a row to an optional listener.
 */
package com.jallalor.bid.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class OldAccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OldAccountAdapter(@Nullable List<String> data) {
        super(R.layout.item_sign_in_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // Only the displayed text is transformed; the click listener below receives the item
        // unchanged.
        String starString = TextUtils.getStarString(item);
        ((TextView) helper.getView(R.id.tvAccount)).setText(starString);
        helper.getView(R.id.tvAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) mOnItemClickListener.onClick(item);
            }
        });
    }

    /**
     * Can be set at any time; each click reads the current value, so a listener set after binding
     * still receives taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String item);
    }
}
