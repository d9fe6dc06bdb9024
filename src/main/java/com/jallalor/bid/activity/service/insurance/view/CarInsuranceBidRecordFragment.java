/*
 * Fragment form of the car insurance bidding order list. It has the same paging, refresh, row
 * actions and cancel flow as CarInsuranceActivity, but no title bar or back button. initUI binds
 * the views from contentView and registers for EventBus events, setListener wires the refresh and
 * placeholder listeners, and initData starts an automatic refresh that loads page 1. Unlike the
 * activity, a list error is shown as a toast only after at least one page has loaded.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@Deprecated
public class CarInsuranceBidRecordFragment extends BaseMVPFragment<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    private View errorView;
    private View emptyView;
    private CarInsuranceAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is refilled in place on refresh and appended to on
     * load-more.
     */
    List<GetInsuranceListResponse.DataBean> listResult;
    /**
     * Next page to request. It is reset to 1 on refresh and goes up by one after each successful
     * response.
     */
    private int pager = 1;
    private SharedFileUtils mSharedFileUtils;

    public CarInsuranceBidRecordFragment() {
    }

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        // The return type is Object; here it is a layout resource id.
        return R.layout.frag_wash_orderlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initUI.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        // Binding to contentView has to come first, because the rest of initUI and setListener use
        // mRecyclerView and refreshLayout.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        //初始化缺省页
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        // The placeholders are inflated without a parent so they can be given to the adapter as
        // its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);

        listResult = new ArrayList<>();
        // The adapter holds listResult itself, so in-place changes show after
        // notifyDataSetChanged.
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
    public void setListener() {
        super.setListener();
        // Scrolling to the end of the list fires onLoadMore, which requests the current pager.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);

    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, so the first load resets pager and requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void clickCancleOrder(GetInsuranceListResponse.DataBean dataBean) {
        // The cancel request is sent only from the dialog's right-button callback, using the
        // captured dataBean.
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
        // Requests page pager with 10 rows per page; isUpDate tells the result callback whether to
        // replace the list or append to it. Example: with pager 3, the request asks for page 3.
        WeakHashMap<String, Object> requestData = new WeakHashMap<>();
        requestData.put("method", "ims.carInsurance.insuranceList");
        requestData.put("userName", mSharedFileUtils.getUserName());
        requestData.put("page", pager + "");
        requestData.put("pageSize", "10");
        mvpPresenter.getInsuranceListResponse(requestData, isUpDate);

    }

    @Override
    public void getInsuranceListResponseResult(boolean isUpDate, List<GetInsuranceListResponse.DataBean> data) {
        // Stops whichever indicator, header or footer, started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: a refresh returns 10 rows and pager becomes 2; a load-more then appends page
        // 2's rows and pager becomes 3.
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
        // pager is still 1 only until the first page loads after a refresh. So a failure on page 1
        // shows no toast, only the empty view, while a failed load-more after pager has reached 2
        // is shown as a toast.
        if (pager > 1) {
            showToast(error);
        }
        // Error code "24001" stops load-more until onRefresh clears the flag. For any error, the
        // empty view is set only while listResult is empty.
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
        // The loading indicator is hidden again in insuranceCancelResult.
        showLoading("");
    }

    @Override
    public void insuranceCancelResult(boolean isSuccess, String error) {
        hideLoading();
        // The message is shown either way; only a successful cancel reloads from page 1.
        showToast(error);
        if (isSuccess) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Called on the main thread; null events and other tags are ignored, and the
     * insuranceBidOrderListUpdate tag reloads the list from page 1.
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
     * onRefresh resets pager, clears any no-more-data flag and requests page 1 to replace the
     * list. onLoadMore requests the current pager to append to it.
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
