/*
 * Shows one tab of the spray-paint order list: a pull-to-refresh RecyclerView that the presenter
 * fills in pages of pageSize, filtered by the state code the pager passes in. Refresh and
 * load-more gestures call metalOrderList, and the answers come back through the SprayOrderListView
 * callbacks, which fill orderDatas, the list the adapter shares. Row actions such as delete,
 * reschedule, pay, refund and confirm go to the presenter, a dialog or another activity. Afterward
 * a single row is re-fetched with metalOrderDetails and patched in place, or removed. Tabs keep
 * each other current over EventBus: a change posts "sprayOrderUpdate" with this tab's state, and
 * tabs with another state reload.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.recycleview.DividerGridDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SprayOrderListFragment extends BaseMVPFragment<SprayOrderListPresenter> implements SprayOrderListView {

    private SprayOrdersAdapter mAdapter;

    /**
     * Placeholder views inflated in initUI; emptyView is handed to the adapter when nothing is
     * loaded and with each deleteItem call.
     */
    private View emptyView, errorView;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    /**
     * Backing list shared with mAdapter: it is passed in the constructor and again through
     * setNewData, and is changed here before notifyDataSetChanged.
     */
    private List<MetalOrderInfo> orderDatas = new ArrayList<>();

    /**
     * Last page loaded: 0 until the first refresh succeeds, set to 1 by onRefreshData and raised
     * only by a successful load-more, so a failed load-more asks for the same page again.
     */
    private int page;

    private SelectNavPopupWindow2 menuWindow;

    /**
     * Sent as the filter with every list request, replaced by the bundle's "tab" value, and
     * compared with the value of "sprayOrderUpdate" events.
     */
    private String state = "0";   //0全部，1.已支付，2.待支付，3.已取消，4.已完结

    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private final int REQUEST_CODE = 1001;

    /**
     * Read in initData and sent with every presenter call; it stays null until then.
     */
    private String user = null;
    /**
     * A page shorter than this marks the end of the list.
     */
    private int pageSize = 10;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing key falls back to "0", the whole list.
            state = bundle.getString("tab", "0");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.spray_fragment_order_list;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void delOrderUser(String orderNum) {
        // The loading indicator is cleared by onMetalDeleteSuccess or onMetalDeleteFailed.
        showLoading("正在删除订单...");
        mvpPresenter.metalOrderDelete(user, orderNum);
    }

    /**
     * Shows the order's check code; when the dialog closes, the order is re-fetched so its row
     * shows any change.
     */
    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderNum, String checkCode) {
        StateMentCodeDialog.showDialogWithNotice(getActivity(), checkCode, getString(R.string.statement_code_msg))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mvpPresenter.metalOrderDetails(user, orderNum);
                    }
                });
    }


    /**
     * "sprayOrderUpdate" carries the sender's state, and only tabs with a different state reload
     * page 1. For example, after a change on tab "2", tab "0" sees "0" != "2" and reloads, while
     * tab "2" does not. "sprayPaySuccess" carries an order number whose row is re-fetched.
     */
    public void onEvent(EvenTag tag) {
        if (tag != null) {
            if ("sprayOrderUpdate".equals(tag.getTag())) {
                if (!this.state.equals("" + tag.getVal())) {
                    mvpPresenter.metalOrderList(user, state, 1, pageSize);
                }
            } else if ("sprayPaySuccess".equals(tag.getTag())) {
                String orderNum = (String) tag.getVal();
                if (orderNum != null) {
                    mvpPresenter.metalOrderDetails(user, orderNum);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only when the result comes from the refund screen started with REQUEST_CODE,
        // ended with RESULT_OK and carries data.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String orderNum = data.getStringExtra("orderNum");
            int actionCode = data.getIntExtra("actionCode", 0);
            // actionCode 1 removes the row on tabs "1" and "2" and re-fetches it elsewhere; 2
            // removes it on any tab; any other value, including a missing extra read as 0,
            // re-fetches it.
            if (actionCode == 1) {
                if ("1".equals(state) || "2".equals(state)) {
                    mAdapter.deleteItem(orderNum, emptyView);
                } else {
                    showLoading("");
                    mvpPresenter.metalOrderDetails(user, orderNum);
                }
            } else if (actionCode == 2) {
                mAdapter.deleteItem(orderNum, emptyView);
            } else {
                showLoading("");
                mvpPresenter.metalOrderDetails(user, orderNum);
            }
            // Makes the other tabs reload after any handled result, while this tab ignores its own
            // event.
            EventBus.getDefault().post(EvenTag.build("sprayOrderUpdate", state));
        }
    }


    @Override
    public void initUI() {
        // Views must be bound before they are used below, and the EventBus registration is undone
        // in onDestroyView.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        // Inflated without a parent; their tv_tip button restarts the refresh.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        DividerGridDecoration divider = new DividerGridDecoration(getContext().getResources().getColor(R.color.page_bg), padding, padding);
        divider.setPaddingStart(false);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new SprayOrdersAdapter(orderDatas);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        // Refresh and load-more gestures go to mSimpleMultiPurposeListener, which sends the list
        // requests.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnMetalOrderListener(mOnWashOrderListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }


    @Override
    public void initData() {
        // user must be set before autoRefresh because the refresh listener sends it with the
        // request; this also relies on refreshLayout being bound in initUI.
        user = SharedFileUtils.getInstance(getContext()).getUserName();
        refreshLayout.autoRefresh();
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {
        hideLoading();
        // Removes the row locally and tells the other tabs to reload.
        mAdapter.deleteItem(orderNum, emptyView);
        EventBus.getDefault().post(EvenTag.build("sprayOrderUpdate", state));
    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalCancelSuccess(String msg) {

    }

    @Override
    public void onMetalCancelFailed(String msg) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> data) {
        // Counts the page just received, so the next load-more asks for page + 1.
        page++;
        refreshLayout.finishLoadMore(true);
        hideLoading();
        mAdapter.setNewData(orderDatas);
        if (data != null) {
            orderDatas.addAll(data);
            // Fewer rows than pageSize ends paging: for example, 7 rows with pageSize 10 turns off
            // further load-more, and a null list does the same.
            if (data.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        // The empty view appears only when nothing at all has been loaded.
        if (orderDatas.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> data) {
        // A refresh always restarts at page 1 and replaces the list instead of appending to it.
        page = 1;
        refreshLayout.finishRefresh(true);
        hideLoading();
        orderDatas.clear();
        mAdapter.setNewData(orderDatas);
        if (data != null) {
            orderDatas.addAll(data);
            if (data.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        if (orderDatas.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshError(String msg) {
        hideLoading();
        showToast(msg);
        // Reports the failure so the header leaves its refreshing state, and the list keeps its
        // old rows.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreError(String msg) {
        hideLoading();
        showToast(msg);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {
        hideLoading();
        if (orderInfo != null) {
            // Patches the matching row in place; a null result leaves the list unchanged.
            mAdapter.updateItem(orderInfo);
        }
    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String msg) {
        // No hideLoading here, because the detail request that follows ends in
        // onOrderDetailSuccess or onOrderDetailFailed, and both hide it.
        showToast("重新预约成功");
        mvpPresenter.metalOrderDetails(user, orderNum);
    }

    @Override
    public void onMetalRescheduleFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Passes the refresh layout's gestures to the presenter, always with the current user and
     * state.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            mvpPresenter.metalOrderList(user, state, 1, pageSize);
        }


        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Asks for the page after the last one loaded; page is advanced only in
            // onLoadMoreData.
            mvpPresenter.metalOrderList(user, state, page + 1, pageSize);
        }
    };


    /**
     * Row action handlers, installed on the adapter in initUI.
     */
    private SprayOrdersAdapter.OnMetalOrderListener mOnWashOrderListener = new SprayOrdersAdapter.OnMetalOrderListener() {
        @Override
        public void onNavigationClick(MetalOrderInfo orderListBean) {
            // Expects gps as "a,b" and splits on the comma. The window is built from the order
            // clicked, on every click.
            String[] gpsParts = orderListBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
            menuWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(MetalOrderInfo orderListBean) {
            CommonUtils.phoneRelate(getContext(), orderListBean.getTel());
        }

        @Override
        public void onDeleteClick(MetalOrderInfo orderListBean) {
            delOrderUser(orderListBean.getOrderNum());
        }

        @Override
        public void onRePreOrder(final MetalOrderInfo orderListBean) {
            // The picker's limits come from the order's shop hours through the startHour, endHour,
            // startMinute and endMinute keys.
            HashMap<String, Object> timeMap = TimeUtils.initAppointTime(orderListBean.getShopHours());
            DayPickerSdk.build(getActivity())
                    .startHour((Integer) timeMap.get("startHour"))
                    .endHour((Integer) timeMap.get("endHour"))
                    .startMinute((Integer) timeMap.get("startMinute"))
                    .endMinute((Integer) timeMap.get("endMinute"))
                    .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                        @Override
                        public void onDateTimePicked(String reserveTime) {
                            // Picking a time shows loading and sends the reschedule; the result
                            // arrives in onMetalRescheduleSuccess or onMetalRescheduleFailed.
                            showLoading("正在重新预约...");
                            mvpPresenter.metalReschedule(user, orderListBean.getOrderNum(), reserveTime);
                        }
                    })
                    .textSize(14).build().onDateTimePicker();
        }

        @Override
        public void onPayOrderClick(MetalOrderInfo orderListBean) {
            PayActivity.launch(SprayOrderListFragment.this, orderListBean.getPrice(), orderListBean.getOrderNum(), PayActivity.ACTION_CODE_SPRAY_ORDER_CONFIRM);
        }

        @Override
        public void onRefundProgressClick(MetalOrderInfo orderListBean) {
            Intent it = new Intent(activity, SprayOrderRefundActivity.class);
            it.putExtra("ORDER_BEAN", orderListBean);
            // Started from the fragment with REQUEST_CODE so the result comes back to
            // onActivityResult above.
            SprayOrderListFragment.this.startActivityForResult(it, REQUEST_CODE);
        }

        @Override
        public void onConfirmFinishClick(MetalOrderInfo orderListBean) {
            // Orders in state 20 only get a reminder whose button closes it; every other state
            // shows the check-code dialog.
            if (orderListBean.getOrderState() == 20) {
                PromptDialog.showOrderReminder(getActivity(),
                        getContext().getString(R.string.dialog_device_title),
                        getContext().getString(R.string.order_statement_dialog_message),
                        getContext().getString(R.string.order_statement_dialog_button),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PromptDialog.dismissDialog();
                            }
                        });
            } else {
                setCodeStatement(orderListBean.getOrderNum(), orderListBean.getCheckCode());
            }
        }

        @Override
        public void onPreOrderAgain(MetalOrderInfo orderListBean) {
            // Opens the booking screen and closes the host activity.
            SprayPaintActivity.start(getContext());
            activity.finish();
        }

        @Override
        public void onOrderInfoClick(MetalOrderInfo orderListBean) {
            SprayOrderInfoActivity.launch(SprayOrderListFragment.this, orderListBean.getOrderNum());
        }
    };

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts like a pull-down and runs the listener's onRefresh.
            refreshLayout.autoRefresh();
        }
    };

}
