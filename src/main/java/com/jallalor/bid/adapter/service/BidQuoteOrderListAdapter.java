/*
 * Binds each order from a list response into one row of a BaseQuickAdapter list and turns the
 * row's controls into callbacks. convert fills the shop name, title, label, plate, price, vehicle,
 * service type and insurer, then calls setOrderState to choose the state text, its color and the
 * labels and visibility of three action buttons. The button listeners read each button's label
 * when it is tapped and route to the matching OnBidQuoteOrderClickListener method, so the strings
 * set in setOrderState and the strings compared in the listeners must stay identical. The only
 * shared state is the listener field, and clicks do nothing until it is set.
 */
package com.jallalor.bid.adapter.service;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * Row adapter whose items are OrderListResponse.DataBean. Each bind rewrites text, visibility and
 * listeners, because BaseViewHolder rows are recycled between orders.
 */
public class BidQuoteOrderListAdapter extends BaseQuickAdapter<OrderListResponse.DataBean, BaseViewHolder> {
    /**
     * Receives every row click. It is read when the click happens, not when the row is bound, so a
     * listener set after binding still applies to rows already on screen.
     */
    private OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener;

    /**
     * Every row inflates item_bid_quote_order_list. The data list may be null, as the annotation
     * allows.
     */
    public BidQuoteOrderListAdapter(@Nullable List<OrderListResponse.DataBean> data) {
        super(R.layout.item_bid_quote_order_list, data);
    }

