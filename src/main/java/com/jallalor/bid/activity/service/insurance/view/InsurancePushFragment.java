/*
 * Shows the vehicle and the insurance items carried over from an existing insurance plan, so the
 * user can confirm starting a new insurance bid. Both values come from the Bundle read in
 * onGetBundle, and initData turns them into two labels. checkForm, which the host calls, opens the
 * basic-info form and passes on the plan, a flag saying whether one exists, and the order number.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.base.AppActivityManager;

/**
 * 发起车险竞价页（BiddingPushActivity 第 1 页）：显示修改方案时带来的车辆与险种，
 * 确认后进入车险基本信息填写（有原方案时带入原方案）。
 */
public class InsurancePushFragment extends BaseFragment {

    private String orderNumber;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;

    private TextView tvInsuranceCar, tvInsuranceItems;

    /**
     * 宿主在添加前直接传参，并设为 arguments；onCreate 再以 arguments 调用一次（重建后由此取回参数）
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no Bundle both fields stay null, and initData then leaves the labels empty.
        if (bundle == null) {
            return;
        }
        orderNumber = bundle.getString("orderNumber");
        insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean) bundle.getSerializable(BiddingPushActivity.INSURANCE_ITEMS);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_insurance_push;
    }

    @Override
    public void initUI() {
        tvInsuranceCar = (TextView) findViewById(R.id.tvInsuranceCar);
        tvInsuranceItems = (TextView) findViewById(R.id.tvInsuranceItems);
    }

    @Override
    public void initData() {
        if (insuranceItemsBean == null) {
            return;
        }
        // Shown as plate, a space, then owner name.
        tvInsuranceCar.setText(insuranceItemsBean.getPlateNum() + " " + insuranceItemsBean.getOwnerName());
        StringBuilder items = new StringBuilder();
        // Item names are joined with the Chinese list comma, for example items A and B give "A、B";
        // a null item list gives an empty label.
        if (insuranceItemsBean.getItems() != null) {
            for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item : insuranceItemsBean.getItems()) {
                if (items.length() > 0) {
                    items.append("、");
                }
                items.append(item.getInsuranceItem());
            }
        }
        tvInsuranceItems.setText(items.toString());
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * 确认发起车险竞价：进入车险基本信息，有原方案时按原方案填写，并带上原订单号（发布后取消原订单）
     */
    public void checkForm() {
        Intent intent = new Intent(activity, InsuranceBasicInfoActivity.class);
        // The flag is true only when a plan was passed in, which tells the next page whether to
        // prefill from it.
        intent.putExtra(InsuranceBasicInfoActivity.ACTION_CODE, insuranceItemsBean != null);
        intent.putExtra(InsuranceBasicInfoActivity.INSURANCE_ITEMS, insuranceItemsBean);
        intent.putExtra(InsuranceBasicInfoActivity.ORDER_NO, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }
}
