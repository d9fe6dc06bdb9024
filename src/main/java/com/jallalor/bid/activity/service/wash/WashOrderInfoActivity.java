/*
 * Displays one wash order, fetched by its order number, and reports changes back to the caller
 * through the activity result. onCreate binds views, registers for EventBus string events, reads
 * the order number from the launching intent and asks the presenter for the order.
 * getWashUserOrderResult installs the two-page pager once and decides whether the cancel button
 * shows. A successful cancel result posts "washOrderCancel", which this activity receives itself
 * to reload the order. finish returns RESULT_OK and the order number once an order has loaded, and
 * ACTION_CODE marks a cancel or delete.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.adapter.wash.WashOrderInfoPagerAdapter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class WashOrderInfoActivity extends BaseMVPActivity<WashOrderInfoPresenter> implements WashOrderInfoView {
    /**
     * Result-intent key for ACTION_CODE_CANCEL or ACTION_CODE_DELETE; it is absent when the user
     * simply goes back.
     */
    public static final String ACTION_CODE = "actionCode";//跳转到订单详情后外面需要执行的操作


    public static final int ACTION_CODE_CANCEL = 1;//跳转到订单详情后外面需要马上执行取消订单操作
    public static final int ACTION_CODE_DELETE = 2;//跳转到订单详情后外面需要马上执行删除订单操作

    /**
     * Shared by both launch overloads and initUI. Its value is the order number that is sent to
     * the server.
     */
    private static final String ORDER_MESSAGE = "orderMessage";

    /**
     * Used to launch this screen, and also the only request code that onActivityResult accepts.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Starts the screen from a fragment, so its result goes to that fragment's onActivityResult
     * rather than to the host activity's.
     */
    public static void launch(Fragment fragment, String orderMessage) {
        Intent intent = new Intent(fragment.getContext(), WashOrderInfoActivity.class);
        intent.putExtra(ORDER_MESSAGE, orderMessage);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Activity activity, String orderMessage) {
        Intent intent = new Intent(activity, WashOrderInfoActivity.class);
        intent.putExtra(ORDER_MESSAGE, orderMessage);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;//保养标题

    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;

    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;//店铺信息

    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;

    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;

    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    private String orderNumber;

    /**
     * Built once in initUI and reused, so extras added by onActivityResult, onEvent and finish all
     * build up in the same intent.
     */
    private Intent resultIntent;

    /**
     * Set after any order loads or a cancel succeeds. It tells finish to return RESULT_OK with the
     * order number.
     */
    private boolean refreshWithBack;

    @Override
    protected WashOrderInfoPresenter createPresenter() {
        return new WashOrderInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        // Views must be bound before initUI touches mTvMainTainTitleDetail, and initUI must run
        // before initData because it supplies orderNumber.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. While registered, onEvent receives every String
        // posted on the default bus.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // The detail title starts bold, the same style switchTabs gives it when the detail tab is
        // chosen.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        resultIntent = new Intent();
        orderNumber = getIntent().getStringExtra(ORDER_MESSAGE);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void initData() {

        getWashUserOrder(orderNumber);
    }
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    /**
     * Resets both titles to the plain colour, then highlights only the chosen one. An id other
     * than the two tab ids leaves both plain and the pager unchanged.
     */
    private void switchTabs(int tabId) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (tabId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                // The cancel button comes back only if the last loaded order allowed cancelling,
                // while the shop tab hides it in every case.
                if (isShowCancelAvalidate) {
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                }
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Page 0 backs the detail tab and page 1 the shop tab. The page is set without
                // smooth scrolling, and only when it differs.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
        }
    }

    /**
     * Latest order from the server. onEvent, finish and orderCancle read its order number from
     * here, so they need a load to have succeeded first.
     */
    private WashOrderBean orderListBean;

    @Override
    public void getWashUserOrder(String orderNum) {
        // Request parameters for the presenter: the server method name, the stored user name and
        // the order number.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.getUserOrder");
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", orderNum);
        // getWashUserOrderResult hides this indicator again as its first step, whatever the
        // outcome.
        showLoading("");
        mvpPresenter.getWashUserOrder(params);
    }

    /**
     * Remembers the last decision on whether the order can be cancelled, so switchTabs can restore
     * the cancel button when the user returns to the detail tab.
     */
    private boolean isShowCancelAvalidate;

    @Override
    public void getWashUserOrderResult(boolean succeed, String message, WashOrderBean washOrderBean) {
        hideLoading();
        // Success is judged by a non-null bean, not by succeed. A null bean only shows the message
        // and keeps the previous order.
        if (null != washOrderBean) {
            orderListBean = washOrderBean;

            // Only the first response can install the adapter. Later reloads replace
            // orderListBean, but the adapter keeps the bean it was built with.
            if (firstGetData) {
                WashOrderInfoPagerAdapter mWashOrderInfoPagerAdapter = new WashOrderInfoPagerAdapter(getSupportFragmentManager(), this, orderListBean);
                mScrollView.setAdapter(mWashOrderInfoPagerAdapter);
            }

            refreshWithBack = true;

            // The button is hidden first, then shown only for states 10, 20 or 30. For example,
            // state 40 leaves it hidden and isShowCancelAvalidate false.
            mLinearOrderRight.setVisibility(View.INVISIBLE);
            isShowCancelAvalidate = false;// 根据订单状态来确定是否可取消
            int orderState = orderListBean.getOrderState();
            if (orderState == 10 || orderState == 20 || orderState == 30) {
                mLinearOrderRight.setVisibility(View.VISIBLE);
                isShowCancelAvalidate = true;
            }
        } else {
            showToast(message);
        }

        // Cleared after any response, including a failed one, so no later response builds the
        // adapter.
        firstGetData = false;
    }

    private boolean firstGetData = true;

    @Override
    public void delWashOrderUser(String orderNum) {

    }

    @Override
    public void delWashOrderUserResult(boolean succeed, String message) {

    }

    @Override
    public void cancelWashOrder(String orderNum) {

    }

    @Override
    public void cancelWashOrderResult(boolean succeed, String message) {

    }

    /**
     * EventBus delivery method for String events. A delete returns RESULT_OK with
     * ACTION_CODE_DELETE and closes the screen. A cancel or update reloads the current order.
     */
    public void onEvent(String event) {
        if ("washOrderDelete".equals(event)) {
            resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
            resultIntent.putExtra(ACTION_CODE,ACTION_CODE_DELETE);
            // -1 is Activity.RESULT_OK. If an order was loaded, finish then puts the same order
            // number again and sets the result once more.
            setResult(-1, resultIntent);
            finish();
        } else if ("washOrderCancel".equals(event)) {
            getWashUserOrder(orderListBean.getOrdernum());
        }else if ("washOrderUpdate".equals(event)) {
            getWashUserOrder(orderListBean.getOrdernum());
        }
    }
    @Override
    public void finish() {
        // Example: after a cancel, the result carries orderNum plus ACTION_CODE 1. After only
        // viewing a loaded order, it carries just orderNum with RESULT_OK.
        if(refreshWithBack){
            resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
            setResult(-1,resultIntent);
        }
        super.finish();
    }

    /**
     * 取消订单
     */
    @OnClick(R.id.linearOrderRight)
    public void orderCancle() {
        // Nothing changes on this screen here. Only the right-hand button has an action: it opens
        // WashOrderCancelActivity with the current order number.
        CancleDialog.builder().withContext(this)
                .withNotice(getResources().getString(R.string.cancle_form_message))
                .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
                .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        WashOrderCancelActivity.launch(activity, orderListBean.getOrdernum());
                    }
                }).build().showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_CODE counts as a successful cancel. The posted event comes
        // back to onEvent here and reloads the order, and it may also reach other registered
        // subscribers.
        if(REQUEST_CODE == requestCode && RESULT_OK == resultCode){
            //取消订单成功
            refreshWithBack = true;
            resultIntent.putExtra(ACTION_CODE,ACTION_CODE_CANCEL);
            EventBus.getDefault().post("washOrderCancel");
        }
    }
}
