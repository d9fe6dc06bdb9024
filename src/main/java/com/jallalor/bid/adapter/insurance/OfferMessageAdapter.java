/*
 * Binds offer sections into rows of a sectioned list, each row showing one quote's company,
 * rating, order count, address, distance, insurer name and price. Header rows get their own
 * layout, but convertHead leaves them exactly as inflated. A single orderState, set from outside,
 * decides for every row whether the action button is hidden, offers to accept the quote or offers
 * payment. Taps on the row, the company name, the phone and that button are all forwarded to the
 * one listener given to setOnListItemClickListener.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.bid.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报价信息适配器
 *
 */

public class OfferMessageAdapter extends BaseSectionQuickAdapter<OfferMessageSection, BaseViewHolder> {

    public OfferMessageAdapter(List<OfferMessageSection> data) {
        // The first layout is used for item rows and the second for section header rows.
        super(R.layout.item_offermessage_list, R.layout.item_offermessage_list_tittle, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convertHead(BaseViewHolder helper, OfferMessageSection item) {

    }

    /**
     * Shared by all rows. setOrderState does not refresh the list, so a new value shows only on
     * rows bound afterwards, for example after notifyDataSetChanged.
     */
    private int orderState;

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder holder, final OfferMessageSection item) {
        RelativeLayout layoutMain =  holder.getView(R.id.layoutMain);
        TextView tvCompanyName =  holder.getView(R.id.tvCompanyName);
        RatingBar  ratingBar =  holder.getView(R.id.ratingBar);
        TextView  tvScore =  holder.getView(R.id.tvScore);
        TextView  tvOrderCountVal =  holder.getView(R.id.tvOrderCountVal);
        TextView  tvCompanyAddress =  holder.getView(R.id.tvCompanyAddress);
        TextView  tvCompanyDistance =  holder.getView(R.id.tvCompanyDistance);
        TextView tvInsuranceName =  holder.getView(R.id.tvInsuranceName);
        TextView tvInsurancePrice=  holder.getView(R.id.tvInsurancePrice);
        TextView tvPhone=  holder.getView(R.id.tvPhone);
        final TextView tvInsureConfirm= holder.getView(R.id.tvInsureConfirm);

        tvCompanyName.setText(item.getEntity().getAbbreviation() );

        ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(item.getEntity().getEvaluateLevel()) ? 0f : Float.parseFloat(item.getEntity().getEvaluateLevel()));//评分
        tvScore.setText(item.getEntity().getEvaluateLevel());
        // Appending an empty string turns the count into text, so a numeric count is not taken by
        // setText as a string resource id.
        tvOrderCountVal.setText(item.getEntity().getCount()+ "");
        tvCompanyAddress.setText(item.getEntity().getAddress() );
        if(!TextUtils.isEmpty(item.getEntity().getDistance())){
            tvCompanyDistance.setText(item.getEntity().getDistance()+ "KM");
        }else{
            tvCompanyDistance.setText("");
        }
        tvInsuranceName.setText(item.getEntity().getInsuranceCompany().getName() );
        // The price passes through BigDecimal to a plain decimal string before
        // NumberUtils.sacleNumber formats it; a value BigDecimal cannot parse throws here.
        tvInsurancePrice.setText("￥"+NumberUtils.sacleNumber(new BigDecimal(item.getEntity().getPrice()).toString()) );

        // These resets run on every bind because holders are recycled. Without hiding the button
        // first, a row could keep a button left over from an earlier item.
        holder.getView(R.id.viewDivider).setVisibility(View.VISIBLE);
        holder.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        holder.getView(R.id.tvInsureConfirm).setVisibility(View.GONE);

        // Example: orderState 10 shows "接受报价" on every row. orderState 30 shows "立即支付" only on
        // rows whose offer state is 20. Any other combination leaves the button hidden.
        if(orderState==10){
            holder.getView(R.id.tvInsureConfirm).setVisibility(View.VISIBLE);
            tvInsureConfirm.setText("接受报价");
        }else if(orderState==30&&item.getEntity().getState()==20){
            holder.getView(R.id.tvInsureConfirm).setVisibility(View.VISIBLE);
            tvInsureConfirm.setText("立即支付");
        }


        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onBidInfoClick(item);
                }
            }
        });
        //点击单位名称跳转到单位详情
        tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onCompanyClick(item);
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onPhoneClick(item);
                }
            }
        });


        // The label set during binding picks the callback, so these texts must match the ones set
        // above. The pay label is compared after trimming and the accept label is not.
        tvInsureConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener != null) {
                    if("接受报价".equals(tvInsureConfirm.getText().toString())){
                        mOnListItemClickListener.onBidInsureConfirm(item);
                    }else if("立即支付".equals(tvInsureConfirm.getText().toString().trim())){
                        mOnListItemClickListener.onOrderPayClick(item);
                    }
                }
            }
        });
        
    }



    /**
     * Null until set. Every click handler checks it, so taps made before a listener is set do
     * nothing.
     */
    private OnListItemClickListener mOnListItemClickListener;

    public void setOnListItemClickListener(
            OnListItemClickListener mOnListItemClickListener) {
        this.mOnListItemClickListener = mOnListItemClickListener;
    }

    /**
     * Each callback receives the whole section item bound to the tapped row.
     */
    public interface OnListItemClickListener {
        /**
         * 单位详情
         */
        void onCompanyClick(OfferMessageSection section);
        /**
         * 投保报价
         */
        void onBidInfoClick(OfferMessageSection section);

        /**
         * 拨打电话
         */
        void onPhoneClick(OfferMessageSection section);

        /**
         * 接受投保
         */
        void onBidInsureConfirm(OfferMessageSection section);

        /**
         * 立即支付
         */
        void onOrderPayClick(OfferMessageSection section);

    }
}
