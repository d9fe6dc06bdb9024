/*
 * Feeds a RecyclerView with text labels and picks an icon for each by comparing the label with
 * localized string resources. A label gets its own icon only when it equals one of those resource
 * strings exactly.
 */
package com.jallalor.bid.adapter;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.List;

public class FoundAdapter extends SimpleRecyclerViewAdapter<String> {

    public FoundAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_recyclerview_found);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, String s, int position) {
        holder.getTextView(R.id.tvNameF).setText(mDatas.get(position));
        holder.getImageView(R.id.ivIconF).setImageResource(setImage(mDatas.get(position)));
    }

    /**
     * Returns a drawable id for the label. The title_maintenancecare and title_check labels share
     * one icon, and any label matching none of the four strings gets f_build.
     */
    private int setImage(String string) {
        if (string.equals(mContext.getString(R.string.tv_roadnav_found))) {
            return R.drawable.f_roadnav;
        } else if (string.equals(mContext.getString(R.string.title_upspeed))) {
            return R.drawable.f_hundred_test;
        } else if (string.equals(mContext.getString(R.string.title_maintenancecare))) {
            return R.drawable.f_maintaincare;
        } else if (string.equals(mContext.getString(R.string.title_check))) {
            return R.drawable.f_maintaincare;
        } else {
            return R.drawable.f_build;
        }
    }

}
