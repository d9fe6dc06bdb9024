/*
 * Binds each spray item of a loaded order to one row of the confirmation list. OnCreateViewHolder
 * gives every view type the same ViewHolder, which inflates the row layout and finds its three
 * text views once. On setData, the holder writes the name as "two-layer (three-layer)", the
 * current price prefixed with ¥, and the original price with the same prefix, struck through.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SprayOrderConfirmAdapter extends RecyclerArrayAdapter<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {

    public SprayOrderConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {
        private TextView tvCurrentPrice;
        private TextView tvOrgPrice;
        private TextView tvItemName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.spray_recycler_item_order_confirm);
            tvCurrentPrice = itemView.findViewById(R.id.tvCurrentPrice);
            tvOrgPrice = itemView.findViewById(R.id.tvOrgPrice);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }

        @Override
        public void setData(MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean orderInfo) {
            super.setData(orderInfo);
            tvItemName.setText(String.format("%s (%s)", orderInfo.getTwoLayerItem(),
                    orderInfo.getThreeLayerItem()));
            tvCurrentPrice.setText(String.format("¥%s",orderInfo.getCurrentPrice()));
            String orgStr = String.format("¥%s",orderInfo.getOriginalPrice());
            SpannableStringBuilder builder = new SpannableStringBuilder(orgStr);
            StrikethroughSpan span = new StrikethroughSpan();
            // The span covers the whole string, for example "¥200" from 0 to 4, so the currency
            // sign is struck through as well.
            builder.setSpan(span, 0, orgStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOrgPrice.setText(builder);
        }
    }
}
