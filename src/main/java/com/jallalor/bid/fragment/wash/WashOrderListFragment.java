/*
 * Shows the user's car-wash orders for one state tab in a paged pull-to-refresh list and routes
 * each row action to a request or another screen. The refresh and load-more listeners set page and
 * the refresh flag, then getWashUserOrderList sends the query through the presenter. Its result
 * callback clears the list on refresh, appends the new orders and advances page. Order changes are
 * broadcast on EventBus under "washOrderUpdate" with this tab's state, and instances showing a
 * different state reload. setListener attaches to views and the adapter built in initUI, so it
 * depends on initUI having run first.
 */
package com.jallalor.bid.fragment.wash;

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
import com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderListPresenter;
import com.jallalor.bid.adapter.wash.WashOrdersAdapter;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 我的洗车订单列表
 */

public class WashOrderListFragment extends BaseMVPFragment<WashOrderListPresenter> implements WashOrderListView {
    /**
     * Filled by ButterKnife.bind in initUI through the generated ViewBinder, and nulled again when
     * that binding is unbound.
     */
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    private WashOrdersAdapter mWashOrdersAdapter;

    /**
     * The same list instance is handed to the adapter and refilled in place, so the adapter always
     * reads this list.
     */
    private List<WashOrderBean> orderDatas = new ArrayList<>();

    /**
     * Next page to request: a refresh sets 1 and each successful load adds one, so a refresh sends
     * page 1 and the following load-more sends page 2.
     */
    private int page;
    /**
     * True while the pending request is a refresh, telling the result callback to clear old orders
     * before appending.
     */
    private boolean refresh;

    private View emptyView;
    private View errorView;
    private SelectNavPopupWindow2 menuWindow;
    /**
     * State filter sent with the list query and compared against event values; taken from the
     * "tab" argument, "0" when absent.
     */
    private String state = "0";

