/*
 * Binds bid offers to list rows and routes each row's taps to a listener. For every item, convert
 * first styles the row as failed (gray) or active, then calls setControllerViewByState to pick the
 * action bar's visibility and button labels. It then fills the company, rating, distance and price
 * fields and attaches click handlers. Those handlers read the button's current label to choose a
 * listener method, so the labels set in setControllerViewByState and the strings matched in the
 * handlers must stay identical. The order state and the bided flag are adapter-wide and apply to
 * every row.
 */
package com.jallalor.bid.adapter.service;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows are inflated from item_offer_message_common and recycled, so convert sets every view
 * property it uses on each bind, in both branches, rather than relying on layout defaults.
 */
public class BidQuoteListAdapter extends BaseQuickAdapter<OfferListResponse.DataBean.OfferListBean, BaseViewHolder> {
    /**
     * Fixed at construction and shared by all rows; setControllerViewByState hides the whole
     * action bar when it holds one of four listed codes, whatever each offer's own state is.
     */
    private int orderState;
    /**
     * Read only for rows whose bid has not failed, where it toggles topDivider; changing it does
     * not refresh the list by itself, so it shows on the next bind.
     */
    private boolean isBided;

    /**
     * Null until setOnBiqQuoteListItemClickListener is called; every click handler checks it and
     * silently ignores taps while it is null.
     */
    private OnBiqQuoteListItemClickListener mOnBiqQuoteListItemClicklistener;

    /**
     * Does not notify the adapter, so callers that change this after rows are shown must trigger a
     * rebind themselves.
     */
    public void setBided(boolean bided) {
        isBided = bided;
    }

