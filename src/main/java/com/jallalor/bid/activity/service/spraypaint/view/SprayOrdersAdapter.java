/*
 * Recycler adapter that turns each spray order into one list row. convert fills in the order
 * number, time, shop, vehicle, appointment, discount, paint summary and total, chooses the status
 * and action labels, and wires every button to an optional OnMetalOrderListener. The action button
 * stores its own text as a tag, and its click handler dispatches on that tag, so the label chosen
 * from the timeout flag and order state decides which listener method runs. updateItem and
 * deleteItem edit the backing list under mLock, matching entries by order number, then refresh the
 * whole list.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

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
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class SprayOrdersAdapter extends BaseQuickAdapter<MetalOrderInfo, BaseViewHolder> {
    /**
     * Guards the list edits in updateItem and deleteItem; the notify calls run after the lock is
     * released.
     */
    private final Object mLock = new Object();
    /**
     * Optional receiver of row taps; while it is null every tap does nothing.
     */
    private OnMetalOrderListener mOnMetalOrderListener;


    public SprayOrdersAdapter(@Nullable List<MetalOrderInfo> data) {
        super(R.layout.spray_recycler_item_order, data);
        openLoadAnimation(1);
        isFirstOnly(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final MetalOrderInfo orderListBean) {
        ((TextView) helper.getView(R.id.tvOrderNo)).setText("订单编号:" + orderListBean.getOrderNum());
        ((TextView) helper.getView(R.id.tvTime)).setText(TimeUtils.longToTime(orderListBean.getCreateTime(), -1));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(orderListBean.getCompany());
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), mContext, 0, (ImageView) helper.getView(R.id.ivIconMS));
        // The category badge shows only for a non-empty category and is hidden otherwise, so a
        // recycled row never keeps an old badge.
        if (!TextUtils.isEmpty(orderListBean.getCategory())) {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvShopsItemMS)).setText(LogicUtils.getShopsGoldShops(mContext, orderListBean.getCategory()));
        } else {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }

        VehicleInfo vehicleInfo = orderListBean.getVehicleInfo();
        // Vehicle views are filled only when the order has vehicle info; appending "" to the image
        // value turns a null image into the text "null" rather than null.
        if (null != vehicleInfo) {
            ImageLoader.build().load(vehicleInfo.getImage() + "").placeholder(R.drawable.icon_car_logo)
                    .context(mContext).into(helper.<ImageView>getView(R.id.img_car_logo));
            ((TextView) helper.getView(R.id.tv_car_type)).setText(vehicleInfo.getVehicleNum());
            ((TextView) helper.getView(R.id.tv_distance)).setVisibility(View.INVISIBLE);
        }

        // The arrive time is split on spaces into a date D and a time T, and the row reads D, then
        // "周" plus the weekday of D from DateUtils.getWeek, then T, joined by the empty_half
        // string and followed by the booking suffix.
        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            String[] temp = orderListBean.getArriveTime().split(" ");
            String weeks = "周" + DateUtils.getWeek(temp[0]);

            String time = temp[0] + mContext.getResources().getString(R.string.empty_half) + weeks + mContext.getResources().getString(R.string.empty_half) + temp[1];
            String appointment = time + mContext.getResources().getString(R.string.empty_half) + "预约到店";
            ((TextView) helper.getView(R.id.tv_time)).setText(appointment);
        } else {
            ((TextView) helper.getView(R.id.tv_time)).setText("无需预约直接到店进行服务");
        }
        // The discount is the original price minus the paid price; for example, 100 and 80 give
        // 20. That value goes through NumberUtils.sacleNumber with scale 2 and gets a yen-sign
        // prefix.
        String subtract = String.valueOf(NumberUtils.subtract(orderListBean.getOriginalPrice(), orderListBean.getPrice()));
        String discount = NumberUtils.sacleNumber(subtract, 2);
        ((TextView) helper.getView(R.id.tv_discount)).setText("\u00a5" + discount);

        // An AllPainting value of 1 shows whole-car painting; otherwise the two panel counts are
        // filled in, so 2 and 1 give "2块喷漆+1块钣金喷漆".
        if (orderListBean.getAllPainting() == 1) {
            ((TextView) helper.getView(R.id.tv_wash_tab)).setText("全车喷漆");
        } else {
            ((TextView) helper.getView(R.id.tv_wash_tab)).setText(String.format("%s块喷漆+%s块钣金喷漆", orderListBean.getPaintingNum(), orderListBean.getMetalPaintingNum()));
        }

        ((TextView) helper.getView(R.id.tv_price)).setVisibility(View.GONE);
        CommonUtils.getTextDifferentString(mContext, (TextView) helper.getView(R.id.tv_total_price), NumberUtils.sacleNumber(orderListBean.getPrice()));
        // These visibilities are reset on every bind because rows are recycled; the default state
        // branch below hides the controller again.
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        /**
         * 设置订单状态
         */
        TextView tvOrderState = helper.getView(R.id.tv_order_status);
        TextView tvAction = helper.getView(R.id.tv_right);
        // A timeout flag of 1 overrides the order state and offers re-booking; the state switch
        // runs only otherwise.
        if (orderListBean.getTimeOut() == 1) {
            tvOrderState.setText("预约超时");
            tvAction.setText("重新预约");
        } else
            switch (orderListBean.getOrderState()) {
                case 10:
                    tvOrderState.setText("待支付");
                    tvAction.setText("立即支付");
                    break;
                // States 20 and 30 share the paid label and the confirm-finish action.
                case 20:
                case 30:
                    tvOrderState.setText("已支付");
                    tvAction.setText("确认结单");
                    break;
                case 40:
                    tvOrderState.setText("已完结");
                    tvAction.setText("再来一单");
                    break;
                // The cancel and reject states -10, -12, -14, -16 and -18 all lead to the refund
                // progress action, while -20 offers a new order instead.
                case -10:
                    tvOrderState.setText("已取消");
                    tvAction.setText("退款进度");
                    break;
                case -12:
                    tvOrderState.setText("商家取消");
                    tvAction.setText("退款进度");
                    break;
                case -18:
                    tvOrderState.setText("已取消");
                    tvAction.setText("退款进度");
                    break;
                case -14:
                    tvOrderState.setText("商家拒接");
                    tvAction.setText("退款进度");
                    break;
                case -16:
                    tvOrderState.setText("已取消");
                    tvAction.setText("退款进度");
                    break;
                case -20:
                    tvOrderState.setText("已取消");
                    tvAction.setText("再来一单");
                    break;
                // An unmatched state gets a fallback label and the whole controller row is hidden.
                default:
                    tvOrderState.setText("其他状态");
                    tvAction.setText("再来一单");
                    helper.getView(R.id.layoutController).setVisibility(View.GONE);
                    break;

            }


        helper.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onNavigationClick(orderListBean);
                }
            }
        });

        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onPhoneClick(orderListBean);
                }
            }
        });

        helper.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onDeleteClick(orderListBean);
                }
            }
        });

        // The label is copied into the tag so the click handler can dispatch on the text chosen
        // above; for example, state 10 sets "立即支付", and a click then calls onPayOrderClick.
        tvAction.setTag(tvAction.getText().toString());
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    // Appending "" turns a null tag into "null", which matches no case, so nothing
                    // is called.
                    switch (v.getTag() + "") {
                        case "确认结单":
                            mOnMetalOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        case "再来一单":
                            mOnMetalOrderListener.onPreOrderAgain(orderListBean);
                            break;
                        case "立即支付":
                            mOnMetalOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "重新预约":
                            mOnMetalOrderListener.onRePreOrder(orderListBean);
                            break;
                        case "退款进度":
                            mOnMetalOrderListener.onRefundProgressClick(orderListBean);
                            break;
                    }
                }
            }
        });

        // A tap on the main body of the row reports the order through onOrderInfoClick.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * Replaces the first entry with the same order number as bean; when none matches, the list is
     * unchanged but the refresh still runs.
     */
    public void updateItem(MetalOrderInfo bean) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (bean.getOrderNum().equals(mData.get(i).getOrderNum())) {
                    mData.set(i, bean);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose order number equals orderNum, and once the list is empty the
     * given view becomes the empty view.
     */
    public void deleteItem(String orderNum, View emptyView) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (orderNum.equals(mData.get(i).getOrderNum())) {
                    mData.remove(i);
                    break;
                }
            }
            if (mData.size() == 0) {
                setEmptyView(emptyView);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null turns every row callback into a no-op.
     */
    public void setOnMetalOrderListener(OnMetalOrderListener mOnMetalOrderListener) {
        this.mOnMetalOrderListener = mOnMetalOrderListener;
    }

    /**
     * Row tap callbacks, each given the order bound to the tapped row.
     */
    public interface OnMetalOrderListener {

        /**
         * Called for a tap on the row's main body.
         */
        void onOrderInfoClick(MetalOrderInfo data);

        void onNavigationClick(MetalOrderInfo data);

        void onPhoneClick(MetalOrderInfo data);

        void onDeleteClick(MetalOrderInfo data);

        /**
         * Called for the confirm-finish label, which order states 20 and 30 get when the timeout
         * flag is not 1.
         */
        void onConfirmFinishClick(MetalOrderInfo data);

        /**
         * Called for the new-order label, set for states 40 and -20 and for any state no case
         * matches.
         */
        void onPreOrderAgain(MetalOrderInfo data);

        /**
         * Called for the pay-now label, set for order state 10.
         */
        void onPayOrderClick(MetalOrderInfo data);

        /**
         * Called for the re-book label, set whenever the timeout flag is 1.
         */
        void onRePreOrder(MetalOrderInfo data);

        /**
         * Called for the refund progress label, set for the cancel and reject states -10 to -18.
         */
        void onRefundProgressClick(MetalOrderInfo data);
    }

}
