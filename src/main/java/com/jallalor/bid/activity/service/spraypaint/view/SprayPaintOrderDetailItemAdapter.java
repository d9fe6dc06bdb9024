/*
 * Shows each metal item of a spray-paint order as one row, with the item name and its treatment in
 * brackets, then the current price after a ¥ sign. RecyclerArrayAdapter holds the data and calls
 * OnCreateViewHolder and setData, and every row uses the same ViewHolder and layout.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 喷漆订单详情中的项目列表：项目名（做法）与成交价
 */
public class SprayPaintOrderDetailItemAdapter extends RecyclerArrayAdapter<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {

    public SprayPaintOrderDetailItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {
        private TextView tvItemName;
        private TextView tvCurrentPrice;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.spray_recycler_item_order_detail);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvCurrentPrice = itemView.findViewById(R.id.tvCurrentPrice);
        }

        @Override
        public void setData(MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean item) {
            super.setData(item);
            // For example, "前保险杠" and "喷漆" show as "前保险杠 (喷漆)"; a null getter value prints as
            // "null" through String.format.
            tvItemName.setText(String.format("%s (%s)", item.getTwoLayerItem(), item.getThreeLayerItem()));
            tvCurrentPrice.setText(String.format("¥%s", item.getCurrentPrice()));
        }
    }
}
