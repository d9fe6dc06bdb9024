/*
 * Shows each WashOrderBean as an order card: number, creation time, shop name and icon, category,
 * vehicle, distance from the user's saved location, appointment text, the first wash card's type,
 * price and discount, the total, and a status label with one action button. convert resets the
 * controller views' visibility before choosing labels from the order state, so a recycled row does
 * not keep another order's layout. Each click forwards the bound order to an optional
 * OnWashOrderListener, and the action button picks its callback from the label text saved in its
 * tag. updateItem and deleteItem edit the list by order number under mLock, then refresh.
 */
package com.jallalor.bid.adapter.wash;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class WashOrdersAdapter extends BaseQuickAdapter<WashOrderBean, BaseViewHolder> {

    /**
     * Guards the list edits in updateItem and deleteItem against each other; convert and the other
     * adapter methods do not take it.
     */
    private final Object mLock = new Object();

    public WashOrdersAdapter(@Nullable List<WashOrderBean> data) {
        super(R.layout.adapter_wash_order, data);
        // isFirstOnly(true) limits the load animation to a row's first appearance instead of every
        // rebind while scrolling.
        openLoadAnimation(1);
        isFirstOnly(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, WashOrderBean orderListBean) {
        ((TextView) holder.getView(R.id.tvOrderNo)).setText("订单编号:" + orderListBean.getOrdernum());
        ((TextView) holder.getView(R.id.tvTime)).setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), -1));
        ((TextView) holder.getView(R.id.tv_store_name)).setText(orderListBean.getCompany());
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), mContext, 4, (ImageView) holder.getView(R.id.ivIconMS));
        // With no category the label is hidden, so a recycled row does not show a previous order's
        // category.
        if (!TextUtils.isEmpty(orderListBean.getCategory())) {
            holder.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tvShopsItemMS)).setText(LogicUtils.getShopsGoldShops(mContext, orderListBean.getCategory()));
        } else {
            holder.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }
        VehicleInfo vehicle = orderListBean.getVehicleInfo();
        if (vehicle != null) {
            // Appending an empty string converts the image value to the String that load takes.
            ImageLoader.build().load(vehicle.getImage() + "").placeholder(com.jallalor.ui.R.drawable.icon_car_logo).context(mContext).into(holder.getView(R.id.img_car_logo));
            ((TextView) holder.getView(R.id.tv_car_type)).setText(vehicle.getVehicleNum());
        }
        // Distance is computed only when a saved location exists. That value and the order's gps
        // are each two numbers separated by a comma, parsed in place, e.g. "31.2,121.5" gives 31.2
        // then 121.5; a value without a comma or holding a non-number throws.
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(mContext).getMineAddressLatLon())) {
            double d = BDMapUtils.getDistance(Double.parseDouble(SharedFileUtils.getInstance(mContext).getMineAddressLatLon().split(",")[0]), Double.parseDouble(SharedFileUtils.getInstance(mContext).getMineAddressLatLon().split(",")[1]), Double.parseDouble(orderListBean.getGps().split(",")[0]), Double.parseDouble(orderListBean.getGps().split(",")[1]));
            ((TextView) holder.getView(R.id.tv_distance)).setText(NumberUtils.formatNumberofDistance(d));
        }

        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            // arriveTime is split on spaces; timeItem[0] goes to DateUtils.getWeek and timeItem[1]
            // is the time part, so a value without a space throws here.
            String[] timeItem = orderListBean.getArriveTime().split(" ");
            String week = "周" + DateUtils.getWeek(timeItem[0]);
            String empty_half = mContext.getResources().getString(R.string.empty_half);
            // The text joins date, weekday, time and a fixed suffix, with the empty_half string
            // resource between each part.
            String time = timeItem[0] + empty_half + week + empty_half + timeItem[1] + mContext.getResources().getString(R.string.empty_half) + "预约到店";
            ((TextView) holder.getView(R.id.tv_time)).setText(time);
        } else {
            ((TextView) holder.getView(R.id.tv_time)).setText("无需预约直接到店进行服务");
        }
        // Only the first card in the order is shown; the tab, price and discount are cleared
        // first so an order with no cards shows no values from a recycled row.
        ((TextView) holder.getView(R.id.tv_wash_tab)).setText("");
        ((TextView) holder.getView(R.id.tv_price)).setText("");
        ((TextView) holder.getView(R.id.tv_discount)).setText("");
        if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size() > 0) {
            WashCardsBean cardsBean = orderListBean.getCarwashCard().get(0);
            if (cardsBean != null) {
                ((TextView) holder.getView(R.id.tv_wash_tab)).setText(cardsBean.getWashTypeDesc());
                ((TextView) holder.getView(R.id.tv_price)).setText("¥" + cardsBean.getPrice());
                String empty_one = mContext.getResources().getString(R.string.empty_one);
                // Discount is original price minus price, scaled to two places, e.g. an original
                // of 30 and a price of 25 give 5, shown after ¥.
                String discount = NumberUtils.sacleNumber(NumberUtils.subtract(cardsBean.getOriginalPrice(), cardsBean.getPrice()), 2);
                ((TextView) holder.getView(R.id.tv_discount)).setText("¥" + discount);
            }
        }
        // The total comes from the order itself, not from summing its cards.
        CommonUtils.getTextDifferentString(mContext, (TextView) holder.getView(R.id.tv_total_price), NumberUtils.sacleNumber(orderListBean.getPrice()));
        // These resets undo the default branch below, which hides layoutController, and the delete
        // button is hidden on every bind, so a row reused from an unknown-state order shows its
        // buttons again.
        holder.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        holder.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        holder.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        TextView tvOrderTab = (TextView) holder.getView(R.id.tv_order_status);
        TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_right);
        // Each known state sets the status label and the action label, and the action label later
        // selects the callback; 20 and 30 share labels, as do -18, -16 and -10, and any other
        // value also hides the whole controller row.
        int orderState = orderListBean.getOrderState();
        switch (orderState) {
            case -20:
                tvOrderTab.setText("已取消");
                tvOrderStatus.setText("预约洗车");
                break;
            case -18:
                tvOrderTab.setText("已取消");
                tvOrderStatus.setText("退款进度");
                break;
            case -16:
                tvOrderTab.setText("已取消");
                tvOrderStatus.setText("退款进度");
                break;
            case -14:
                tvOrderTab.setText("商家拒接");
                tvOrderStatus.setText("退款进度");
                break;
            case -12:
                tvOrderTab.setText("商家取消");
                tvOrderStatus.setText("退款进度");
                break;
            case -10:
                tvOrderTab.setText("已取消");
                tvOrderStatus.setText("退款进度");
                break;
            case 10:
                tvOrderTab.setText("待支付");
                tvOrderStatus.setText("立即支付");
                break;
            case 20:
                tvOrderTab.setText("已支付");
                tvOrderStatus.setText("确认结单");
                break;
            case 30:
                tvOrderTab.setText("已支付");
                tvOrderStatus.setText("确认结单");
                break;
            case 40:
                tvOrderTab.setText("已完结");
                tvOrderStatus.setText("预约洗车");
                break;
            default:
                tvOrderTab.setText("其他状态");
                tvOrderStatus.setText("预约洗车");
                holder.getView(R.id.layoutController).setVisibility(View.GONE);
                break;
        }
        // Listeners are set anew on every bind and capture this call's orderListBean, so a
        // recycled view reports the order it now shows.
        holder.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until setOnWashOrderListener supplies a listener.
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onNavigationClick(orderListBean);
                }
            }
        });
        holder.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onPhoneClick(orderListBean);
                }
            }
        });
        // 删除
        holder.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onDeleteClick(orderListBean);
                }
            }
        });
        // The action text is copied into the tag and the click switch matches it by string, so
        // labels set in the state switch above must equal those case strings exactly.
        tvOrderStatus.setTag(tvOrderStatus.getText().toString());
        tvOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWashOrderListener != null) {
                    // Appending an empty string makes a null tag the text "null", which reaches
                    // default and does nothing.
                    switch (view.getTag() + "") {
                        case "预约洗车":
                            mOnWashOrderListener.onPreOrderAgain(orderListBean);
                            break;
                        case "重新预约":
                            mOnWashOrderListener.onRePreOrder(orderListBean);
                            break;
                        case "立即支付":
                            mOnWashOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "退款进度":
                            mOnWashOrderListener.onRefundProgressClick(orderListBean);
                            break;
                        case "确认结单":
                            mOnWashOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // 订单详情
        holder.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * Replaces the first entry whose order number equals the new order's; with no match the list
     * is unchanged but the adapter still refreshes. The incoming order number must be non-null
     * because equals is called on it.
     */
    public void updateItem(WashOrderBean orderListBean) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (orderListBean.getOrdernum().equals(mData.get(i).getOrdernum())) {
                    mData.set(i, orderListBean);
                    break;
                }
            }
        }
        // The refresh runs after the lock is released.
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry with this order number and, when that leaves the list empty,
     * installs empty as the adapter's empty view before refreshing; orderNum must be non-null.
     */
    public void deleteItem(String orderNum, View empty) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (orderNum.equals(mData.get(i).getOrdernum())) {
                    mData.remove(i);
                    break;
                }
            }
            if (mData.size() == 0) {
                setEmptyView(empty);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setOnWashOrderListener is called; every click handler checks it first.
     */
    private OnWashOrderListener mOnWashOrderListener;

    public void setOnWashOrderListener(OnWashOrderListener onWashOrderListener) {
        this.mOnWashOrderListener = onWashOrderListener;
    }

    /**
     * Callbacks for the card's clicks; each receives the order bound to the row that was clicked.
     */
    public interface OnWashOrderListener {
        void onRePreOrder(WashOrderBean order);

        void onNavigationClick(WashOrderBean order);

        void onPhoneClick(WashOrderBean order);

        void onPreOrderAgain(WashOrderBean order);

        void onRefundProgressClick(WashOrderBean order);

        void onDeleteClick(WashOrderBean order);

        void onOrderInfoClick(WashOrderBean order);

        void onPayOrderClick(WashOrderBean order);

        void onConfirmFinishClick(WashOrderBean order);
    }
}
