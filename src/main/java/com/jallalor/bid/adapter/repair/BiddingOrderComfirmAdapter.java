/*
 * Fills bidding project rows from MainProject items: convert writes the name, material, material
 * price, work price, combined price and material count into the row views. Prices are formatted by
 * NumberUtils and prefixed with a yuan sign. The nested ButterKnife ViewHolder describes the same
 * views, but convert reads them directly through the BaseViewHolder instead.
 */
package com.jallalor.bid.adapter.repair;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.utils.NumberUtils;

import java.util.List;

public class BiddingOrderComfirmAdapter extends BaseQuickAdapter<MainProject, BaseViewHolder> {
    public BiddingOrderComfirmAdapter(@Nullable List<MainProject> data) {
        super(R.layout.item_bidding_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainProject item) {
        helper.<TextView>getView(R.id.tvProjectName).setText(item.getName());
        helper.<TextView>getView(R.id.tvMaterialName).setText(item.getMaterial());

        // The price is turned into a string by concatenation before NumberUtils.sacleNumber
        // formats it.
        helper.<TextView>getView(R.id.tvMaterialPrice).setText("¥" + NumberUtils.sacleNumber(item.getMaterialPrices() + ""));
        // The tvTime view shows the work price, not a time.
        helper.<TextView>getView(R.id.tvTime).setText("¥" + NumberUtils.sacleNumber(item.getWorkPrice() + ""));
        // The project price is the material and work prices combined through NumberUtils.add, then
        // formatted the same way as the parts.
        double prices = NumberUtils.add(item.getMaterialPrices(), item.getWorkPrice());
        helper.<TextView>getView(R.id.tvProjectPrice).setText("¥" + NumberUtils.sacleNumber(prices + ""));
        // The count is shown as "X" followed by the raw number, with no formatting.
        helper.<TextView>getView(R.id.tvMaterialCount).setText("X" + item.getMaterialNum());
    }

    /**
     * Fields are filled when ButterKnife.bind runs the generated binder on a row view.
     */
    static class ViewHolder {
        @BindView(R.id.tvProjectName)
        TextView mTvProjectName;
        @BindView(R.id.tvProjectPrice)
        TextView mTvProjectPrice;
        @BindView(R.id.tvMaterialName)
        TextView mTvMaterialName;
        @BindView(R.id.tvMaterialPrice)
        TextView mTvMaterialPrice;
        @BindView(R.id.tvTime)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
