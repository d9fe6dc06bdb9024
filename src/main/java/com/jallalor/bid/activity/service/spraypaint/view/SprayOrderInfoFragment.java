/*
 * Shows one spray-paint order's details and offers the actions its state allows. The order arrives
 * through onGetBundle; initUI binds views, reads the user name and registers on EventBus. initData
 * renders the order and chooses which buttons show and what mTvRight says. Clicks go to
 * SprayOrderListPresenter, whose callbacks to this SprayOrderListView either toast an error or
 * reload details; onOrderDetailSuccess swaps in the new order and calls initData again. EventBus
 * posts, a payment success and the refund screen's result also trigger that reload, and
 * onDestroyView undoes the registration and the bindings.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.NoPaddingTextView;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPFragment;

import com.jallalor.common.evenbus.EvenTag;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SprayOrderInfoFragment extends BaseMVPFragment<SprayOrderListPresenter> implements SprayOrderListView {
    /**
     * Bundle key under which SprayOrderInfoPagerAdapter stores the serialized MetalOrderInfo.
     */
    public static final String ORDER_MESSAGE = "orderMessage";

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
    @BindView(R.id.tvOrderState)
    NoPaddingTextView mTvOrderState;
    @BindView(R.id.tvOrderNum)
    NoPaddingTextView mTvOrderNum;
    @BindView(R.id.tvCreateTime)
    NoPaddingTextView mTvCreateTime;
    @BindView(R.id.tvArriveTime)
    NoPaddingTextView mTvArriveTime;
    @BindView(R.id.tvPlate)
    NoPaddingTextView mTvPlate;
    @BindView(R.id.tvVehicle)
    NoPaddingTextView mTvVehicle;
    @BindView(R.id.tvMileage)
    NoPaddingTextView mTvMileage;
    @BindView(R.id.labelTitle)
    NoPaddingTextView mLabelTitle;
    @BindView(R.id.tvItemCount)
    NoPaddingTextView mTvItemCount;

    /**
     * Set in initUI and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Request code for the refund screen; onActivityResult ignores results carrying any other
     * code.
     */
    private final int REQUEST_CODE = 0x03e9;

    @BindView(R.id.recyclerItems)
    RecyclerView mRecyclerItems;
    @BindView(R.id.tvPriceReal)
    TextView mTvPriceReal;
    @BindView(R.id.tvPriceOrg)
    TextView mTvPriceOrg;

    /**
     * Created on the first navigation click and reused afterwards.
     */
    private SelectNavPopupWindow2 menuWindow;

    /**
     * User name read in initUI and passed to every presenter call.
     */
    private String user;


    /**
     * The current order, replaced by each successful detail reload; every click handler reads it
     * and assumes it is non-null.
     */
    private MetalOrderInfo orderListBean;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            orderListBean = (MetalOrderInfo) bundle.getSerializable(ORDER_MESSAGE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no posted event reaches this fragment while its views are
        // being unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Hides every action before initData shows the ones for the current state, so a reload after a
     * state change drops the old state's buttons. mTvTemp is made INVISIBLE rather than GONE, so
     * it keeps its space in the layout.
     */
    private void resetBtnVisible() {
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        if (menuWindow == null) {
            // The popup takes the first two comma-separated parts of gps; for example "a,b" gives
            // "a" and "b".
            String gps = orderListBean.getGps();
            String[] split = gps.split(",");
            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
        }
        // mTvOrderNum serves only as the anchor that supplies the window; the popup appears at the
        // bottom, centred.
        menuWindow.showAtLocation(mTvOrderNum, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(getContext(), orderListBean.getTel());
    }

    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        // The loading indicator is hidden by onMetalDeleteSuccess or onMetalDeleteFailed.
        showLoading("正在删除订单...");
        mvpPresenter.metalOrderDelete(user, orderListBean.getOrderNum());
    }

    /**
     * 根据右侧按钮的文案决定执行的操作
     */
    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // The label set in initData carries the state here, so each case string must match a text
        // assigned there exactly; any other text does nothing.
        switch (mTvRight.getText().toString().trim()) {
            case "再来一单":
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

    private void onConfirmFinishClick() {
        // The button reads "确认结单" only for states 20 and 30. State 20 gets a reminder dialog whose
        // button just closes it, and state 30 goes on to the check-code dialog.
        if (orderListBean.getOrderState() == 20) {
            PromptDialog.showOrderReminder(getActivity(), getContext().getString(R.string.dialog_device_title),
                    getContext().getString(R.string.order_statement_dialog_message), getContext().getString(R.string.order_statement_dialog_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptDialog.dismissDialog();
                        }
                    });
        } else {
            setOrderFormFinishCheck(orderListBean.getOrderNum(), orderListBean.getCheckCode());
        }
    }

    /**
     * 再来一单
     */
    private void onPreOrderAgain() {
        // Opens a fresh booking screen and closes the host activity instead of returning to it.
        SprayPaintActivity.start(getContext());
        activity.finish();
    }

    /**
     * 立即支付
     */
    private void onPayOrderClick() {
        // Action code 1009 makes PayActivity post "sprayPaySuccess" after payment, and
        // onEvent(EvenTag) below reloads the details.
        PayActivity.launch(this, orderListBean.getPrice(), orderListBean.getOrderNum(), PayActivity.ACTION_CODE_SPRAY_ORDER_CONFIRM);
    }

    /**
     * 重新预约
     */
    private void onRePreOrder() {
        // The shop hours are turned into a map, and the picker reads its startHour, endHour,
        // startMinute and endMinute keys as its time limits.
        HashMap<String, Object> map = TimeUtils.initAppointTime(orderListBean.getShopHours());
        DayPickerSdk.build(getActivity())
                .startHour((Integer) map.get("startHour"))
                .endHour((Integer) map.get("endHour"))
                .startMinute((Integer) map.get("startMinute"))
                .endMinute((Integer) map.get("endMinute"))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String timeStr) {
                        // The picked time string is sent as it is; onMetalRescheduleSuccess or
                        // onMetalRescheduleFailed follows the loading state.
                        showLoading("正在重新预约...");
                        mvpPresenter.metalReschedule(user, orderListBean.getOrderNum(), timeStr);
                    }
                })
                .textSize(14)
                .build()
                .onDateTimePicker();

    }

    /**
     * 跳转到退款进度页面
     */
    private void onRefundProgressClick() {
        Intent intent = new Intent(activity, SprayOrderRefundActivity.class);
        intent.putExtra("ORDER_BEAN", orderListBean);
        // The whole order is passed on; the matching branch in onActivityResult reloads the order
        // afterwards.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 结算单验证码
     */
    private void setOrderFormFinishCheck(final String orderNum, String checkCode) {
        // Only delegates; the order number is used when the dialog closes.
        setCodeStatement(orderNum, checkCode);
    }

    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderNum, String checkCode) {
        // The dialog shows checkCode, and closing it in any way reloads the details, so the
        // displayed state is refreshed after the code has been shown.
        StateMentCodeDialog.showDialogWithNotice(getActivity(), checkCode, getString(R.string.statement_code_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mvpPresenter.metalOrderDetails(user, orderNum);
            }
        });
    }

    /**
     * EventBus delivers String posts here while the fragment is registered. Only the cancel and
     * reschedule tags reload; "sprayOrderDelete" from onMetalDeleteSuccess is ignored.
     */
    public void onEvent(String tag) {
        if ("sprayOrderCancel".equals(tag) || "sprayOrderReschedule".equals(tag)) {
            mvpPresenter.metalOrderDetails(user, orderListBean.getOrderNum());
        }
    }

    /**
     * Reloads after the payment screen reports success; a null tag or any other tag is ignored.
     */
    public void onEvent(EvenTag tag) {
        if (tag != null && "sprayPaySuccess".equals(tag.getTag())) {
            mvpPresenter.metalOrderDetails(user, orderListBean.getOrderNum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data reloads, and it uses the order number from
        // the result rather than orderListBean's.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && null != data) {
            String orderNum = data.getStringExtra("orderNum");
            showLoading("");
            mvpPresenter.metalOrderDetails(user, orderNum);
            // Tells the order list tabs the order changed, posted before the details request completes.
            EventBus.getDefault().post(EvenTag.build("sprayOrderUpdate", null));
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.spray_fragment_orderinfo;
    }

    @Override
    public void initUI() {
        // Binding must happen before any method here touches a view field; registering here pairs
        // with unregistering in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        user = SharedFileUtils.getInstance(getContext()).getUserName();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        // Without an order nothing is rendered, and the views keep their layout defaults.
        if (null != orderListBean) {
            mTvOrderNum.setText(orderListBean.getOrderNum());
            mTvCreateTime.setText(TimeUtils.longToTime(orderListBean.getCreateTime(), 0));
            mTvArriveTime.setText(String.format("%s 预约到店", orderListBean.getArriveTime()));

            //实收
            SpannableStringBuilder ssb = new SpannableStringBuilder("实收: ");
            // The text_28 size, given in pixels because the flag is false, covers only the four
            // label characters. INCLUSIVE_EXCLUSIVE keeps the price appended at index 4 out of the
            // span, so in "实收: ¥99" the "¥99" renders at the default size.
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_28), false), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(String.format("¥%s", orderListBean.getPrice()));
            mTvPriceReal.setText(ssb);

            //原价
            ssb = new SpannableStringBuilder(String.format("原价: ¥%s", orderListBean.getOriginalPrice()));
            // Strikes through the whole string, label included.
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPriceOrg.setText(ssb);

            // getVehicleInfo() must be non-null here.
            mTvPlate.setText(orderListBean.getVehicleInfo().getVehicleNum());
            mTvVehicle.setText(orderListBean.getVehicleInfo().getVehicleType());
            mTvMileage.setText(String.format("%skm", orderListBean.getVehicleInfo().getMileage()));

            // A new adapter is built on every render, so a reload replaces the rows instead of
            // appending to them. A null item list gives "(共计0项)" and no rows.
            SprayPaintOrderDetailItemAdapter adapter = new SprayPaintOrderDetailItemAdapter(getContext());
            adapter.clear();
            int itemCount = 0;
            if (null != orderListBean.getMetalItems()) {
                itemCount = orderListBean.getMetalItems().size();
                adapter.addAll(orderListBean.getMetalItems());
            }
            mTvItemCount.setText(String.format("(共计%s项)", itemCount));
            mRecyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerItems.setAdapter(adapter);

            resetBtnVisible();
            // A timed-out order (timeOut 1) shows "重新预约" whatever its state.
            if (orderListBean.getTimeOut() == 1) {
                mTvNavigation.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText("重新预约");
            } else {
                int orderState = orderListBean.getOrderState();
                switch (orderState) {
                    case 10:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("立即支付");
                        break;
                    case -10:
                    case -12:
                    case -14:
                    case -16:
                    case -18:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case 20:
                    case 30:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("确认结单");
                        break;
                    case -20:
                    case 40:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                    // Unlike the other cases, this one leaves mTvRight GONE from resetBtnVisible
                    // and only sets its text.
                    default:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                }
            }
        }
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    /**
     * This screen shows a single order, so the four list callbacks do nothing.
     */
    @Override
    public void onLoadMoreData(List<MetalOrderInfo> data) {
    }

    @Override
    public void onLoadMoreError(String msg) {
    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> data) {
    }

    @Override
    public void onRefreshError(String msg) {
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String reserveTime) {
        showToast("重新预约成功");
        // Posting "sprayOrderReschedule" also reaches this fragment's own onEvent(String), so the
        // details are requested a second time. The loading indicator stays until a detail callback
        // hides it.
        mvpPresenter.metalOrderDetails(user, orderNum);
        EventBus.getDefault().post("sprayOrderReschedule");
    }

    @Override
    public void onMetalRescheduleFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {
        hideLoading();
        // The screen is not re-rendered; the only follow-up is the "sprayOrderDelete" post, which
        // this fragment's own onEvent(String) ignores.
        EventBus.getDefault().post("sprayOrderDelete");
    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        // Setting -18 locally makes initData show "退款进度" without a server round trip.
        orderListBean.setOrderState(-18);
        initData();
    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {
        hideLoading();
        // The new order becomes the source for the re-render and for every later click.
        orderListBean = orderInfo;
        initData();
    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
        showToast(msg);
    }
}
