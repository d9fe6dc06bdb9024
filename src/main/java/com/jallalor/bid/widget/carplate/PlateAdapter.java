/*
 * Binds each plate-picker entry to a grid cell in item_recyclerview_plate. An entry equal to "-"
 * shows the image view instead of the text.
 */
package com.jallalor.bid.widget.carplate;

import android.content.Context;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.List;

/**
 * 选择车牌 适配器
 */

public class PlateAdapter extends SimpleRecyclerViewAdapter<String> {

    public PlateAdapter(Context context,List<String> Datas) {
        super(context,Datas,R.layout.item_recyclerview_plate);
        }

    @Override
    public void bindViewHolder(BaseViewHolder holder, String model, int position) {
        // Reads the entry from mDatas by position rather than from the model argument. Only the
        // exact string "-" switches to the image.
        if(mDatas.get(position).equals("-")) {
            holder.getTextView(R.id.tvItemPopup).setVisibility(View.GONE);
            holder.getImageView(R.id.ivItemPopup).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tvItemPopup).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.ivItemPopup).setVisibility(View.GONE);
            holder.getTextView(R.id.tvItemPopup).setText(mDatas.get(position));
        }
    }

}
