/*
 * Shows insurance companies with name and logo, and a check mark only on companies whose bean
 * reports isSelect. It never changes the selection itself; it only draws what the beans hold.
 */
package com.jallalor.bid.adapter.insurance;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;

import java.util.List;

public class InsuranceCompanyAdapter extends BaseQuickAdapter<GetAllInsuranceCompanyResponse.DataBean, BaseViewHolder> {
    public InsuranceCompanyAdapter(@Nullable List<GetAllInsuranceCompanyResponse.DataBean> data) {
        super(R.layout.adapter_company_insurance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAllInsuranceCompanyResponse.DataBean item) {
        TextView tvName = helper.getView(R.id.tvCompanyNameItemCI);
        tvName.setText(item.getName());
        // Adding "" turns the image value into a String, and a null value becomes the text "null".
        ImageLoader.build().load(item.getImg() + "").context(mContext).into(helper.getView(R.id.ivCompanyIconItemCI));
        // the item's position is kept as the checkbox tag
        helper.getView(R.id.cbCompanyCI).setTag(getData().indexOf(item));
        // GONE both hides the mark and takes away its space for companies that are not selected.
        if (item.isSelect()) {
            helper.getView(R.id.cbCompanyCI).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.cbCompanyCI).setVisibility(View.GONE);
        }
    }

}
