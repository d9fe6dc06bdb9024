/*
 * Shows the user's car insurance bidding orders in a paged, pull-to-refresh list and sends each
 * row action to its screen. onCreate binds the views, registers for EventBus events, builds the
 * list and its listeners, and then starts an automatic refresh. The refresh listener resets pager
 * to 1 and asks the presenter for page 1, while load-more asks for the current pager. The
 * presenter answers through the InsuranceView result or error callbacks, which replace or extend
 * listResult. A successful cancel, a matching EventBus tag, or a tap on the placeholder tip all
 * trigger the same automatic refresh.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsurancePresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.insurance.CarInsuranceAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CarInsuranceActivity extends BaseMVPActivity<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    private View errorView;
    private View emptyView;
    private CarInsuranceAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place on refresh and
     * appended to on load-more, so the adapter always reads this same list object.
     */
    List<GetInsuranceListResponse.DataBean> listResult;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and goes up by one after
     * each successful response; errors leave it unchanged.
     */
    private int pager = 1;
    private SharedFileUtils mSharedFileUtils;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarInsuranceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        // Views must be bound right after setContentView and before initUI, because initUI and
        // setListener use the bound fields. initData runs last because its autoRefresh relies on
        // the listener that setListener installs.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mTvTitle.setText(getString(R.string.title_insurance));
        mTvRight.setText(getString(R.string.title_right_insurance));
        //初始化缺省页
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);

        listResult = new ArrayList<>();
        // The adapter is given listResult itself, so later changes to that list appear once
        // notifyDataSetChanged is called.
        mAdapter = new CarInsuranceAdapter(listResult, this);
        int mSpacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mSpacingInPixels));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        //列表增加头布局，用来设置分段间隔
        View headView = LayoutInflater.from(activity).inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // With auto load-more on, scrolling to the end of the list fires onLoadMore, which
        // requests the page currently held in pager.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Tapping the tip text in either placeholder starts the same automatic refresh, which
        // reloads from page 1.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);

    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh on mSimpleMultiPurposeListener, so the first load takes the
        // same path as a manual pull: pager is reset and page 1 is requested.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void goAnnounce() {
        InsuranceBasicInfoActivity.launch(activity);
    }

    @Override
    public void clickCancleOrder(GetInsuranceListResponse.DataBean dataBean) {
        // The order is cancelled only when the user taps the dialog's right-hand button; dataBean
        // is captured for that later callback.
        CommDialogHelper.builder().withNoticeWords("是否取消该车险竞价订单")
                .withCenterRightWords(true)
                .withRightWordsColor(R.color.company_color)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        insuranceCancel(dataBean.getOrderNumber());
                    }
                })
                .build().showDialog(activity);
    }

    @Override
    public void clickTrackOrder(GetInsuranceListResponse.DataBean data) {
        InsuranceOrderTrackingActivity.launch(activity, data.getOrderNumber());
    }


    @Override
    public void clickElecOrder(GetInsuranceListResponse.DataBean data) {
        ElectronicsPolicyActivity.launch(activity, data.getOrderNumber(), data.getState());
    }

    @Override
    public void clickScheme(GetInsuranceListResponse.DataBean data) {
        PreCaseActivity.launch(activity, data.getOrderNumber(), data.getState());
    }

    @Override
    public void clickPriceInfo(GetInsuranceListResponse.DataBean data) {
        OfferMessageActivity.launch(activity, data.getOrderNumber());
    }

    @Override
    public void clickPayOrder(GetInsuranceListResponse.DataBean data) {
        PayActivity.launch(activity, data.getPrice(), data.getBiddingId(), PayActivity.ACTION_CODE_INSURANCE_HOME);
    }

    @Override
    public void clickOrderInfo(GetInsuranceListResponse.DataBean data) {
        InsuranceBidDetailActivity.launch(activity, data.getOrderNumber());
    }

    @Override
    public void getInsuranceListResponse(boolean isUpDate) {
        // Requests page pager with 10 rows per page, sending the page number and size as strings.
        // isUpDate is passed through so the result callback knows whether to replace or append.
        // Example: after a refresh has loaded page 1, pager is 2, so the next load-more asks for
        // page 2.
        WeakHashMap<String, Object> requestData = new WeakHashMap<>();
        requestData.put("method", "ims.carInsurance.insuranceList");
        requestData.put("userName", mSharedFileUtils.getUserName());
        requestData.put("page", pager + "");
        requestData.put("pageSize", "10");
        mvpPresenter.getInsuranceListResponse(requestData, isUpDate);

    }

    @Override
    public void getInsuranceListResponseResult(boolean isUpDate, List<GetInsuranceListResponse.DataBean> data) {
        // Both finish calls run no matter which action started the request, so the header or
        // footer indicator stops either way.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: a refresh returns 10 rows, so the list holds 10 and pager becomes 2. A
        // load-more then appends page 2's rows, making 20, and pager becomes 3.
        if (isUpDate) {
            listResult.clear();
            listResult.addAll(data);
            mAdapter.setNewData(listResult);
        } else {
            listResult.addAll(data);
        }
        pager++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInsuranceListResponseError(boolean isUpDate, String error, String errorCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(error);
        if ("24001".equals(errorCode)) {
            refreshLayout.setNoMoreData(true);
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        } else {
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void insuranceCancel(String orderNumber) {
        WeakHashMap<String, Object> requestData = new WeakHashMap<>();
        requestData.put("method", "ims.carInsurance.business.cancel");
        requestData.put("userName", mSharedFileUtils.getUserName());
        requestData.put("orderNumber", orderNumber);
        mvpPresenter.insuranceCancel(requestData);
        // The loading indicator is shown after the request is handed to the presenter and is
        // hidden in insuranceCancelResult.
        showLoading("");
    }

    @Override
    public void insuranceCancelResult(boolean isSuccess, String error) {
        hideLoading();
        // The returned message is shown whether or not the cancel succeeded; only a success
        // reloads the list from page 1.
        showToast(error);
        if (isSuccess) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * EventBus calls this on the main thread, so the refresh layout can be used directly. A null
     * event or any tag other than insuranceBidOrderListUpdate is ignored; that tag reloads the
     * list from page 1.
     */
    public void onEventMainThread(EvenTag event) {
        if (event == null) {
            return;
        }

        if ("insuranceBidOrderListUpdate".equals(event.getTag())) {
            refreshLayout.autoRefresh();
        }
    }

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };

    /**
     * onRefresh resets pager to 1, clears a no-more-data flag that a "24001" error may have set,
     * and requests page 1 with isUpDate true. onLoadMore requests the current pager with isUpDate
     * false.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            pager = 1;
            refreshLayout.setNoMoreData(false);//重置加载更多状态
            getInsuranceListResponse(true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getInsuranceListResponse(false);
        }
    };
}
