/*
 * Shows one insurance item per row with its name and property value, and sets a divider line's
 * visibility from the row's adapter position.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;

import java.util.List;

public class PreCaseAdapter extends BaseQuickAdapter<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean, BaseViewHolder> {

    public PreCaseAdapter(@Nullable List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data) {
        super(R.layout.item_precase, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item) {
        TextView tvInsuranceName = holder.getView(R.id.tvInsuranceName);
        TextView tvProperty = holder.getView(R.id.tvProperty);
        // Items of type 4 get the "(不计免赔)" suffix appended to the name; every other type shows the
        // name unchanged.
        if(item.getType()==4){
            tvInsuranceName.setText(item.getInsuranceItem()+"(不计免赔)");
        }else{
            tvInsuranceName.setText(item.getInsuranceItem());
        }

        tvProperty.setText(item.getProperty());
        // Both branches set the visibility because rows are recycled, and a row that once hid the
        // line would otherwise keep it hidden.
        if (holder.getAdapterPosition() == getData().size() ) {
            holder.getView(R.id.viewLine).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }

    }
}
