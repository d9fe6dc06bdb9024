/*
 * Shows the addresses for the stored user name in a pull-to-refresh list, and depending on the
 * mode passed in the intent, either lets the user manage them or returns a tapped address to the
 * caller. Loading starts with autoRefresh in initData, and its refresh callback builds the request
 * map and hands it to the presenter. The presenter answers through getAddressListResult or
 * getAddressListWithEmptyResult, which stop the indicators and update the shared mAddressBeans
 * list and the adapter. Add and edit both open AddressEditActivity, and a RESULT_OK for
 * REQUEST_CODE reloads the list.
 */
package com.jallalor.bid.activity.common.address.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.presenter.AddressHomePresenter;
import com.jallalor.bid.adapter.address.AddressHomeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class AddressHomeActivity extends BaseMVPActivity<AddressHomePresenter> implements AddressHomeView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView rvAddress;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    private List<AddressBean> mAddressBeans = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Set true by onRefresh, and the result handlers clear mAddressBeans before filling it when it
     * is true; nothing in this class sets it back to false.
     */
    private boolean refresh;
    private AddressHomeAdapter mAddressHomeAdapter;
    private View emptyView;
    private View errorView;


    public static final String actionCode = "actionCode";
    /**
     * Both launch helpers use this request code, and onActivityResult checks for it before
     * reloading.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Values for the actionCode extra; only ENTER_CHOOSE makes a tapped row return a result, so
     * any other value behaves like management mode.
     */
    public static final int ENTER_SET_MINE = 1;
    public static final int ENTER_CHOOSE = 2;

    //ENTER_SET_MINE为管理地址,ENTER_CHOOSE为选择地址并返回结果
    public int actionCodeValue = ENTER_SET_MINE;

    /**
     * 由Activity启动我的地址
     *
     * @param activity   Activity
     * @param actionCode actionCode
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, AddressHomeActivity.class);
        intent.putExtra(AddressHomeActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * 由Fragment启动我的地址
     *
     * @param fragment   Fragment
     * @param activity   Activity
     * @param actionCode actionCode
     */
    public static void launch(Fragment fragment, Activity activity, int actionCode) {
        Intent intent = new Intent(activity, AddressHomeActivity.class);
        intent.putExtra(AddressHomeActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    @Override
    protected AddressHomePresenter createPresenter() {
        // Shares the activity's lifecycleSubject with the presenter, which passes it on to its
        // model.
        return new AddressHomePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_address_home);
        // Binding must come before initUI and setListener because they use the bound views, and
        // initData comes last because its autoRefresh fires the listener that setListener
        // installs.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Falls back to ENTER_SET_MINE when the intent has no actionCode extra.
        actionCodeValue = getIntent().getIntExtra(actionCode, ENTER_SET_MINE);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mTvTitle.setText("我的地址");
        mTvRight.setVisibility(View.INVISIBLE);

        // Inflated without a parent so they can be handed to the adapter later as empty views;
        // each has a tv_tip child that setListener makes a retry button.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);

        mAddressHomeAdapter = new AddressHomeAdapter(mAddressBeans);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, rvAddress, mAddressHomeAdapter);

        final View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mAddressHomeAdapter.addHeaderView(headerView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //下拉刷新回调--因为使用的智能上拉布局从而加载更多以及刷新的回调在这里
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mAddressHomeAdapter.setOnAddressItemClickListener(mOnAddressItemClickListener);
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // Marks the coming result as a full reload, so the handlers clear the old rows first.
            refresh = true;
            getAddressList();
        }

        @Override
        public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load more fetches nothing: after 2000 ms it stops both indicators and flags that
            // there is no more data.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    refreshLayout.setNoMoreData(true);
                }
            }, 2000);
        }
    };

    /**
     * 重试监听
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry just restarts pull-to-refresh, which goes through onRefresh and getAddressList
            // again.
            refreshLayout.autoRefresh();

        }
    };

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void getAddressList() {
        // Holds the two request parameters, the API method name and the stored user name.
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.address.list");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getAddressList(map);

    }

    @Override
    public void getAddressListWithEmptyResult() {
        // Both indicators are stopped, whichever one started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // On a refresh the old rows are cleared and handed back to the adapter, so the empty view
        // shows instead of stale addresses.
        if (refresh) {
            mAddressBeans.clear();
            mAddressHomeAdapter.setNewData(mAddressBeans);
        }
        mAddressHomeAdapter.setEmptyView(emptyView);
        mAddressHomeAdapter.notifyDataSetChanged();

    }

    @Override
    public void getAddressListResult(boolean isSuccess, String msg, List<AddressBean> addressBeans) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // Cleared even when the request failed, so an error after a refresh leaves the list empty
        // and errorView shows.
        if (refresh) {
            mAddressBeans.clear();
        }

        if (isSuccess) {
            if (refresh) {
                mAddressBeans.addAll(addressBeans);
                // On refresh the response list goes to setNewData and is also copied into
                // mAddressBeans; otherwise the items are only appended to mAddressBeans, the list
                // the adapter was built with.
                mAddressHomeAdapter.setNewData(addressBeans);
            } else {
                mAddressBeans.addAll(addressBeans);
            }
        } else {
            // The error layout becomes the adapter's empty view, and its tv_tip retries.
            mAddressHomeAdapter.setEmptyView(errorView);
        }

        mAddressHomeAdapter.notifyDataSetChanged();
    }


    private AddressHomeAdapter.OnAddressItemClickListener mOnAddressItemClickListener = new AddressHomeAdapter.OnAddressItemClickListener() {
        @Override
        public void onEditClick(AddressBean addressBean) {
            AddressEditActivity.launch(activity, addressBean, actionCodeValue);
        }

        @Override
        public void onItemClick(AddressBean addressBean) {
            //选择地址模式下返回所选地址
            if (actionCodeValue == ENTER_CHOOSE) {
                Intent intent = new Intent();
                intent.putExtra("AddressBean", addressBean);
                // The chosen address goes back under the key "AddressBean" with RESULT_OK before
                // the screen closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUEST_CODE reloads the list; cancelled results and other request
        // codes leave it unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.btnAddressAdd)
    public void btnAddressAddClick() {
        // Passes no address, unlike onEditClick, which passes the tapped one, along with the same
        // mode.
        AddressEditActivity.launch(activity, null, actionCodeValue);
    }

}