    /**
     * onActivityResult acts only on results carrying this code; the refund screen is started with
     * it.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    protected WashOrderListPresenter createPresenter() {
        return new WashOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle args) {
        super.onGetBundle(args);
        if (args != null) {
            state = args.getString("tab", "0");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderlist;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initUI so that a destroyed view no longer receives
        // order-update events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        // Binding must come before anything below touches mRecyclerView or refreshLayout, which
        // stay null until then.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);

        // Inflated with no parent; the retry label tv_tip in both views is wired in setListener to
        // start a new refresh.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        int spaceHeight = getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mWashOrdersAdapter = new WashOrdersAdapter(orderDatas);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setAdapter(mWashOrdersAdapter);
    }

    @Override
    public void setListener() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mWashOrdersAdapter.setOnWashOrderListener(mOnWashOrderListener);

        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    public void initData() {
        // Triggers the listener's onRefresh, which issues the first request with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getWashUserOrderList() {
        // method names the server operation; state and page pick the tab and the slice of results.
        WeakHashMap<String, Object> map = new WeakHashMap<>(16);
        map.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        map.put("state", state);
        map.put("page", page);
        map.put("gps", SharedFileUtils.getInstance(getContext()).getMineAddressLatLon());
        map.put("method", "ims.bid.carwash.userOrder");
        mvpPresenter.getWashUserOrderList(map);
    }

    @Override
    public void getWashUserOrderListResult(boolean result, String errMsg, List<WashOrderBean> data) {
        hideLoading();
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result) {
            if (refresh) {
                // Clearing the shared list and passing it back keeps the adapter on the same
                // instance while dropping the old rows.
                orderDatas.clear();
                mWashOrdersAdapter.setNewData(orderDatas);
            }
            // page advances only on success, so a failed load-more retries the same page.
            page++;
            orderDatas.addAll(data);
            mWashOrdersAdapter.notifyDataSetChanged();
        } else {
            // A failed request turns off further load-more.
            refreshLayout.setNoMoreData(true);
        }
        // Checked after both branches, so a failed first load also shows the empty view.
        if (orderDatas.size() == 0) mWashOrdersAdapter.setEmptyView(emptyView);
    }

    @Override
    public void getWashUserOrder(String orderNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>(16);
        map.put("method", "ims.bid.carwash.getUserOrder");
        map.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        showLoading("");
        mvpPresenter.getWashUserOrder(map);
    }

    @Override
    public void getWashUserOrderResult(boolean result, String errMsg, WashOrderBean washOrderBean) {
        hideLoading();
        if (result) {
            // Replaces the matching row with the freshly fetched order; on failure the old row
            // stays as it was.
            mWashOrdersAdapter.updateItem(washOrderBean);
        }
    }

    @Override
    public void delWashOrderUser(String orderNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>(16);
        map.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        map.put("orderNum", orderNum);
        map.put("method", "ims.bid.carwash.delOrderUser");
        showLoading("正在删除订单...");
        mvpPresenter.delWashOrderUser(map);
    }

    @Override
    public void delWashOrderUserResult(boolean result, String errMsg, String orderNum) {
        hideLoading();
        if (result) {
            // Removes the row by order number, then broadcasts so tabs showing other states reload
            // their lists.
            mWashOrdersAdapter.deleteItem(orderNum, emptyView);
            EventBus.getDefault().post(EvenTag.build("washOrderUpdate", state));
        } else {
            showToast(errMsg);
        }
    }

    @SuppressLint("InflateParams")
    private void setCodeStatement(final String order, String code) {
        // The dialog shows the order's check code; dismissing it reloads that one order so its row
        // reflects the new status.
        StateMentCodeDialog.showDialogWithNotice(getActivity(), code, getString(R.string.statement_code_msg))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getWashUserOrder(order);
            }
        });
    }

    public void onEvent(EvenTag evenTag) {
        // Reloads only for updates posted by a different tab: an event with value "1" makes tab
        // "0" reload while tab "1" ignores it. The value is turned into a string, so null compares
        // as "null".
        if (evenTag != null && "washOrderUpdate".equals(evenTag.getTag()) && !state.equals(evenTag.getVal() + "")) {
            // Same reset as a pull-to-refresh, but issued directly without showing the refresh
            // header.
            page = 1;
            refresh = true;
            getWashUserOrderList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String orderNum = data.getStringExtra("orderNum");
                int actionCode = data.getIntExtra("actionCode", 0);
                // actionCode 1 removes the row on tabs "1" and "2" and re-fetches that order on
                // other tabs; 2 removes it on every tab; a missing code reads as 0 and changes no
                // row.
                if (actionCode == 1) {
                    if ("1".equals(state) || "2".equals(state)) {
                        mWashOrdersAdapter.deleteItem(orderNum, emptyView);
                    } else {
                        showLoading("");
                        getWashUserOrder(orderNum);
                    }
                } else if (actionCode == 2) {
                    mWashOrdersAdapter.deleteItem(orderNum, emptyView);
                }
                // Posted for any OK result with data, even when no row changed here.
                EventBus.getDefault().post(EvenTag.build("washOrderUpdate", state));
            }
        }
    }

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };

    /**
     * Smart监听
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            page = 1;
            refresh = true;
            getWashUserOrderList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            refresh = false;
            getWashUserOrderList();
        }
    };

    /**
     * 订单列表操作监听
     */
    private WashOrdersAdapter.OnWashOrderListener mOnWashOrderListener = new WashOrdersAdapter.OnWashOrderListener() {
        @Override
        public void onNavigationClick(WashOrderBean item) {
            // gps must hold at least two comma-separated parts; the first two go to the navigation
            // popup.
            String gps = item.getGps();
            String[] gpsParts = gps.split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
            //显示窗口
            //设置layout在PopupWindow中显示的位置
            menuWindow.showAtLocation(refreshLayout,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(WashOrderBean item) {
            CommonUtils.phoneRelate(activity, item.getTel());
        }

        @Override
        public void onDeleteClick(WashOrderBean item) {
            delWashOrderUser(item.getOrdernum());
        }

        @Override
        public void onRePreOrder(final WashOrderBean item) {
            // The helper turns the "8:00-20:30" range into hour and minute entries; each is cast
            // to Integer for the picker bounds.
            HashMap<String, Object> initAppointTime = TimeUtils.initAppointTime("8:00-20:30");
            DayPickerSdk.build(activity)
                    .startHour((Integer) initAppointTime.get("startHour"))
                    .endHour((Integer) initAppointTime.get("endHour"))
                    .startMinute((Integer) initAppointTime.get("startMinute"))
                    .endMinute((Integer) initAppointTime.get("endMinute"))
                    .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
                        @Override
                        public void onTimeSinglePicked(String string) {
                            // Picking a time only shows a notice that rebooking is not yet
                            // available; no request is sent.
                            showToast("重新预约功能尚未开通");
                        }
                    })
                    .build()
                    .onDateTimePicker();
        }

        @Override
        public void onPayOrderClick(WashOrderBean item) {
            // Uses request code 1002 rather than REQUEST_CODE, so onActivityResult here does not
            // act on its result.
            PayActivity.launch(WashOrderListFragment.this, item.getPrice(), item.getOrdernum(), 1002);
        }

        @Override
        public void onRefundProgressClick(WashOrderBean item) {
            Intent intent = new Intent(activity, WashOrderRefundActivity.class);
            // The whole order bean goes to the refund screen; its result returns under
            // REQUEST_CODE and is handled in onActivityResult.
            intent.putExtra("ORDER_BEAN", item);
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onConfirmFinishClick(WashOrderBean item) {
            // Passes the order number so the dialog's dismiss handler can reload this order
            // afterwards.
            setCodeStatement(item.getOrdernum(), item.getCheckCode());
        }

        @Override
        public void onPreOrderAgain(WashOrderBean item) {
            WashOrderConfirmActivity.launch(activity, item.getBusinessId());
        }

        @Override
        public void onOrderInfoClick(WashOrderBean item) {
            WashOrderInfoActivity.launch(WashOrderListFragment.this, item.getOrdernum());
        }
    };
}
