/*
 * Binds one insurance order per row: the brand logo and names, the plate or a new-car label, the
 * order number and the creation time, then a state label and which action buttons show. Before the
 * state switch, the cancel, electronic-policy and pay buttons are all hidden; each state case then
 * reveals only its own buttons. Every button tap and every tap on the row body is passed to the
 * IInsuranceItemClick given to the constructor, together with that row's DataBean.
 * BaseQuickAdapter reuses row views, so convert must set every view it changes on each bind.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.IInsuranceItemClick;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class CarInsuranceAdapter extends BaseQuickAdapter<GetInsuranceListResponse.DataBean, BaseViewHolder> {
    /**
     * State codes are compared with item.getState(). A state not listed here matches no case, so
     * the label stays empty and all three state buttons stay GONE.
     */
    private static final int STATE_CANCLE = 1;//  已取消
    private static final int STATE_OVERTIME = 5;//超时
    private static final int STATE_WAIT_BID = 10;// 待投保
    private static final int STATE_WAIT_COMFIRM = 20;// 待确认
    private static final int STATE_WAIT_PAY = 30;// 待支付
    private static final int STATE_PAY_SUCCESS = 40;//支付成功
    private static final int STATE_BIT_SUCCESS = 50;// 投保成功
    private static final int STATE_BIT_POLICY_ERROR=55;//保单有误
    private static final int STATE_SUCCESS = 60;//投保完成

    /**
     * Receives every row click. It is called without a null check, so the constructor must be
     * given a non-null callback.
     */
    private IInsuranceItemClick mIInsurenceIteClick;

    public CarInsuranceAdapter(@Nullable List<GetInsuranceListResponse.DataBean> data, IInsuranceItemClick iInsuranceItemClick) {
        super(R.layout.adapter_car_insurance, data);
        // CustomAnimation plays as rows appear, and isFirstOnly(true) limits it to the first time
        // each position is shown, not each time it scrolls back in.
        openLoadAnimation(new CustomAnimation());
        isFirstOnly(true);
        this.mIInsurenceIteClick = iInsuranceItemClick;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final GetInsuranceListResponse.DataBean item) {
        // With no vehicle details this block is skipped, and the logo, brand and series views are
        // not written for this bind.
        if (item.getVehicleDetails() != null) {
            // The logo is requested by brand name as a query parameter. The same car-logo drawable
            // is used as placeholder and as error image, so a slow or failed load shows the
            // default logo.
            String url = "http://api.example/v1/?method=ims.vehicle.brand.image.byName.get&brandName=" + item.getVehicleDetails().getBrandName();
            ImageLoader.build().load(url).context(mContext).placeholder(com.jallalor.ui.R.drawable.icon_car_logo).error(com.jallalor.ui.R.drawable.icon_car_logo).into(helper.getView(R.id.ivIconBrandItemCI));
            TextView tvBrand = helper.getView(R.id.tvBrandNameItemCI);
            tvBrand.setText(item.getVehicleDetails().getBrandName());
            TextView tvVehicleName = helper.getView(R.id.tvVehicleNameItemCI);
            tvVehicleName.setText(item.getVehicleDetails().getSeriesName());
        }

        // A new car has no plate to show, so a fixed new-car label takes the plate's place.
        if (item.isNewCar()) {
            TextView tvPlateName = helper.getView(R.id.tvPlateNameItemCI);
            tvPlateName.setText("新车");
        } else {
            TextView tvPlateName = helper.getView(R.id.tvPlateNameItemCI);
            tvPlateName.setText(item.getPlateNum());
        }

        TextView tvOrderNum = helper.getView(R.id.tvOrderNumItemCI);
        // The label string from resources is put in front of the raw order number in one text.
        tvOrderNum.setText(mContext.getString(R.string.text_order_num_repair_record) + item.getOrderNumber());

        TextView tvOrderTime = helper.getView(R.id.tvOrderTimeItemCI);
        // createTime is a timestamp that DateUtils.stampToDate formats, and the creation-time
        // label is put in front of it.
        tvOrderTime.setText(mContext.getString(R.string.order_form_detail_key_creat_time2) + DateUtils.stampToDate(item.getCreateTime()));


        // These three are hidden first because the row may be recycled from an order in another
        // state. Each case below then only sets what differs, so a pay button from an earlier row
        // never stays visible.
        helper.getView(R.id.bnCancleItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnPricePayItemCI).setVisibility(View.GONE);
        String tvState = "";
        // Example: state 30 shows the pay label, keeps the electronic button GONE and makes pay
        // VISIBLE, while cancel stays GONE from the reset. State 10 shows only cancel. INVISIBLE
        // in some cases hides a button but keeps its space in the layout, which GONE does not.
        switch (item.getState()) {
            case STATE_CANCLE:
                tvState = mContext.getString(R.string.state_bidding_5);

                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_OVERTIME:
                tvState = mContext.getString(R.string.state_bidding_18);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.INVISIBLE);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                break;
            case STATE_WAIT_BID:
                tvState = mContext.getString(R.string.state_bidding_7);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_WAIT_COMFIRM:
                tvState = mContext.getString(R.string.state_bidding_4);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_WAIT_PAY:
                tvState = mContext.getString(R.string.state_bidding_8);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                helper.getView(R.id.bnPricePayItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_PAY_SUCCESS:
                tvState = mContext.getString(R.string.state_bidding_19);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_BIT_SUCCESS:
                tvState = mContext.getString(R.string.state_bidding_20);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                tvState = mContext.getString(R.string.state_bidding_21);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_BIT_POLICY_ERROR:
                // Unlike the other states, this label is a literal and not a string resource.
                tvState = "保单有误";
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;

        }
        // tvState is still empty when no case matched.
        TextView tvOrderState = helper.getView(R.id.tvStateItemCI);
        tvOrderState.setText(tvState);

        // Listeners are set again on every bind so that each closure holds the item now in this
        // row, not the item from a recycled row. A button that is hidden cannot be tapped.
        helper.getView(R.id.bnCancleItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickCancleOrder(item);
            }
        });
        helper.getView(R.id.bnElecItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickElecOrder(item);
            }
        });
        helper.getView(R.id.bnOrderTrackItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickTrackOrder(item);
            }
        });
        helper.getView(R.id.bnSchemeItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickScheme(item);
            }
        });
        helper.getView(R.id.bnPriceInfoItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPriceInfo(item);
            }
        });
        helper.getView(R.id.bnPricePayItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPayOrder(item);
            }
        });
        // A tap on the row body, outside the buttons, opens the order details.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickOrderInfo(item);
            }
        });


    }
}
