/*
 * Shows one image per string item in a list, loading each into the row's icon view through
 * ImageLoader and using the same loading drawable as both placeholder and error image.
 */
package com.jallalor.bid.adapter.repair;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.List;

public class BidServiceDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BidServiceDetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_bid_service_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Concatenating with "" turns a null item into the text "null" rather than passing null to
        // load.
        ImageLoader.build()
                .load("" + item)
                .context(mContext)
                .placeholder(R.drawable.shop_loading_auto)
                .error(R.drawable.shop_loading_auto)
                .into(helper.getView(R.id.ivItemIconShow));
    }
}