    /**
     * The lint suppression covers the concatenated strings passed to setText below, such as the
     * bracketed plate and the price with its currency sign.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OrderListResponse.DataBean item) {
        TextView tvBusinessName = helper.getView(R.id.tvBusinessName);
        TextView tvState = helper.getView(R.id.tvState);
        ImageView imgOrderDelete = helper.getView(R.id.imgOrderDelete);
        TextView tvProjectName = helper.getView(R.id.tvProjectName);
        RelativeLayout layoutLabel = helper.getView(R.id.layoutLabel);
        TextView tvLabel = helper.getView(R.id.tvLabel);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvPlateNo = helper.getView(R.id.tvPlateNo); //车牌
        TextView tvVehicleName = helper.getView(R.id.tvVehicleName); //车名字
        TextView tvServiceType = helper.getView(R.id.tvServiceType); //服务类型
        TextView tvInsuranceCompany = helper.getView(R.id.tvInsuranceCompany); //保险公司
        ImageView imgInsuranceLogo = helper.getView(R.id.imgInsuranceLogo); //保险公司Logo
        final TextView leftController = helper.getView(R.id.tvLeftController);
        final TextView middleController = helper.getView(R.id.tvMiddleController);
        final TextView rightController = helper.getView(R.id.tvRightController);

        tvBusinessName.setText(item.getBusinessInfo().getAbbreviation());
        tvState.setText(item.getOrderStateDesc());

        // Runs before the label and price code, and sets the state text, color, delete icon and
        // the three buttons. The policy state is read from getOtherData for every order, not only
        // insurance ones, and it only matters when the module is 1002 and the order is waiting for
        // service.
        setOrderState(tvState, imgOrderDelete, item.getOrderState(), item.getCancelState(),item.getOtherData().getPolicyState(), leftController, middleController, rightController, item.getServiceModule());

        tvProjectName.setText(item.getTitle());
        // Resets the plate to visible on every bind, since only the new-car branch below hides it
        // and a recycled row may still be hidden.
        tvPlateNo.setVisibility(View.VISIBLE);
        if (item.isInsuranceOrder()) {
            layoutLabel.setVisibility(View.VISIBLE);
            // For an insurance order, type 20 gets the green label and no plate. Any other type
            // gets the yellow label and shows the plate from getVehicleInfoWithNoEmpty.
            if (item.getOtherData().getType() == 20) {
                tvLabel.setText("新车");
                helper.getView(R.id.layoutLabel).setBackgroundResource(R.drawable.icon_bid_order_lable_green);
                tvPlateNo.setVisibility(View.GONE);
            } else {
                helper.getView(R.id.layoutLabel).setBackgroundResource(R.drawable.icon_bid_order_lable_yellow);
                tvLabel.setText("续保");
                tvPlateNo.setText("【" + item.getVehicleInfoWithNoEmpty().getPlateNumWithNoEmpty() + "】");
            }
        } else {
            layoutLabel.setVisibility(View.GONE);
            // Non-insurance orders read getVehicleInfo directly, so it is null-checked here, and
            // the plate text is cleared when there is no vehicle.
            if (item.getVehicleInfo() != null) {
                tvPlateNo.setText("【" + item.getVehicleInfo().getPlateNum() + "】");
            } else {
                tvPlateNo.setText("");
            }
        }

        // An empty price clears tvPrice, so a recycled row does not show the previous order's
        // price.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tvPrice.setText("¥" + NumberUtils.sacleNumber(item.getPrice()));
        } else {
            tvPrice.setText("");
        }
        tvVehicleName.setText(item.getVehicleInfoWithNoEmpty().getVehicleName());

        // The icon starts as the in-store icon, so a service type other than 0, 1 or 2 still gets
        // an icon. The text is only set for those three values.
        Drawable iconServiceType = ContextCompat.getDrawable(mContext, R.drawable.icon_bid_service_0);
        if (item.getServiceType() == 0){
            iconServiceType = ContextCompat.getDrawable(mContext, R.drawable.icon_bid_service_0);
            tvServiceType.setText("到店服务");
        }else if (item.getServiceType() == 1){
            iconServiceType = ContextCompat.getDrawable(mContext, R.drawable.icon_bid_service_1);
            tvServiceType.setText("上门服务");
        }else if (item.getServiceType() == 2){
            iconServiceType = ContextCompat.getDrawable(mContext, R.drawable.icon_bid_city);
            tvServiceType.setText("服务城市");
        }

        if (iconServiceType != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first. Without them the icon would not appear.
            iconServiceType.setBounds(0, 0, iconServiceType.getMinimumWidth(), iconServiceType.getMinimumHeight());
            tvServiceType.setCompoundDrawables(iconServiceType, null, null, null);
        }

        // Only module 1002 shows the insurer name and logo. The placeholder and error drawable are
        // both auto_icon_insurance, so the logo area shows that icon while loading or if the image
        // fails.
        if (item.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()){
            //保险公司
            tvInsuranceCompany.setText(item.getOtherData().getInsuranceCompany());
            tvInsuranceCompany.setVisibility(View.VISIBLE);
            imgInsuranceLogo.setVisibility(View.VISIBLE);
            ImageLoader.build().load(item.getOtherData().getImage() + "").context(mContext).placeholder(R.drawable.auto_icon_insurance).error(R.drawable.auto_icon_insurance).into(imgInsuranceLogo);
        }else {
            // INVISIBLE rather than GONE keeps the space of the insurer views, so rows of other
            // modules keep the same layout.
            tvInsuranceCompany.setVisibility(View.INVISIBLE);
            imgInsuranceLogo.setVisibility(View.INVISIBLE);
        }

        //点击金钻商家
        tvBusinessName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listeners capture this bind's item and are replaced on every bind,
                // so a recycled row always reports the order it now shows.
                if (mOnBidQuoteOrderClickListener != null) {
                    mOnBidQuoteOrderClickListener.onGoldStopClick(item);
                }
            }
        });
        //路况导航
        leftController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button takes only two labels. With any other label, for example when it
                // is INVISIBLE with leftover text, a tap calls nothing.
                if (mOnBidQuoteOrderClickListener != null) {
                    // Dispatch goes by the visible label, not by the order state. For example,
                    // state 10 outside module 1002 labels this button "路况导航", so a tap calls
                    // onNavigationClick.
                    if ("路况导航".equals(leftController.getText().toString())) {
                        mOnBidQuoteOrderClickListener.onNavigationClick(item);
                    } else if ("删除".equals(leftController.getText().toString())) {
                        mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                    }

                }
            }
        });
        //联系商家
        middleController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The middle button can take six labels from setOrderState. Each maps to one
                // callback here.
                if (mOnBidQuoteOrderClickListener != null) {
                    // Example: in state 50 with module 1002, setOrderState labels the middle
                    // button "查看保单", and a tap calls onInsurancePolicyClick.
                    if ("联系商家".equals(middleController.getText().toString())) {
                        mOnBidQuoteOrderClickListener.onPhoneClick(item);
                    } else if ("查看评价".equals(middleController.getText().toString())) {
                        mOnBidQuoteOrderClickListener.onEvaluationLookClick(item);
                    } else if ("路况导航".equals(middleController.getText().toString())) {
                        //路况导航
                        mOnBidQuoteOrderClickListener.onNavigationClick(item);
                    }else if ("评价晒单".equals(middleController.getText().toString())) {
                        //评价晒单
                        mOnBidQuoteOrderClickListener.onEvaluationClick(item);
                    }else if ("删除".equals(middleController.getText().toString())) {
                        //删除
                        mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                    }else if ("查看保单".equals(middleController.getText().toString())) {
                        //查看保单
                        mOnBidQuoteOrderClickListener.onInsurancePolicyClick(item);
                    }
                }
            }

        });
        //去支付
        rightController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button has the widest set of labels, because every state and cancel
                // branch in setOrderState makes it visible.
                if (mOnBidQuoteOrderClickListener != null) {
                    // Example: cancelState 2 labels this button "删除", so a tap calls
                    // onOrderDeleteClick. In state 20 or 30 with module 1002 it reads "查看保单", and
                    // the tap calls onInsurancePolicyClick.
                    if ("去支付".equals(rightController.getText().toString())) {
                        mOnBidQuoteOrderClickListener.onPayClick(item);
                    } else if ("查看保单".equals(rightController.getText().toString())) {
                        //查看保单
                        mOnBidQuoteOrderClickListener.onInsurancePolicyClick(item);
                    }  else if ("确认结单".equals(rightController.getText().toString())) {
                        //确认结单
                        mOnBidQuoteOrderClickListener.onFinishOrderCodeClick(item);
                    } else if ("联系商家".equals(rightController.getText().toString())) {
                        //联系商家
                        mOnBidQuoteOrderClickListener.onPhoneClick(item);
                    } else if ("删除".equals(rightController.getText().toString())) {
                        //删除
                        mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                    } else if ("查看评价".equals(rightController.getText().toString())) {
                        //查看评价
                        mOnBidQuoteOrderClickListener.onEvaluationLookClick(item);
                    } else if ("评价晒单".equals(rightController.getText().toString())) {
                        //评价晒单
                        mOnBidQuoteOrderClickListener.onEvaluationClick(item);
                    }
                }
            }
        });

        //跳转到订单详情页
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body outside the buttons opens the order detail through
                // onOrderDetailClick.
                if (mOnBidQuoteOrderClickListener != null) {
                    mOnBidQuoteOrderClickListener.onOrderDetailClick(item);
                }
            }
        });


    }

    /**
     * 订单状态控制器：异常单, 待支付 , 待服务 ,  已完成 , 待评价
     */
    public void setOrderState(TextView tvState,
                              ImageView imgOrderDelete,
                              int orderState,
                              int cancelState,
                              int insurancePolicyStatus,
                              TextView leftController,
                              TextView middleController,
                              TextView rightController,
                              int serviceModule) {

        // The delete icon is hidden first on every call, so in recycled rows it shows only for
        // cancelState 1 or 2. A cancelState of 0 selects the normal flow by orderState; any other
        // value selects the cancelled flow. In the normal flow only orderState 10, 20, 30, 40 and
        // 50 change the text, color and buttons.
        imgOrderDelete.setVisibility(View.GONE);
        if (cancelState == 0) {
            //非异常单
            switch (orderState) {
                case 10://待支付
                    tvState.setText("待支付");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_unpay));
                    // While payment is pending, module 1002 hides the left button. Other modules
                    // offer navigation on the left, contact in the middle and payment on the
                    // right.
                    if (serviceModule == ServiceModule.SERVICE_1002.getServiceModule()) {
                        leftController.setVisibility(View.INVISIBLE);
                    } else {
                        leftController.setVisibility(View .VISIBLE);
                        leftController.setText("路况导航");
                    }

                    middleController.setVisibility(View.VISIBLE);
                    middleController.setText("联系商家");

                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("去支付");


                    break;
                case 20:
                case 30://待服务
                    tvState.setText("待服务");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_unservice));

                    middleController.setVisibility(View.VISIBLE);
                    middleController.setText("联系商家");
                    rightController.setVisibility(View.VISIBLE);

                    // For module 1002, a waiting order can have its state text replaced by the
                    // policy status. Values 65, 66 and 70 override the text, and 66 and 70 also
                    // change the color. Any other value keeps "待服务".
                    if(serviceModule == ServiceModule.SERVICE_1002.getServiceModule()){
                        leftController.setVisibility(View.INVISIBLE);
                        rightController.setText("查看保单");

                        //待服务下的的保单状态
                        if (insurancePolicyStatus == 65) {//保单状态已上传
                            tvState.setText("已上传");
                        }else if (insurancePolicyStatus == 66) {//保单状态保单有误
                            tvState.setText("保单有误");
                            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_unpay));
                        }else if (insurancePolicyStatus == 70) {//保单状态已完成
                            tvState.setText("已完成");
                            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_finish));
                        }
                    }else {
                        // Outside module 1002, a waiting order shows navigation on the left and
                        // "确认结单" on the right. A tap on the right then calls
                        // onFinishOrderCodeClick.
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("路况导航");
                        rightController.setText("确认结单");
                    }



                    break;
                case 40://待评价
                    tvState.setText("待评价");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_unpay));
                    // Module 1002 spreads delete, view policy and review across all three buttons.
                    // Other modules hide the left one and move delete to the middle, so the delete
                    // label appears on a different button depending on the module.
                    if(serviceModule == 1002){
                        leftController.setVisibility(View.VISIBLE);
                        middleController.setVisibility(View.VISIBLE);
                        leftController.setText("删除");
                        middleController.setText("查看保单");
                        rightController.setVisibility(View.VISIBLE);
                        rightController.setText("评价晒单");

                    }else {
                        leftController.setVisibility(View.INVISIBLE);
                        middleController.setVisibility(View.VISIBLE);
                        rightController.setVisibility(View.VISIBLE);
                        middleController.setText("删除");
                        rightController.setText("评价晒单");
                    }


                    break;
                case 50://已完成
                    tvState.setText("已完成");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_finish));
                    // This mirrors the pending-review case, except that the right button views an
                    // existing review instead of writing one.
                    if(serviceModule == 1002){
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("删除");
                        middleController.setVisibility(View.VISIBLE);
                        middleController.setText("查看保单");
                        rightController.setVisibility(View.VISIBLE);
                        rightController.setText("查看评价");
                    }else {
                        leftController.setVisibility(View.INVISIBLE);
                        middleController.setVisibility(View.VISIBLE);
                        rightController.setVisibility(View.VISIBLE);
                        middleController.setText("删除");
                        rightController.setText("查看评价");
                    }

                    break;
            }
        } else {
            //异常单
            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.state_order_failed));
            switch (cancelState) {
                case 1://已取消
                    tvState.setText("已取消");
                    // Only the two cancelled cases show the delete icon. An expired order, case 3,
                    // also offers only the right-hand delete button but keeps the icon hidden.
                    imgOrderDelete.setVisibility(View.VISIBLE);
                    leftController.setVisibility(View.INVISIBLE);
                    middleController.setVisibility(View.INVISIBLE);
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("删除");
                    break;
                case 2://商家取消
                    tvState.setText("商家已取消");
                    imgOrderDelete.setVisibility(View.VISIBLE);
                    leftController.setVisibility(View.INVISIBLE);
                    middleController.setVisibility(View.INVISIBLE);
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("删除");
                    break;
                case 3://已失效
                    tvState.setText("已失效");
                    leftController.setVisibility(View.INVISIBLE);
                    middleController.setVisibility(View.INVISIBLE);
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("删除");
                    break;
            }
        }
    }


    /**
     * Replaces any earlier listener. Passing null makes every row click do nothing, because each
     * handler checks for null first.
     */
    public void setOnBidQuoteOrderClickListener(OnBidQuoteOrderClickListener listener) {
        mOnBidQuoteOrderClickListener = listener;
    }

    /**
     * Each callback receives the DataBean of the tapped row. Which one fires depends on the button
     * label set in setOrderState, not directly on the order's state.
     */
    public interface OnBidQuoteOrderClickListener {
        /**
         * 去支付
         */
        void onPayClick(OrderListResponse.DataBean order);

        /**
         * 联系商家
         */
        void onPhoneClick(OrderListResponse.DataBean order);

        /**
         * 金钻商家
         */
        void onGoldStopClick(OrderListResponse.DataBean order);

        /**
         * 路况导航
         */
        void onNavigationClick(OrderListResponse.DataBean order);

        /**
         * 删除
         */
        void onOrderDeleteClick(OrderListResponse.DataBean order);


        /**
         * 跳转详情
         */
        void onOrderDetailClick(OrderListResponse.DataBean order);

        /**
         * Called for the label "查看评价", which the middle or right button shows when the order is
         * finished.
         */
        void onEvaluationLookClick(OrderListResponse.DataBean order);

        /**
         * Called for the label "评价晒单", which the right button shows while a review is pending.
         */
        void onEvaluationClick(OrderListResponse.DataBean order);

        /**
         * Called only from the right button, when setOrderState has labeled it "确认结单" for a
         * waiting order outside module 1002.
         */
        void onFinishOrderCodeClick(OrderListResponse.DataBean order);

        /**
         * 查看保单
         */
        void onInsurancePolicyClick(OrderListResponse.DataBean order);
    }
}
