/*
 * Shows one spray-paint order, fetched by its order number, in two pager tabs, and offers
 * cancellation while the order is in certain states. onCreate reads the user name, then initUI
 * binds views and registers for EventBus, and initData asks the presenter for the order details.
 * onOrderDetailSuccess builds the pager adapter on the first result and sets the cancel button's
 * visibility from the order state. String events from EventBus either close the screen with a
 * delete result or reload the order. finish reports the order number back to the launcher once
 * details have loaded or a cancellation has returned.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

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
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SprayOrderInfoActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {
    /**
     * Extra key on the result intent that tells the launcher what happened; onEvent and
     * onActivityResult put one of the ACTION_CODE_ values under it.
     */
    public static final String ACTION_CODE = "actionCode";// 操作类型
    public static final int ACTION_CODE_DEF = 0;
    public static final int ACTION_CODE_CANCEL = 1;//取消
    public static final int ACTION_CODE_DELETE = 2;//删除

    private static final String ORDER_MESSAGE = "orderMessage";
    /**
     * Both launch methods start this screen with it, and onActivityResult compares incoming
     * results against the same code.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;


    private MetalOrderInfo orderListBean;

    private String user;
    private String orderNumber;//订单编号

    /**
     * Recomputed from the order state on each successful load; switchTabs reads it to decide
     * whether the cancel button may reappear on the detail tab.
     */
    private boolean isShowCancelAvalidate;//是否显示可以取消预约
    /**
     * One intent collects all extras, so a value put in onActivityResult or onEvent stays on it
     * until finish sends it.
     */
    private Intent resultIntent;
    /**
     * When true, finish sets RESULT_OK with the order number; it is set by a successful load or by
     * a returning cancellation.
     */
    private boolean refreshWithBack;//是否通知上一个页面
    /**
     * Makes only the first successful load create the pager adapter; later reloads just update the
     * cancel button.
     */
    private boolean firstLoad = true;

    /**
     * Both overloads put the order number under "orderNumber" and start for a result with
     * REQUEST_CODE, so the caller receives this screen's result.
     */
    public static void launch(Fragment fragment, String orderNumber){
        Intent intent = new Intent(fragment.getActivity(),SprayOrderInfoActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        fragment.startActivityForResult(intent,REQUEST_CODE);
    }

    public static void launch(Activity fragment, String orderNumber){
        Intent intent = new Intent(fragment,SprayOrderInfoActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        fragment.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // getStringExtra yields null when the extra is missing, and that null is then passed on to
        // the presenter.
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        // user must be set before initData, because getUserOrder sends it along with the order
        // number.
        user = SharedFileUtils.getInstance(this).getUserName();
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Binding must come before the fake-bold call below, which uses a bound field.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        resultIntent = new Intent();
    }

    @Override
    public void initData() {
        getUserOrder(orderNumber);
    }


    /**
     * Resets both titles to the neutral colour and then highlights the chosen one; an id matching
     * neither tab leaves both neutral and changes nothing else.
     */
    private void switchTabs(int tabId){
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (tabId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                // The cancel button comes back here only if the last load allowed cancelling.
                if(isShowCancelAvalidate) {
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                }

                //设置加粗/正常显示
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The check skips a redundant page change; passing false switches pages without
                // animation.
                if (mScrollView.getCurrentItem() != 0)
                    mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                // On the shop tab the cancel button is hidden whatever the order state.
                mLinearOrderRight.setVisibility(View.INVISIBLE);

                //设置加粗/正常显示
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1)
                mScrollView.setCurrentItem(1, false);
                break;
        }
    }

    private void getUserOrder(String orderNumber){
        // The loading indicator is cleared by whichever of onOrderDetailSuccess or
        // onOrderDetailFailed the presenter calls back.
        showLoading("");
        mvpPresenter.metalOrderDetails(user,orderNumber);
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo metalOrderInfo) {
        hideLoading();
        // From here on, finish returns RESULT_OK with this order's number.
        refreshWithBack = true;
        orderListBean = metalOrderInfo;
        if(firstLoad) {
            SprayOrderInfoPagerAdapter adapter = new SprayOrderInfoPagerAdapter(getSupportFragmentManager(), this, orderListBean);
            mScrollView.setAdapter(adapter);
        }

        // The button is hidden first and shown again just for states 10, 20 or 30; for example, a
        // reload returning state 40 leaves it hidden and isShowCancelAvalidate false.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
        isShowCancelAvalidate = false;
        int orderState = orderListBean.getOrderState();
        if (orderState == 10 || orderState == 20 || orderState == 30) {
            mLinearOrderRight.setVisibility(View.VISIBLE);
            isShowCancelAvalidate = true;
        }
        firstLoad = false;
    }

    @Override
    public void onOrderDetailFailed(String error) {
        // refreshWithBack is left as it was, so if the first load fails, finish sends no result.
        hideLoading();
        showToast(error);
    }

    /**
     * These cancel, delete, reschedule and list callbacks have empty bodies; this screen picks up
     * cancel, reschedule and update through onEvent strings.
     */
    @Override
    public void onMetalCancelSuccess(String error) {

    }

    @Override
    public void onMetalCancelFailed(String message) {

    }

    @Override
    public void onMetalDeleteSuccess(String message) {

    }

    @Override
    public void onMetalDeleteFailed(String error) {

    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String reason) {

    }

    @Override
    public void onMetalRescheduleFailed(String error) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> tripBeanData) {

    }

    @Override
    public void onRefreshError(String message) {

    }


    @Override
    public void onLoadMoreData(List<MetalOrderInfo> tripBeanData) {

    }

    @Override
    public void onLoadMoreError(String message) {

    }

    /**
     * EventBus delivers String events here while the activity is registered. For a delete, the
     * order number and ACTION_CODE_DELETE go into the result before finishing, and finish adds the
     * order number again when refreshWithBack is set.
     */
    public void onEvent(String result) {
        if("sprayOrderDelete".equals(result)){
            resultIntent.putExtra("orderNum",orderListBean.getOrderNum());
            resultIntent.putExtra(ACTION_CODE,ACTION_CODE_DELETE);
            setResult(RESULT_OK,resultIntent);
            finish();
        }else if("sprayOrderCancel".equals(result) || "sprayOrderReschedule".equals(result) || "sprayOrderUpdate".equals(result)){
            // Cancel, reschedule and update all reload the order through getUserOrder; any other
            // string is ignored.
            getUserOrder(orderListBean.getOrderNum());
        }
    }


    @Override
    public void finish() {
        // Extras put earlier, such as ACTION_CODE, are sent together with the order number.
        if(refreshWithBack){
            resultIntent.putExtra("orderNum",orderListBean.getOrderNum());
            setResult(RESULT_OK,resultIntent);
        }
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Posting "sprayOrderCancel" reaches this activity's own onEvent, which reloads the order;
        // other registered subscribers receive it as well.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshWithBack = true;
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_CANCEL);
            showLoading("");
            EventBus.getDefault().post("sprayOrderCancel");
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view){
        // Delegates to the private overload with the clicked view's id.
        switchTabs(view.getId());
    }

    @OnClick(R.id.linearOrderRight)
    public void orderCancle(){
        // Cancelling takes two steps: this dialog asks for confirmation, then its right-hand
        // button opens SprayOrderCancelActivity for the order, and onActivityResult handles a
        // RESULT_OK under REQUEST_CODE.
        CancleDialog.builder()
                .withContext(this)
                .withNotice(getResources().getString(R.string.cancle_form_message))
                .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
                .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        SprayOrderCancelActivity.launch(activity,orderListBean.getOrderNum());
                    }
                })
                .build()
                .showDialog();
    }
}
