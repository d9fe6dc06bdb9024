/*
 * Shows the quotes received for one insurance order. launch puts the order number into an extra,
 * which onGetBundle reads back. onCreate binds views, registers with EventBus, builds the adapter
 * and starts an automatic refresh. Each refresh calls quotedPriceList, which hands a request to
 * the presenter, and quotedPriceListResult rebuilds the shared data list: read quotes first, then
 * a marker section and the unread quotes. Adapter item callbacks open the detail, insurance info,
 * payment or phone actions, and two EventBus tags trigger another refresh.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.presenter.OfferMessagePresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.insurance.OfferMessageAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@Deprecated
public class OfferMessageActivity extends BaseMVPActivity<OfferMessagePresenter> implements OfferMessageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mLayoutSmart;

    /**
     * data is the list the adapter was created with and is refilled in place; readData and
     * unReadData are scratch buckets rebuilt on each successful result.
     */
    private List<OfferMessageSection> data = new ArrayList<>();
    private List<OfferMessageSection> readData = new ArrayList<>();
    private List<OfferMessageSection> unReadData = new ArrayList<>();

    private OfferMessageAdapter mOfferMessageAdapter;

    private String orderNumber;
    /**
     * Order state from the last successful result, forwarded to the detail screen; it stays 0
     * until a result arrives.
     */
    private int orderState;

    private static final String ORDER_NO = "orderNumber";

    /**
     * Lets the notice banner appear only on the first non-empty result; after that it stays false,
     * so later refreshes leave the banner as the user left it.
     */
    private boolean isFirstComeIn = true;

    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, OfferMessageActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected OfferMessagePresenter createPresenter() {
        return new OfferMessagePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_message);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can trigger refreshes only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        // initData must run after setListener: autoRefresh reaches onRefresh on the listener
        // installed there, and that is what sends the first request.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private View errorView; //错误界面
    private View emptyView; //空界面

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mTvTitle.setText("报价信息");
        mTvRight.setVisibility(View.GONE);

        // Inflated without a parent so the adapter can host them later; emptyView is the one
        // handed to the adapter when no quotes are shown.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        mOfferMessageAdapter = new OfferMessageAdapter(data);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, mRecyclerView, mOfferMessageAdapter);

        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setAdapter(mOfferMessageAdapter);

    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutSmart.setEnableAutoLoadMore(true);
        mLayoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //item 点击
        mOfferMessageAdapter.setOnListItemClickListener(mOnItemClickListener);
        // Both placeholder views share one listener, and a tap on it restarts the refresh cycle.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        mLayoutSmart.autoRefresh();
    }

    @Override
    public void quotedPriceList() {
        // Sends the API method name, the order number and the location string kept in shared
        // storage.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.carInsurance.quotedPriceList");
        params.put("orderNumber", orderNumber);
        params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.quotedPriceList(params);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void quotedPriceListResult(boolean success, String msg, QuotedPriceListResponse.QuotedListBean quotedListBean) {
        // Both spinners are stopped before the outcome is checked, so the layout never stays in a
        // loading state after a response.
        mLayoutSmart.finishLoadMore();
        mLayoutSmart.finishRefresh();
        if (success) {
            orderState = quotedListBean.getOrderState();
            mOfferMessageAdapter.setOrderState(quotedListBean.getOrderState());
            data.clear();
            readData.clear();
            unReadData.clear();
            List<QuotedPriceListResponse.QuotedListBean.QuotedPricesBean> quotedPrices = quotedListBean.getQuotedPrices();
            for (QuotedPriceListResponse.QuotedListBean.QuotedPricesBean entity : quotedPrices) {
                // Read state 1 counts as read, and any other value goes to the unread bucket. For
                // example, states [1, 0, 1] give two read sections, the marker, then one unread
                // section: four entries in all.
                if (entity.getReadState() == 1) {
                    OfferMessageSection section = new OfferMessageSection(entity);
                    readData.add(section);
                } else {
                    OfferMessageSection section = new OfferMessageSection(entity);
                    unReadData.add(section);
                }
            }

            data.addAll(readData);
            if (unReadData.size() > 0) {
                // The marker section built with true is added only when at least one unread quote
                // exists, so an all-read list has no marker.
                data.add(new OfferMessageSection(true, ""));
                data.addAll(unReadData);
            }

            mOfferMessageAdapter.setNewData(data);
            // Every quote arrives in this one response, so load-more is shut off as soon as
            // anything is shown.
            if (data.size() > 0) {
                mLayoutSmart.setNoMoreData(true);
                if (isFirstComeIn) {
                    layoutNotice.setVisibility(View.VISIBLE);
                }
                isFirstComeIn = false;
            } else {
                mOfferMessageAdapter.setEmptyView(emptyView);
            }
        } else {
            // A failed request also shows the empty view; msg is not displayed.
            mOfferMessageAdapter.setEmptyView(emptyView);
        }
    }

    //item 点击事件
    private OfferMessageAdapter.OnListItemClickListener mOnItemClickListener = new OfferMessageAdapter.OnListItemClickListener() {

        @Override
        public void onBidInfoClick(OfferMessageSection section) {
            // The fragment gets its bundle through a direct onGetBundle call and is then passed to
            // CommonOrderDetailActivity along with the quote's business id and title.
            OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", orderNumber);
            bundle.putString("offerId", "" + section.getEntity().getBiddingId());
            bundle.putInt("orderState", orderState);
            bundle.putInt("bidState", section.getEntity().getState());
            offerDetailFragment.onGetBundle(bundle);
            CommonOrderDetailActivity.launch(activity, offerDetailFragment, "" + section.getEntity().getBusinessId(), "报价详情");
        }

        @Override
        public void onPhoneClick(OfferMessageSection section) {
            CommonUtils.phoneRelate(activity, section.getEntity().getTel());
        }

        @Override
        public void onBidInsureConfirm(OfferMessageSection section) {
            InsuranceInfoActivity.launch(activity, orderNumber, "" + section.getEntity().getBiddingId());
        }

        @Override
        public void onOrderPayClick(OfferMessageSection section) {
            // Payment is keyed by the quote's price and bidding id and is tagged with the
            // insurance action code.
            PayActivity.launch(activity, section.getEntity().getPrice(), "" + section.getEntity().getBiddingId(), PayActivity.ACTION_CODE_INSURANCE_HOME);
        }

        @Override
        public void onCompanyClick(OfferMessageSection section) {

        }
    };

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLayoutSmart.autoRefresh();
        }
    };

    //smartLayout
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            quotedPriceList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more has nothing further to fetch, so it immediately ends both spinners and
            // marks the list complete.
            mLayoutSmart.finishRefresh();
            mLayoutSmart.finishLoadMore();
            mLayoutSmart.setNoMoreData(true);
        }
    };

    /**
     * Only the two listed tags reload the quotes; any other tag is ignored.
     */
    public void onEvent(EvenTag evenTag) {
        if ("insuranceBidAgree".equals(evenTag.getTag()) || "insurancePaySuccess".equals(evenTag.getTag())) {
            mLayoutSmart.autoRefresh();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.layoutNotice)
    public void layoutNoticeClick() {
        layoutNotice.setVisibility(View.GONE);
        // Dismissing the notice reveals viewDivider, which is looked up by id at click time
        // because it has no bound field.
        findViewById(R.id.viewDivider).setVisibility(View.VISIBLE);
    }
}