    public BidQuoteListAdapter(@Nullable List<OfferListResponse.DataBean.OfferListBean> data, int orderState) {
        super(R.layout.item_offer_message_common, data);
        this.orderState = orderState;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OfferListResponse.DataBean.OfferListBean item) {
        TextView tvCompanyName = helper.getView(R.id.tvCompanyName);
        TextView tvReadState = helper.getView(R.id.tvReadState);
        TextView tvReadStatePoint = helper.getView(R.id.tvReadStatePoint);
        TextView tvAccept = helper.getView(R.id.tvAccept);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvOrderCountVal = helper.getView(R.id.tvOrderCountVal);
        TextView tvOrderCountKey = helper.getView(R.id.tvOrderCountKey);
        TextView tvCompanyAddress = helper.getView(R.id.tvCompanyAddress);
        TextView tvCompanyDistance = helper.getView(R.id.tvCompanyDistance);
        TextView tvTitleName = helper.getView(R.id.tvTitleName);
        TextView tvPrecise = helper.getView(R.id.tvPrecise);
        TextView tv_original_price = helper.getView(R.id.tvOriginalPrice);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        LinearLayout layoutController = helper.getView(R.id.layoutController);
        View viewDivider = helper.getView(R.id.viewDivider);
        // Reset to visible on every bind because setControllerViewByState may hide them, and a
        // recycled row would otherwise keep a hidden bar from an earlier item.
        layoutController.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        TextView tvFirst = helper.getView(R.id.tvFirst);
        TextView tvNavigation = helper.getView(R.id.tvNavigation);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvRight = helper.getView(R.id.tvRight);

        // 列表偏移显示
        View topDivider = helper.getView(R.id.topDivider);


        // 订单失效报价信息列表
        if (item.isBidFailed()) {

            tvCompanyName.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            // setBounds is needed because setCompoundDrawables draws the drawable at its current
            // bounds, unlike the WithIntrinsicBounds variant; without it the arrow would have zero
            // size.
            Drawable arrow = mContext.getResources().getDrawable(R.drawable.icon_bid_quote_next);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null, null, arrow, null);// 设置右箭头

            // A failed row is gray whether or not it was read; only the non-failed branch colours
            // unread state red.
            tvReadState.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvReadStatePoint.setBackgroundResource(R.drawable.point_read_state_faild);

            ratingBar.setStarFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_star_11));

            tvScore.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));

            tvTitleName.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvPrecise.setBackgroundResource(R.drawable.label_gray);
            tvPrecise.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));

            tvNavigation.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvPhone.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvRight.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            tvRight.setBackgroundResource(R.drawable.bn_boder_common_dbdbdb);

        } else {

            tvCompanyName.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_black));
            Drawable arrow = mContext.getResources().getDrawable(R.drawable.icon_bid_quote_next2);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null, null, arrow, null);
            // Read state 1 means read here (matching the "已读" label set below); any other value,
            // including 0, is treated as unread and shown in red.
            if (item.getReadState() == 1) {
                tvReadState.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_gray));
            } else {
                tvReadState.setTextColor(ContextCompat.getColor(mContext, R.color.red_little));
            }
            tvReadStatePoint.setBackgroundResource(R.drawable.point_read_state);
            ratingBar.setStarFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_star_0));
            tvScore.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_black));
            tvTitleName.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_black));
            tvPrecise.setBackgroundResource(R.drawable.label_red);
            tvPrecise.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.company_color));
            tvNavigation.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_black));
            tvPhone.setTextColor(ContextCompat.getColor(mContext, com.jallalor.ui.R.color.color_text_little_black));
            tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.company_color));
            tvRight.setBackgroundResource(R.drawable.bn_boder_common_company);

            // The divider appears only on active rows and only when the adapter-wide bided flag is
            // set.
            if (isBided) {
                topDivider.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
            }
        }

        // Runs after the colour styling and before the text fields, so the labels it assigns are
        // in place when the click handlers below read them.
        setControllerViewByState(orderState, item.getOfferState(),
                tvFirst, tvNavigation, tvPhone, tvRight, layoutController, viewDivider, item.getServiceModule());

        if (item.isAccepThis()) {
            tvAccept.setVisibility(View.VISIBLE);
        } else {
            tvAccept.setVisibility(View.GONE);
        }

        // Unlike the distance, the abbreviation and address are set directly with no empty check.
        tvCompanyName.setText(item.getBusinessInfo().getAbbreviation());
        if (item.getReadState() == 1) {
            tvReadState.setText("已读");
            tvReadStatePoint.setVisibility(View.INVISIBLE);
        } else {
            tvReadState.setText("未读");
            tvReadStatePoint.setVisibility(View.VISIBLE);
        }

        // Five stars are set before the value so the rating bar has its scale; the parsed level,
        // e.g. "4.5", fills four and a half of them.
        ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(item.getBusinessInfo().getEvaluateLevel()) ? 0f : Float.parseFloat(item.getBusinessInfo().getEvaluateLevel()));
        // Shows the raw string, so an empty level leaves the score blank while the bar shows zero
        // stars.
        tvScore.setText(item.getBusinessInfo().getEvaluateLevel());
        tvCompanyAddress.setText(item.getBusinessInfo().getAddress());
        // A non-empty distance such as "3.2" is shown as "3.2KM"; an empty or null one hides the
        // label instead of showing "KM" alone.
        if (!TextUtils.isEmpty(item.getDistance())) {
            tvCompanyDistance.setVisibility(View.VISIBLE);
            tvCompanyDistance.setText(item.getDistance() + "KM");
        } else {
            tvCompanyDistance.setVisibility(View.GONE);
        }

        tvTitleName.setText(item.getServiceItemBean().getTitle());
        if (item.getPrecise() == 1) {
            tvPrecise.setVisibility(View.VISIBLE);
        } else {
            tvPrecise.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getOriginalPrice())) {
            // The price strings must be valid decimals, since the BigDecimal constructor throws on
            // malformed input; an empty or null value clears the text, so a recycled row does not
            // keep the previous item's price text.
            BigDecimal originalPrice = new BigDecimal(item.getOriginalPrice());
            // The string is parsed and re-rendered through BigDecimal before NumberUtils formats
            // it, so the "¥" text always comes from a value that parsed as a decimal.
            tv_original_price.setText("¥" + NumberUtils.sacleNumber(originalPrice.toString()));
        } else {
            tv_original_price.setText("");
        }
        // Applied on every bind, even when the text was cleared above, so the view always draws
        // with this strike-through paint flag.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        if (!TextUtils.isEmpty(item.getPrice())) {

            // Same rule as the original price: must parse as a decimal when non-empty, and is
            // cleared when empty so recycled rows do not show stale prices.
            BigDecimal price = new BigDecimal(item.getPrice());
            tvPrice.setText("¥" + NumberUtils.sacleNumber(price.toString()));
        } else {
            tvPrice.setText("");
        }

        // Each bind replaces the listener, so the final item captured is always the one currently
        // shown in the recycled row.
        tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    mOnBiqQuoteListItemClicklistener.onBusinessClick(item);
                }
            }
        });

        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    // Dispatch goes by visible label, not by view id, because
                    // setControllerViewByState relabels these buttons per offer state; a label
                    // outside the cases does nothing.
                    String key = tvFirst.getText().toString();
                    switch (key) {
                        case "联系商家":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "路况导航":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "查看订单":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });

        // In the pending-payment state this button reads "联系商家" and so calls onPhoneClick;
        // otherwise it reads "路况导航" and calls onNavigationClick.
        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    String key = tvNavigation.getText().toString();
                    switch (key) {
                        case "联系商家":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "路况导航":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "查看订单":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });

        // Normally labelled "联系商家"; in the pending-payment state it becomes "查看订单" and opens the
        // order detail instead.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    String key = tvPhone.getText().toString();
                    switch (key) {
                        case "联系商家":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "路况导航":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "查看订单":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });

        // "接受报价" and "确认商家" both go to onAcceptClick, so waiting-to-confirm and waiting-to-accept
        // offers share one listener method.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    String key = tvRight.getText().toString();
                    switch (key) {
                        case "接受报价":
                        case "确认商家":
                            mOnBiqQuoteListItemClicklistener.onAcceptClick(item);
                            break;
                        case "立即支付":
                            mOnBiqQuoteListItemClicklistener.onPayClick(item);
                            break;
                        case "查看订单":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });

        // Tapping anywhere else on the row opens the quote detail; the inner buttons have their
        // own listeners and handle their own taps.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBiqQuoteListItemClicklistener != null) {
                    mOnBiqQuoteListItemClicklistener.onBidQuoteDetailClick(item);
                }
            }
        });
    }

    /**
     * 根据订单的服务状态，控制controller视图的显示和隐藏
     */
    private void setControllerViewByState(int orderStateCode, int offerStateCode, TextView tvFirst, TextView tvNavigation, TextView tvPhone, TextView tvRight, LinearLayout layoutController, View viewDivider, int type) {
        // The raw offer code is turned into an OfferState; any value not handled by the switch
        // below, STATE_UNKNOWN included, falls to the default and hides the bar.
        OfferState offerState = OfferState.STATE_UNKNOWN.statusToDesc(offerStateCode);
        // Reset first because only the pending-payment case shows tvFirst; a recycled row would
        // otherwise keep it visible.
        tvFirst.setVisibility(View.INVISIBLE);

        // The type argument is the item's service module; for module 1002 the navigation button is
        // hidden, here and again for tvFirst in the pending-payment case.
        if (type == ServiceModule.SERVICE_1002.getServiceModule()) {
            tvNavigation.setVisibility(View.INVISIBLE);
        } else {
            tvNavigation.setVisibility(View.VISIBLE);
        }
        // Default labels are restored on every call because the pending-payment case swaps them,
        // and a recycled row would otherwise keep the swapped labels.
        tvNavigation.setText("路况导航");
        tvPhone.setText("联系商家");
        // These four order codes hide the bar and divider before the offer state is looked at, so
        // tvRight keeps its previous text but stays hidden.
        if (orderStateCode == 1 || orderStateCode == 75 || orderStateCode == 2 || orderStateCode == 3) {
            layoutController.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else {
            switch (offerState) {
                case STATE_WAITE_SURE:
                    //待确认
                    tvRight.setText("确认商家");
                    break;
                case STATE_WAITE_ACCEPT:
                    //待接受
                    tvRight.setText("接受报价");
                    break;
                // Example for a module other than 1002: the buttons read "路况导航", "联系商家", "查看订单",
                // "立即支付", so the labels shift one slot right and tvNavigation is shown even for
                // module 1002.
                case STATE_UN_PAY:
                    //待支付
                    tvFirst.setText("路况导航");
                    if (type == ServiceModule.SERVICE_1002.getServiceModule()) {
                        tvFirst.setVisibility(View.INVISIBLE);
                    } else {
                        tvFirst.setVisibility(View.VISIBLE);
                    }
                    tvNavigation.setText("联系商家");
                    tvNavigation.setVisibility(View.VISIBLE);
                    tvPhone.setText("查看订单");
                    tvRight.setText("立即支付");
                    break;
                // The three view-only states share the same "查看订单" action and leave the navigation
                // and phone buttons on their defaults.
                case STATE_UN_EVALUATE:
                    //待评价
                    tvRight.setText("查看订单");
                    break;
                case STATE_ACCEPT:
                    //已接受
                    tvRight.setText("查看订单");
                    break;
                case STATE_UN_SERVICE:
                    //待服务
                    tvRight.setText("查看订单");
                    break;
                // Hides the bar for any state without an action, matching the order-code check
                // above.
                default:
                    layoutController.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Callback contract for row taps; each method receives the bound item, and which one fires
     * depends on the tapped view and, for buttons, its current label.
     */
    public interface OnBiqQuoteListItemClickListener {

        /**
         * Fired from the company name, which shows a right arrow in both styles.
         */
        void onBusinessClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Fired only when tvRight reads "立即支付", i.e. in the pending-payment state.
         */
        void onPayClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Shared by the confirm and accept labels on tvRight.
         */
        void onAcceptClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Reached from whichever button currently reads "联系商家", which is tvPhone or, in the
         * pending-payment state, tvNavigation.
         */
        void onPhoneClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Reached from whichever button reads "路况导航", which is tvNavigation or, in the
         * pending-payment state, tvFirst.
         */
        void onNavigationClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Fired by a tap on the row body (layoutMain).
         */
        void onBidQuoteDetailClick(OfferListResponse.DataBean.OfferListBean clickData);

        /**
         * Reached from any button labelled "查看订单": tvRight in the view-only states, or tvPhone in
         * the pending-payment state.
         */
        void onBidOrderDetailClick(OfferListResponse.DataBean.OfferListBean clickData);

    }

    /**
     * Existing handlers read the field when a tap occurs, so a listener set after binding still
     * receives taps from rows already shown; passing null disables all callbacks.
     */
    public void setOnBiqQuoteListItemClickListener(OnBiqQuoteListItemClickListener listener) {
        mOnBiqQuoteListItemClicklistener = listener;
    }
}
