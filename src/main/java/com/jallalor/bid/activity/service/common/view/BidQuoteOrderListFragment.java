/*
 * Shows the user's bid orders for one order state, with pull-to-refresh and load-more paging, and
 * sends each row action to another screen or dialog. The bundle supplies the state, service module
 * and entry code. initUI binds the views and registers with EventBus, setListener hooks up the
 * refresh layout and row clicks, and initData starts the first refresh. Refresh and load-more set
 * the shared page and refresh fields and then call getBidQuoteOrderList; the presenter answers
 * through the result callbacks, which replace or append rows in mDataBeanList, the list the
 * adapter displays. Some EventBus tags trigger a new refresh.
 */
package com.jallalor.bid.activity.service.common.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteOrderListPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.service.BidQuoteOrderListAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 订单列表
 */
public class BidQuoteOrderListFragment extends BaseMVPFragment<BidQuoteOrderListPresenter> implements BidQuoteOrderListView {
    private String mBidOrderState;
    private String serviceModuleOrder;
    private int switchFrom;
    /**
     * 1-based page index: onRefresh resets it to 1, onLoadMore increments it before each request,
     * and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * True when the pending request came from pull-to-refresh; the result callbacks read it to
     * decide whether to replace rows or append them.
     */
    private boolean refresh;
    private BidQuoteOrderListAdapter mBidQuoteOrderListAdapter;
    /**
     * The adapter is built with this same list and setNewData gets it back, so adding rows and
     * calling notifyDataSetChanged updates the screen.
     */
    private List<OrderListResponse.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * emptyView and errorView are each inflated once in initUI and swapped in as the adapter's
     * empty view depending on the outcome.
     */
    private View emptyView;
    private View errorView;

    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The keys read here must match the ones used when the fragment's arguments were built.
        if (bundle != null){
            mBidOrderState = bundle.getString("status");
            serviceModuleOrder = bundle.getString("serviceModuleOrder");
            switchFrom = bundle.getInt("switchFrom");
        }
    }

    @Override
    protected BidQuoteOrderListPresenter createPresenter() {
        return new BidQuoteOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_comm_list;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        // Views have to be bound first, because the adapter and RecyclerView setup below use
        // mRecyclerView.
        ButterKnife.bind(this, contentView);
        // This registration is undone in onDestroyView; it is what lets onEventMainThread receive
        // tags.
        EventBus.getDefault().register(this);

        // Both are inflated without a parent so the adapter can attach one of them later as its
        // empty view.
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);

        mBidQuoteOrderListAdapter = new BidQuoteOrderListAdapter(mDataBeanList);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteOrderListAdapter, 8);
        View view = this.getLayoutInflater().inflate(R.layout.item_headerview_space_1dp, null);
        // The header row stays above the order rows as a spacer.
        mBidQuoteOrderListAdapter.addHeaderView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Pull and load-more both go through mSimpleMultiPurposeListener, which sets page and
        // refresh before each request.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mBidQuoteOrderListAdapter.setOnBidQuoteOrderClickListener(mOnBidQuoteOrderClickListener);
    }

    @Override
    public void initData() {
        // Starts a refresh from code, so the first load also goes through onRefresh with page 1
        // and refresh set to true.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getBidQuoteOrderList() {
        // Request parameters for the list call; "state" carries this tab's order state and the
        // page size is fixed at "10".
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.list");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("state", mBidOrderState);
        map.put("page", page);
        // When the module is "-1", the serviceModule key is left out of the request.
        if (!serviceModuleOrder.equals("-1")){
            map.put("serviceModule", serviceModuleOrder);
        }
        map.put("pageSize", "10");
        mvpPresenter.getBidQuoteOrderList(map);
    }

    @Override
    public void getBidQuoteOrderListWithEmptyResult() {
        // Both finish calls run whichever gesture started the request, so the active spinner
        // always stops.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // An empty answer to a refresh clears the old rows and shows the empty view. After a
        // load-more, existing rows mean the end of the data: page 3 coming back empty after 20
        // rows, for example, turns off further loading. With no rows, the empty view is shown. An
        // empty load-more keeps the incremented page.
        if (refresh) {
            mDataBeanList.clear();
            mBidQuoteOrderListAdapter.setEmptyView(emptyView);
        } else {
            if (mDataBeanList.size() > 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                mBidQuoteOrderListAdapter.setEmptyView(emptyView);
            }
        }

        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidQuoteOrderListResult(boolean success, String msg, List<OrderListResponse.DataBean> result) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (success) {
            // Refresh replaces the list contents and hands the list back through setNewData;
            // load-more appends to the list the adapter already shows.
            if (refresh) {
                mDataBeanList.clear();
                mDataBeanList.addAll(result);
                mBidQuoteOrderListAdapter.setNewData(mDataBeanList);
            } else {
                mDataBeanList.addAll(result);
            }
        } else {
            // A failed load-more undoes the increment from onLoadMore so the next attempt asks for
            // the same page again; for example page goes from 2 to 3, and back to 2 on failure. A
            // failed refresh leaves page at 1.
            if (!refresh) {
                page--;
            }
            mBidQuoteOrderListAdapter.setEmptyView(errorView);
        }

        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void bidQuoteOrderDelete(String orderNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.delete");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        mvpPresenter.bidQuoteOrderDelete(map);
        // The loading indicator shown here is hidden in bidQuoteOrderDeleteResult, whether the
        // delete succeeded or failed.
        showLoading("");
    }

    @Override
    public void bidQuoteOrderDeleteResult(boolean success, String msg, String orderNum) {
        hideLoading();
        if (success) {
            // Only the first row whose order number matches is removed, and an empty orderNum
            // matches no row; the loop index into mDataBeanList is passed to the adapter's remove.
            for (int i = 0; i < mDataBeanList.size(); i++) {
                if (!TextUtils.isEmpty(orderNum) && orderNum.equals(mDataBeanList.get(i).getOrderNum())) {
                    mBidQuoteOrderListAdapter.remove(i);
                    break;
                }
            }
        } else {
            showToast(msg);
        }
    }

    /*=======================================Listener===============================================*/
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Each gesture sets refresh and page before requesting, so the result callbacks can tell a
     * replacement from an append.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            page = 1;
            getBidQuoteOrderList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            refresh = false;
            page++;
            getBidQuoteOrderList();
        }
    };
    private BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener = new BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener() {
        @Override
        public void onOrderDeleteClick(OrderListResponse.DataBean item) {
            // The delete request is sent only from the right-hand confirm callback.
            CommDialogHelper
                    .builder().withNoticeWords("删除订单不可恢复，请确认是否删除订单？")
                    .withLeftWords("取消").withRightWords("确定").withCenterRightWords(false)
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete(item.getOrderNum());
                        }
                    })
                    .build().showDialog(activity);
        }

        @Override
        public void onEvaluationClick(OrderListResponse.DataBean bean) {
            EvaluatePublishActivity.launch(activity, "" + bean.getBusinessInfo().getId(),
                    bean.getOrderNum(), SharedFileUtils.getPhoneNumber());
        }

        @Override
        public void onEvaluationLookClick(OrderListResponse.DataBean bean) {
            EvaluateLookActivity.launch(activity, bean.getOrderNum());
        }

        @Override
        public void onOrderDetailClick(OrderListResponse.DataBean bean) {
            // The item's module code is mapped to a ServiceModule through a method called on one
            // constant; modules not listed below do nothing when tapped.
            ServiceModule module = ServiceModule.SERVICE_1001.stateToObj(bean.getServiceModule());
            switch (module) {
                case SERVICE_1002:// 保险
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, bean.getOrderNum());
                    break;
                // These six modules share the repair detail screen, which also receives the raw
                // module code.
                case SERVICE_1001:
                case SERVICE_2001:
                case SERVICE_3004:
                case SERVICE_3005:
                case SERVICE_3008:
                case SERVICE_1004:
                    RepairBidQuoteOrderDetailActivity.launch(activity, bean.getServiceModule(), bean.getOrderNum());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPhoneClick(OrderListResponse.DataBean bean) {
            CommonUtils.phoneRelate(activity, bean.getBusinessInfo().getTel());
        }

        @Override
        public void onPayClick(OrderListResponse.DataBean bean) {
            CommonPayActivity.launch(activity, bean.getOrderNum(), CommonPayActivity.ACTION_CODE_BID);
        }

        @Override
        public void onInsurancePolicyClick(OrderListResponse.DataBean bean) {
            ElectronicsPolicyActivity.launch(activity, bean.getOrderNum(), bean.getOrderState());
        }

        @Override
        public void onFinishOrderCodeClick(OrderListResponse.DataBean bean) {
            // Dismissing the code dialog triggers a refresh, so a state change made while it was
            // open appears in the list.
            StateMentCodeDialog.showDialogWithNotice(getActivity(), bean.getCheckCode(), getString(R.string.statement_code_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            refreshLayout.autoRefresh();
                        }
                    });
        }

        @Override
        public void onGoldStopClick(OrderListResponse.DataBean bean) {
            GoldStoreActivity.launch(activity, "" + bean.getBusinessInfo().getId());
        }

        @Override
        public void onNavigationClick(OrderListResponse.DataBean bean) {
            // The window is built from the tapped item's coordinates on every tap.
            // Expects "x,y" in the GPS string; a value without a comma throws on gpsParts[1].
            String[] gpsParts = bean.getBusinessInfo().getGps().split(",");
            // Each tap builds a new window and stores it in menuWindow, replacing the previous
            // one.
            menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
            menuWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /*================================EvenBus=====================================*/
    public void onEventMainThread(EvenTag tag) {
        // Only the three tags below cause a refresh; a null tag or any other tag is ignored.
        if (tag == null) {
            return;
        }
        if ("bidQuoteOrderDetail".equals(tag.getTag()) || "insuranceBidAgree".equals(tag.getTag())
                || "orderConfirmSuccess".equals(tag.getTag())) {
            refreshLayout.autoRefresh();
        }
    }
}
