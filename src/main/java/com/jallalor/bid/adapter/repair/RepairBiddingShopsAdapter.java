/*
 * Binds each GoldTechnicianModel bid in the list to a repair-shop card, combining the shop's own
 * fields with the single BiddingRecordModel given at construction. convert fills text, rating,
 * prices and badges from the item, then uses the record's state to pick the status label and
 * whether the order action row is shown; only when that row ends up visible are its buttons wired.
 * The card background is restored from a tag-cached default before any grey override, so recycled
 * views do not carry another row's color. Clicks go to the one OnItemClickListener set through
 * setOnItemClickListener, and each callback is skipped while it is null.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class RepairBiddingShopsAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {
    /**
     * Null until setOnItemClickListener is called; every click handler checks it and does nothing
     * while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every row: its getState() and isAcceptPrice() drive the labels and buttons of all
     * cards, and convert calls getState() on it without a null check.
     */
    private BiddingRecordModel biddingRecordModel;

    public RepairBiddingShopsAdapter(BiddingRecordModel biddingRecordModel, @Nullable List<GoldTechnicianModel> datas) {
        super(R.layout.item_repair_shops, datas);
        this.biddingRecordModel = biddingRecordModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final GoldTechnicianModel goldTechnicianModel) {
        String unitEN = mContext.getString(R.string.empty_one);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(goldTechnicianModel.getCompany());

        // Only istesting equal to "1" shows the two testing tags and the appointed label;
        // otherwise the tags are GONE while the label is INVISIBLE, so it still keeps its space.
        if ("1".equals(goldTechnicianModel.getIstesting())) {
            helper.getView(R.id.tvIsTestingTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvIsTestingBottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvApointed).setVisibility(View.VISIBLE);
            // With exactly one item in the list, only the top testing tag stays visible.
            if (getData().size() == 1) {
                helper.getView(R.id.tvIsTestingBottom).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tvIsTestingTop).setVisibility(View.GONE);
            helper.getView(R.id.tvIsTestingBottom).setVisibility(View.GONE);
            helper.getView(R.id.tvApointed).setVisibility(View.INVISIBLE);
        }

        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The raw score string is shown as text in tv_score and parsed separately for the 5-star
        // bar.
        String score = goldTechnicianModel.getEcaluateLevel();
        ratingBar.setStarCount(5);
        // A null or empty score shows no stars; parseFloat still throws on a non-numeric score.
        ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        ((TextView) helper.getView(R.id.tv_score)).setText(score);

        // Built as HTML so Html.fromHtml renders the count in its own color; a count of 12 gives
        // the label, then unitEN, then "12" in that color.
        String orderCountText = "总订单" + unitEN + "<font color='#28ab8f'>" + goldTechnicianModel.getCount() + "</font>";

        TextView tvOrderCount = helper.getView(R.id.tvOrderCount);
        tvOrderCount.setText(Html.fromHtml(orderCountText));
        ((TextView) helper.getView(R.id.tv_adress)).setText(goldTechnicianModel.getAddress());


        // A non-empty distance gets a "KM" suffix, e.g. "3.2" becomes "3.2KM"; a null or empty one
        // clears the text so a recycled view does not keep the previous row's distance.
        if (!TextUtils.isEmpty(goldTechnicianModel.getDistance())) {
            ((TextView) helper.getView(R.id.tv_distance)).setText(goldTechnicianModel.getDistance()+"KM");
        } else {
            ((TextView) helper.getView(R.id.tv_distance)).setText("");
        }

        String projectCount;
        // A null project list counts as zero; a list of three projects gives "3个".
        if (goldTechnicianModel.getListMainProject() == null) {
            projectCount = "0个";
        } else {
            projectCount = goldTechnicianModel.getListMainProject().size() + "个";
        }
        ((TextView) helper.getView(R.id.tvProjectCountItemRS)).setText(projectCount);

        String time = goldTechnicianModel.getUpdatetime() == null ? "" : goldTechnicianModel.getUpdatetime();
        ((TextView) helper.getView(R.id.tvTimeItemRS)).setText(time);

        String originalPrice;
        // When discount_type is "0", the bid price itself is shown as the original price; for any
        // other value, or null, original_price is used.
        if (goldTechnicianModel.getDiscount_type() != null && "0".equals(goldTechnicianModel.getDiscount_type())) {
            originalPrice = unitEN + goldTechnicianModel.getPrice();
        } else {
            originalPrice = unitEN + goldTechnicianModel.getOriginal_price();
        }
        ((TextView) helper.getView(R.id.tvOriPriceItemRS)).setText("原价  ¥" + originalPrice);
        ((TextView) helper.getView(R.id.tvPriceItemRS)).setText("¥" + goldTechnicianModel.getPrice());
        // Only "1" and "0" change the new-message marker; any other read_state leaves whatever
        // visibility the recycled view already had.
        if ("1".equals(goldTechnicianModel.getRead_state())) {
            helper.getView(R.id.ivMessageNewItemRS).setVisibility(View.INVISIBLE);
        } else if ("0".equals(goldTechnicianModel.getRead_state())) {
            helper.getView(R.id.ivMessageNewItemRS).setVisibility(View.VISIBLE);
        }

        final TextView btEmpty = (TextView) helper.getView(R.id.btnEmpty);
        btEmpty.setText("订单跟踪");
        TextView btPay = (TextView) helper.getView(R.id.tvAgreePriceItemRS);

        // Maps the record state to the status label and to the visibility of the order row: states
        // 0, 1, 3 and 6 show the row, while 4, 5, 7, -6, -5 and 8 hide it.
        if (biddingRecordModel.getState().equals("0")) {//等待竞价
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            btPay.setText("等待竞价");
        } else if (biddingRecordModel.getState().equals("1")) {//等待支付
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            btPay.setText("等待支付");
        } else if (biddingRecordModel.getState().equals("3")) {//等待维修
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            btPay.setText("等待维修");
        } else if (biddingRecordModel.getState().equals("4")) {//竞价超时
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("竞价超时");
        } else if (biddingRecordModel.getState().equals("5")) {//订单取消
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("订单取消");
        } else if (biddingRecordModel.getState().equals("6")) {//交易完成
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            btPay.setText("交易完成");
        } else if (biddingRecordModel.getState().equals("7")) {//竞价超时
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("竞价超时");
        } else if ("-6".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("检测中");
        } else if ("-5".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("检测完成");
        } else if ("8".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            btPay.setText("维修完成");
        }

        // Reset on every bind because the accepted-price branch below may have hidden these views
        // on a recycled card.
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        btPay.setVisibility(View.VISIBLE);
        CardView cardView = helper.getView(R.id.linearRepairShops);
        // The first bind of a card view stores its original background ColorStateList under a tag
        // keyed by the card's id; every later bind restores from that tag before the grey
        // override.
        if (cardView.getTag(R.id.linearRepairShops) == null) {
            cardView.setTag(R.id.linearRepairShops, cardView.getCardBackgroundColor());
        }
        cardView.setCardBackgroundColor((ColorStateList) cardView.getTag(R.id.linearRepairShops));
        // Once the record has accepted a price, shops whose bid_state is "0" are greyed and lose
        // their pay button and controller.
        if (biddingRecordModel.isAcceptPrice() && "0".equals(goldTechnicianModel.getBid_state())) {
            btPay.setVisibility(View.INVISIBLE);
            ((CardView) helper.getView(R.id.linearRepairShops)).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_line_little_gray));
            helper.getView(R.id.layoutController).setVisibility(View.GONE);
        }

        // Reads the visibility chosen by the state branch above; when the row is hidden, its
        // buttons keep whatever listeners they had from an earlier bind.
        if (helper.getView(R.id.linearItemOrder).getVisibility() == View.VISIBLE) {
            final TextView btVin = (TextView) helper.getView(R.id.bnItemPayOFM);

            // The button text comes from CommonUtils using both the bid state and the record
            // state, and the value from LogicUtils is passed straight to setVisibility.
            btVin.setText(CommonUtils.getStateDtcSR(mContext, goldTechnicianModel.getBid_state(), biddingRecordModel.getState()));
            btVin.setVisibility(LogicUtils.isHidePayButtonRepair(biddingRecordModel.getState()));
            btEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onOrderTrackingClick(goldTechnicianModel);
                    }
                }
            });

            helper.getView(R.id.bnItemDistaanceOFM).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNavigationClick(goldTechnicianModel);
                    }
                }
            });

            helper.getView(R.id.bnItemPhoneOFM).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPhoneClick(goldTechnicianModel);
                    }
                }
            });

            // The same button pays when bid_state is "1" and accepts the bid price when it is "0";
            // any other value makes the click do nothing.
            btVin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        if ("1".equals(goldTechnicianModel.getBid_state())) {
                            mOnItemClickListener.onPayClick(goldTechnicianModel);
                        } else if ("0".equals(goldTechnicianModel.getBid_state())) {
                            mOnItemClickListener.onAgreeBiddingPriceClick(goldTechnicianModel);
                        }
                    }
                }
            });
        }

        // The whole-card click is set on every bind, whatever the record state.
        helper.getView(R.id.linearRepairShops).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(goldTechnicianModel);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Each callback receives the item that was bound to the clicked card, captured as a final
     * variable in its listener.
     */
    public interface OnItemClickListener {
        void onAllItemClick(GoldTechnicianModel goldTechnicianModel);

        void onOrderTrackingClick(GoldTechnicianModel goldTechnicianModel);

        void onNavigationClick(GoldTechnicianModel goldTechnicianModel);

        void onclick(GoldTechnicianModel goldTechnicianModel);

        void onPhoneClick(GoldTechnicianModel goldTechnicianModel);

        void onPayClick(GoldTechnicianModel goldTechnicianModel);

        void onAgreeBiddingPriceClick(GoldTechnicianModel goldTechnicianModel);
    }
}
