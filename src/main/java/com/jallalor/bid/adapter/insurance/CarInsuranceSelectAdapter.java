/*
 * Shows the insurance coverage items the user can pick from. A tap on the name turns the item's
 * selection on or off, unless the item is required. A tap on the deductible box turns the
 * deductible on or off, but only for a selected item. Both change the DataBean in the backing list
 * and call notifyDataSetChanged, so convert draws the icons again. The selection lives in the
 * beans, so the caller reads the list to learn what was chosen. Taps on the description go to the
 * optional OnInsuranceItemClickListener.
 */
package com.jallalor.bid.adapter.insurance;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.List;

public class CarInsuranceSelectAdapter extends BaseQuickAdapter<GetAllInsuranceItemsResponse.DataBean, BaseViewHolder> {

    /**
     * Null until setInsuranceItemClickListener is called; description taps do nothing until then.
     */
    private OnInsuranceItemClickListener mOnInsuranceItemClickListener;

    public CarInsuranceSelectAdapter(@Nullable List<GetAllInsuranceItemsResponse.DataBean> data) {
        super(R.layout.item_car_insurance_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAllInsuranceItemsResponse.DataBean item) {
        TextView tvInsuranceName = helper.getView(R.id.tvInsuranceName);
        TextView tvDeductible = helper.getView(R.id.tvDeductible);
        TextView tvInsuranceDesc = helper.getView(R.id.tvInsuranceDesc);
        tvInsuranceName.setText(item.getName());
        tvInsuranceDesc.setText(item.getSelectVal());
        Drawable unselectedIcon = mContext.getResources().getDrawable(R.drawable.icon_insurance_select0);
        // The name's left icon shows whether the item is selected, and it is set on every bind
        // because rows are recycled.
        tvInsuranceName.setCompoundDrawablesWithIntrinsicBounds(item.isSelect() ? mContext.getResources().getDrawable(R.drawable.icon_insurance_select1) : unselectedIcon, null, null, null);

        // The text shown comes from getSelectVal, but whether it is visible depends on
        // getPropertys. INVISIBLE keeps the row's layout the same.
        if (!TextUtils.isEmpty(item.getPropertys())) {
            tvInsuranceDesc.setVisibility(View.VISIBLE);
        } else {
            tvInsuranceDesc.setVisibility(View.INVISIBLE);
        }

        if (item.getExcluding() == 1) {//选择是否不计免赔
            // Only items with excluding == 1 offer a deductible box; for any other value it is
            // GONE and takes no space.
            tvDeductible.setVisibility(View.VISIBLE);
            Drawable notDeductibleIcon = mContext.getResources().getDrawable(R.drawable.icon_cb_insurance_0);
            tvDeductible.setCompoundDrawablesWithIntrinsicBounds(item.isDeductible() ? mContext.getResources().getDrawable(R.drawable.icon_cb_insurance_1) : notDeductibleIcon, null, null, null);
        } else {
            tvDeductible.setVisibility(View.GONE);
        }

        tvInsuranceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with required == 1 cannot be changed here: a toast is shown and its
                // selection is left as it is.
                if (item.getRequired() == 1) {
                    ToastUtils.show(mContext, "该险种为必选险种");
                } else {
                    if (item.isSelect()) {
                        // Turning an item off also turns off its deductible, so no item is ever
                        // unselected with its deductible on. Example: selected and deductible,
                        // then tapped, gives both false.
                        item.setSelect(false);
                        item.setDeductible(false);
                    } else {
                        item.setSelect(true);
                    }
                    // The whole list is redrawn, so the new icon shows on the next convert.
                    notifyDataSetChanged();
                }
            }
        });

        tvDeductible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deductible can only be changed while the item is selected; otherwise a toast
                // is shown and nothing changes.
                if (item.isSelect()) {
                    if (item.isDeductible()) {
                        item.setDeductible(false);
                    } else {
                        item.setDeductible(true);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, "该险中还未勾选");
                }
            }
        });

        tvInsuranceDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInsuranceItemClickListener != null) {
                    mOnInsuranceItemClickListener.onInsuranceClick(item);
                }
            }
        });
    }


    public interface OnInsuranceItemClickListener {
        void onInsuranceClick(GetAllInsuranceItemsResponse.DataBean item);
    }

    public void setOnInsuranceItemClickListener(OnInsuranceItemClickListener listener) {
        this.mOnInsuranceItemClickListener = listener;
    }
}
