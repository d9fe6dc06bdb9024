/*
 * Shows the repair-item text of a technician model passed in the fragment arguments. onGetBundle
 * reads the model, initUI binds tvDesc with ButterKnife, and initData writes the text, so binding
 * must come before initData. With no model the view keeps its layout text.
 */
package com.jallalor.bid.fragment.bidding;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

public class BiddingOrderDetailFragment extends BaseFragment {

    public final static String RECORD_BEAN = "recordBean", TECHINICAIN_BEAN = "technianBean";

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    private GoldTechnicianModel mGoldTechnicianModel;


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing key leaves the model null. The stored value must be a GoldTechnicianModel
            // or the cast fails.
            mGoldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable(TECHINICAIN_BEAN);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_bidding_order_detail;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);


    }

    @Override
    public void initData() {
        if (mGoldTechnicianModel != null) {
            tvDesc.setText(mGoldTechnicianModel.getRepairs_item());

        }
    }

    @Override
    public void setListener() {

    }
}
