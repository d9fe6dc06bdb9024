/*
 * Shows one car-wash order passed in through the fragment arguments and offers the action that
 * fits its state. onGetBundle stores the order, initUI binds the views and registers for EventBus
 * string events, and initData fills the texts and picks the right-hand button label from the order
 * state. tvRightClick dispatches on that label, and several paths end in a presenter request whose
 * result callback replaces or edits the order and reruns initData. EventBus registration is undone
 * in onDestroyView.
 */
package com.jallalor.bid.fragment.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.WeakHashMap;

public class OrderInfoFragment extends BaseMVPFragment<WashOrderInfoPresenter> implements WashOrderInfoView {

    /**
     * Argument key under which the caller puts a Serializable WashOrderBean; onGetBundle reads it
     * back and casts it.
     */
    public static final String ORDER_MESSAGE = "orderMessage";

    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_arrival_time)
    TextView mTvArrivalTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_vip_price)
    TextView tvOrderVipPrice;
    @BindView(R.id.tv_wash_type)
    TextView tvWashType;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_service_vip_price)
    TextView mTvServiceVipPrice;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_delete)
    TextView mTvOrderDelete;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Created on the first navigation tap from the order's GPS text and reused afterwards, so it
     * keeps those first coordinates even after a refreshed order is loaded.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * The order on screen; getWashUserOrderResult replaces it wholesale and cancelWashOrderResult
     * edits its state in place.
     */
    private WashOrderBean orderListBean;

    /**
     * Request code for the refund screen; onActivityResult only reacts to results that carry it.
     */
    private final int REQUEST_CODE = 1001;

    public OrderInfoFragment() {
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing bundle or key leaves orderListBean null, and initData then leaves every
            // view untouched.
            orderListBean = (WashOrderBean) bundle.getSerializable(ORDER_MESSAGE);
        }
    }

    @Override
    protected WashOrderInfoPresenter createPresenter() {
        return new WashOrderInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderinfo;
    }

    @Override
    public void initUI() {
        // Binding must happen before any view field is used; contentView is the fragment's root
        // view.
        ButterKnife.bind(this, contentView);
        // Lets onEvent receive posted strings; onDestroyView unregisters to match.
        EventBus.getDefault().register(this);

        // setFlags replaces every paint flag, leaving only strike-through, so the original prices
        // are drawn crossed out.
        tvOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间横线   
        mTvServicePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间横线
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        if (orderListBean != null) {
            mTvOrder.setText(orderListBean.getOrdernum());
            // createTime must be a decimal number string; Long.parseLong throws
            // NumberFormatException on anything else, null included.
            mTvCreateTime.setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), 0));
            mTvArrivalTime.setText(orderListBean.getArriveTime());
            tvOrderVipPrice.setText("¥" + orderListBean.getPrice());
            tvOrderPrice.setText("¥" + orderListBean.getOriginalPrice());
            // Only the first card feeds the service rows; with no cards these three views keep any
            // text from an earlier initData run, which matters after a refresh.
            if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size() > 0) {
                WashCardsBean bean = orderListBean.getCarwashCard().get(0);
                if (bean != null) {
                    tvWashType.setText(bean.getWashTypeDesc());
                    mTvServiceVipPrice.setText("实收：¥" + bean.getPrice());
                    mTvServicePrice.setText("原价：¥" + bean.getOriginalPrice());
                }
            }
            // Hides every action view first so each state case only turns on the ones it needs;
            // mTvTemp stays INVISIBLE and still takes up space.
            resetBtnVisible();
            // 按订单状态决定右侧按钮的文字
            switch (orderListBean.getOrderState()) {
                // States -20 and 40 show "预约洗车", -18 down to -10 in steps of two show "退款进度", 10
                // shows "立即支付", and 20 and 30 show "确认结单". tvRightClick later switches on this
                // exact text, so the strings here and there must match.
                case -20:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
                case -18:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -16:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -14:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -12:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case 10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("立即支付");
                    break;
                case 20:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("确认结单");
                    break;
                case 30:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("确认结单");
                    break;
                case 40:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
                default:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initUI; de.greenrobot EventBus throws if the same
        // subscriber registers twice, so a later initUI needs this to have run.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void resetBtnVisible() {
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    private void onConfirmFinishClick() {
        // State 20 only shows a reminder whose button closes it; state 30, the other one with this
        // label, goes on to the finish check with the order's check code.
        if (orderListBean.getOrderState() == 20) {
            PromptDialog.showOrderReminder(getActivity(), activity.getString(R.string.dialog_device_title),
                    activity.getString(R.string.order_statement_dialog_message),
                    activity.getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptDialog.dismissDialog();
                        }
                    });
        } else {
            setOrderFormFinishCheck(orderListBean.getOrdernum(), orderListBean.getCheckCode());
        }
    }

    private void onPayOrderClick() {
        // Opens payment for the order's price with request code 1002, which does not match
        // REQUEST_CODE, so its result causes no refresh here.
        PayActivity.launch(activity, orderListBean.getPrice(), orderListBean.getOrdernum(), 1002);
    }

    private void onRePreOrder() {
        // The fixed window is split into start and end hours and minutes for the picker; the int
        // casts need Integer values under all four keys, or unboxing fails.
        HashMap<String, Object> map = TimeUtils.initAppointTime("8:00-20:30");
        DayPickerSdk.build(activity).startHour((int) map.get("startHour")).endHour((int) map.get("endHour"))
                .startMinute((int) map.get("startMinute")).endMinute((int) map.get("endMinute"))
                .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
                    @Override
                    public void onTimeSinglePicked(String strLeft) {
                        showToast("重新预约功能尚未开通");
                    }
                }).build().onDateTimePicker();
    }

    /**
     * 洗车订单完工判断
     */
    private void setOrderFormFinishCheck(final String orderNum, final String knotCode) {
        // Only the right-hand button gets a listener here, and it leads on to the check-code
        // dialog.
        CancleDialog.builder().withContext(activity).withNotice("洗车是否已完成?")
                .withLeftWords("未完成").withRightWords("已完成")
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        setCodeStatement(orderNum, knotCode);
                    }
                }).build().showDialog();
    }

    /**
     * 确认码声明，关闭后刷新订单
     */
    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderNum, String checkCode) {
        // The order is fetched again on dismiss, whichever way the dialog closes, so the screen
        // picks up any state change made while the code was shown.
        StateMentCodeDialog.showDialogWithNotice(getActivity(), checkCode, getString(R.string.statement_code_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getWashUserOrder(orderNum);
            }
        });
    }

    /**
     * 退款进度
     */
    private void onRefundProgressClick() {
        Intent intent = new Intent(activity, WashOrderRefundActivity.class);
        // The whole order goes along as an extra; onActivityResult reads the order number back
        // from the result's orderNum extra.
        intent.putExtra("ORDER_BEAN", orderListBean);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 订单重推
     */
    private void onPreOrderAgain() {
        // Booking again starts from the order's business id rather than from the order itself.
        WashOrderConfirmActivity.launch(activity, orderListBean.getBusinessId());
    }

    /**
     * EventBus delivers every posted String here; only washOrderCancel triggers a refetch of the
     * same order.
     */
    public void onEvent(String msg) {
        if ("washOrderCancel".equals(msg)) {
            getWashUserOrder(orderListBean.getOrdernum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the refund screen refreshes. The loading view shown
        // here is hidden in getWashUserOrderResult, and washOrderUpdate is posted for other
        // subscribers, which this class's onEvent ignores.
        if (REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String orderNum = data.getStringExtra("orderNum");
                showLoading("");
                getWashUserOrder(orderNum);
                EventBus.getDefault().post("washOrderUpdate");
            }
        }
    }

    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        if (menuWindow == null) {
            // The first two comma-separated parts are passed in that order; text without a comma
            // makes gpsInfo[1] throw ArrayIndexOutOfBoundsException.
            String[] gpsInfo = orderListBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsInfo[0], gpsInfo[1]);
        }
        // mTvOrder only supplies the window to attach to; the popup is placed at the bottom centre
        // of that window.
        menuWindow.showAtLocation(mTvOrder,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(activity, orderListBean.getTel());
    }

    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        delWashOrderUser(orderListBean.getOrdernum());
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // Dispatches on the trimmed label that initData set; a label matching no case does
        // nothing.
        switch (mTvRight.getText().toString().trim()) {
            case "预约洗车":
                onPreOrderAgain();
                break;
            case "重新预约":
                onRePreOrder();
                break;
            case "退款进度":
                onRefundProgressClick();
                break;
            case "立即支付":
                onPayOrderClick();
                break;
            case "确认结单":
                onConfirmFinishClick();
                break;
        }
    }

    @Override
    public void getWashUserOrder(String orderno) {
        // The map is handed to the presenter as the request fields: method names the remote
        // operation, and userName comes from stored user data.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.getUserOrder");
        params.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        params.put("orderNum", orderno);
        mvpPresenter.getWashUserOrder(params);
    }

    @Override
    public void getWashUserOrderResult(boolean isSuccess, String msg, WashOrderBean washOrderBean) {
        // On failure the loading view is hidden, msg is not shown and the old order stays on
        // screen.
        hideLoading();
        if (isSuccess) {
            orderListBean = washOrderBean;
            initData();
        }
    }

    @Override
    public void cancelWashOrder(String reason) {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderListBean.getOrdernum());
        params.put("reason", "");
        // The loading view is hidden again in cancelWashOrderResult on both outcomes.
        showLoading("正在取消订单...");
        mvpPresenter.cancelWashOrder(params);
    }

    @Override
    public void cancelWashOrderResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // Success sets the state locally to -18 instead of refetching, and initData turns that
            // into the "退款进度" label.
            orderListBean.setOrderState(-18);
            initData();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void delWashOrderUser(String orderno) {
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.delOrderUser");
        params.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        params.put("orderNum", orderno);
        showLoading("正在删除订单...");
        // delWashOrderUserResult hides the loading view whatever the outcome.
        mvpPresenter.delWashOrderUser(params);
    }

    @Override
    public void delWashOrderUserResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // Success only posts washOrderDelete; this fragment neither refreshes nor changes its
            // own views.
            EventBus.getDefault().post("washOrderDelete");
        } else {
            showToast(msg);
        }
    }
}
