/*
 * Binds maintenance orders to list rows and turns button taps into calls on one
 * OnItemClickListener. For each row, convert writes the order number, time, shop, status and
 * vehicle details taken from a comma-separated string. It also writes the project count, discount
 * and total price, then picks the visible action buttons from the order state. A timeout flag of 1
 * overrides both the status text and the action of the main button. Every handler is reattached on
 * each bind and reads the listener field at tap time, so taps before setOnItemClickListener do
 * nothing.
 */
package com.jallalor.bid.adapter.mine.orderform;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.squareup.picasso.Picasso;

import java.util.List;

 public class MaintianOrderFormAdapter extends BaseQuickAdapter<OrderFormListResponseChild, BaseViewHolder> {

    public MaintianOrderFormAdapter(@Nullable List<OrderFormListResponseChild> data) {
        super(R.layout.item_lv_order_form_maintian, data);
        // With isFirstOnly(true), the alpha-in load animation plays when a position first appears
        // and not again when the user scrolls back to it.
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        isFirstOnly(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OrderFormListResponseChild item) {
        ((TextView) helper.getView(R.id.tvOrderNo)).setText("订单编号：" + item.getOrderNum());
        ((TextView) helper.getView(R.id.tvTime)).setText(item.getCreateTime());
        ((TextView) helper.getView(R.id.tvItemShopsNameOFM)).setText(item.getBusinessInfo().getCompany());
        ((TextView) helper.getView(R.id.tvItemPayStateOFM)).setText(LogicUtils.getOrderShowState(mContext, item.getState()));

        // The first comma-separated field of the vehicle info is a picture address. The length
        // check matters because split drops trailing empty strings. A value such as ",,," is not
        // empty, yet it splits into zero fields, and reading index 0 would throw.
        if (!TextUtils.isEmpty(item.getVehicleInfo())) {
            if (item.getVehicleInfo().split(",").length >= 1) {
                Picasso.with(mContext).load(item.getVehicleInfo().split(",")[0]).into(((ImageView) helper.getView(R.id.ivItemVehicleOFM)));
            }
        }

        CommonUtils.showShopsHeadIcon(item.getBusinessInfo().getHeader_image(), mContext,
                mContext.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian),
                ((ImageView) helper.getView(R.id.ivItemPayStateOFM)));

        if (!TextUtils.isEmpty(item.getVehicleInfo())) {
            // Index 1 holds the vehicle text and index 7 the distance in kilometres, so at least
            // eight fields are needed. With "url,car,x" (three fields), both views are left as
            // they were.
            if (item.getVehicleInfo().split(",").length >= 8) {
                ((TextView) helper.getView(R.id.tvItemVehicleOFM)).setText(item.getVehicleInfo().split(",")[1]);
                ((TextView) helper.getView(R.id.tvItemDistanceOFM)).setText(item.getVehicleInfo().split(",")[7] +
                        mContext.getString(R.string.unit_km1));
            }
        }

        ((TextView) helper.getView(R.id.tvItemTimeGoShopsOFM))
                .setText(item.getArriveTime() + mContext.getString(R.string.order_go_shops));

        // When there is no details list, the project count view keeps whatever text it already
        // had.
        if (null != item.getDetails()) {
            ((TextView) helper.getView(R.id.tvItemCountProjectOFM))
                    .setText(item.getDetails().size() + mContext.getString(R.string.order_count_project));
        }

        // 商家标签
        ((TextView) helper.getView(R.id.ivItemShopsCatgoryStateOFM)).setText(LogicUtils.getShopsGoldShops(mContext, item.getBusinessInfo().getCategory()));
        // 优惠
        if (!TextUtils.isEmpty(item.getOriginalPrice()) && !TextUtils.isEmpty(item.getPrice())) {
            // The discount is the original price minus the paid price: "120" and "99.5" give 20.5
            // before sacleNumber formats it. If either string is empty, the discount reads 0.00. A
            // non-numeric value makes parseDouble throw NumberFormatException.
            double discounts = NumberUtils.subtract(Double.parseDouble(item.getOriginalPrice()), Double.parseDouble(item.getPrice()));
            ((TextView) helper.getView(R.id.tvItemDiscountsValueOFM)).setText(mContext.getString(R.string.unit_money_en) + NumberUtils.sacleNumber(discounts + ""));
        } else {
            ((TextView) helper.getView(R.id.tvItemDiscountsValueOFM)).setText(mContext.getString(R.string.unit_money_en) + "0.00");
        }

        // 金额 ，区分颜色
        if (!TextUtils.isEmpty(item.getPrice())) {
            CommonUtils.getTextDifferentString(mContext, ((TextView) helper.getView(R.id.tvItemTotalPriceOFM)), DateNow.formatTwoDecimals(Double.parseDouble(item.getPrice())) + "");
        }

        // An empty button label for the state hides the pay button and sets btnEmpty to INVISIBLE,
        // so it still holds its space. When there is a label, btnEmpty is removed from the layout
        // instead.
        if (TextUtils.isEmpty(LogicUtils.getOrderButtonState(mContext, item.getState()))) {
            helper.getView(R.id.bnItemPayOFM).setVisibility(View.GONE);
            //占位
            helper.getView(R.id.btnEmpty).setVisibility(View.INVISIBLE);
        } else {
            //不占位
            helper.getView(R.id.btnEmpty).setVisibility(View.GONE);
            // State "10" has a label, but its button stays hidden; the label is still written
            // below.
            if ("10".equals(item.getState())) {
                helper.getView(R.id.bnItemPayOFM).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.bnItemPayOFM).setVisibility(View.VISIBLE);
            }
            ((TextView) helper.getView(R.id.bnItemPayOFM)).setText(LogicUtils.getOrderButtonState(mContext, item.getState()));
        }
        // This runs after the state-based text so the timeout wording wins. It changes only text,
        // so a button hidden above stays hidden.
        if (item.getTimeOut() == 1) {
            ((TextView) helper.getView(R.id.tvItemPayStateOFM)).setText("预约超时");
            ((TextView) helper.getView(R.id.bnItemPayOFM)).setText("重新预约");
        }

        helper.getView(R.id.bnItemPayOFM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timed-out order goes to reOrder and returns before any state is checked,
                // whatever its state.
                if (item.getTimeOut() == 1) {
                    //再次预约
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.reOrder(item);
                    }
                    return;
                }
                // States map to callbacks as follows: 1 pays now, 2 confirms completion, 3
                // confirms finish, 4 reorders, 6 to 9 show refund progress and 10 orders again.
                // Any other state does nothing on tap.
                if ("1".equals(item.getState())) {
                    //立即支付
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.payAtOnce(item);
                    }
                } else if ("2".equals(item.getState())) {
                    //完工确认
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.preFinishOrder(item);
                    }
                } else if ("3".equals(item.getState())) {
                    //交易完成
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.finishConfirm(item);
                    }
                } else if ("4".equals(item.getState())) {
                    //重新预约
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.reOrder(item);
                    }
                } else if ("6".equals(item.getState()) || "7".equals(item.getState())
                        || "8".equals(item.getState()) || "9".equals(item.getState())) {
                    //退款进度
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.refundProgress(item);
                    }
                } else if ("10".equals(item.getState())) {
                    //再次预约
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.orderAgain(item);
                    }
                }
            }
        });

        //判断是否能删除订单
        if (LogicUtils.getOrderDeleteButtonState(mContext, item.getState())) {
            helper.getView(R.id.bnItemDeletFormOFM).setVisibility(View.VISIBLE);
        } else {
            // When delete is hidden, btnEmpty is made INVISIBLE again, overriding the GONE set in
            // the pay-button step. This step must therefore stay after that one.
            helper.getView(R.id.bnItemDeletFormOFM).setVisibility(View.GONE);
            //占位
            helper.getView(R.id.btnEmpty).setVisibility(View.INVISIBLE);
        }

        // The delete, navigation, phone and whole-row taps each pass the bound order to their own
        // callback. Each is dropped while no listener is set.
        helper.getView(R.id.bnItemDeletFormOFM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.orderDelete(item);
                }
            }
        });

        helper.getView(R.id.bnItemDistaanceOFM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onNavigation(item);
                }
            }
        });

        helper.getView(R.id.bnItemPhoneOFM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onPhone(item);
                }
            }
        });
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onAllItemClick(item);
                }
            }
        });

    }

    /**
     * Every handler in convert reads this field at tap time, so replacing it also affects rows
     * that are already bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * The host implements these callbacks. Each one receives the order of the tapped row. Which
     * one fires depends on the tapped view, the timeout flag and the order state.
     */
    public interface OnItemClickListener {
        void onNavigation(OrderFormListResponseChild item);

        void onPhone(OrderFormListResponseChild item);

        void onAllItemClick(OrderFormListResponseChild item);

        void orderDelete(OrderFormListResponseChild item);

        void reOrder(OrderFormListResponseChild item);

        void payAtOnce(OrderFormListResponseChild item);

        void preFinishOrder(OrderFormListResponseChild item);

        void finishConfirm(OrderFormListResponseChild item);

        void refundProgress(OrderFormListResponseChild item);

        void orderAgain(OrderFormListResponseChild item);
    }


}
