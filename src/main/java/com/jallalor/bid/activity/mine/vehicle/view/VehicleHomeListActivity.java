/*
 * Shows the vehicles stored under the user name in a pull-to-refresh list, and reacts to row taps
 * according to the action code it was launched with. A refresh can start on create, from an event
 * or after a change; each one calls getVehicleListRequest, and the getVehicleList* callbacks fill
 * the list the adapter reads. Row actions come back through the listener methods and become
 * presenter requests to change the default, unbind a device or delete a vehicle; their successes
 * end in another refresh. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, and onEventMainThread refreshes on two tags.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class VehicleHomeListActivity extends BaseMVPActivity<VehicleHomeListPresenter>
        implements VehicleHomeListView, IOnClickHomeListLinstener, IGetChangeCheckBox {
    @BindView(R.id.recyclerViewVehicleHomeList)
    RecyclerView recyclerViewVehicleHomeList;
    @BindView(R.id.bnAddVehicleHomeList)
    Button bnAddVehicleHomeList;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;

    private VehicleHomeListAdapter mAdapter;
    /**
     * Shared with the adapter: initUI hands this same instance to it, so the callbacks clear and
     * refill it in place and then notify, rather than replacing it.
     */
    private List<VehicleListBean> list;
    private View emptyView;
    private View errorView;
    private SharedFileUtils sharedFileUtils;
    //跳转的页面action
    public static final int ENTER_VEHICLLE_SET_MINE = 1;//车辆管理（我的界面）
    public static final int ENTER_VEHICLLE_CHOOSE = 2;//车辆选择 （发布竞价进来）
    public static final int ENTER_BOUND = 3;//绑定设备 （我的、绑定设备页面进来）
    public static final int ENTER_BOUND_ONE = 4;//绑定设备 （没有绑定,已经绑定 进入一个页面）
    public static final String actionCode = "actionCode";
    /**
     * Request code that both launch overloads hand to goFoResult, together with the action code
     * extra.
     */
    public static final int REQUEST_CODE = 1011;
    /**
     * Read from the intent in onGetBundle. Only ENTER_VEHICLLE_CHOOSE and ENTER_BOUND change what
     * a row tap does; with any other value the item listener does nothing.
     */
    public int actionCodeValue = ENTER_VEHICLLE_SET_MINE;//默认车辆管理进入
    private boolean isShowCheck = false;

    /**
     * Stores the action code under the actionCode extra; onGetBundle reads it back and falls back
     * to ENTER_VEHICLLE_SET_MINE when it is absent.
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, VehicleHomeListActivity.class);
        intent.putExtra(VehicleHomeListActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * Same as the activity overload, except that the fragment goes to goFoResult and the activity
     * only supplies the context for the intent.
     */
    public static void launch(Fragment fragment, Activity activity, int actionCode) {
        Intent intent = new Intent(activity, VehicleHomeListActivity.class);
        intent.putExtra(VehicleHomeListActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    @Override
    protected VehicleHomeListPresenter createPresenter() {
        return new VehicleHomeListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        actionCodeValue = getIntent().getIntExtra(actionCode, ENTER_VEHICLLE_SET_MINE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the view is built so that tagged events reach onEventMainThread;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vehicle_home_list);
        // ButterKnife.bind and sharedFileUtils must both be ready before initUI, which uses the
        // bound views and reads the user name.
        ButterKnife.bind(this);
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        list = new ArrayList<>();
        bnAddVehicleHomeList.setText("添加车辆");
        bnAddVehicleHomeList.setEnabled(true);
        // Visibility changes only when a user name is stored. A name equal to the fixed literal
        // hides the add button and any other name shows it; with no name, the layout's own
        // visibility stays.
        if (!TextUtils.isEmpty(sharedFileUtils.getUserName())) {
            if (sharedFileUtils.getUserName().equals("100000000000000001")) {
                bnAddVehicleHomeList.setVisibility(View.GONE);
            } else {
                bnAddVehicleHomeList.setVisibility(View.VISIBLE);
            }
        }
        mTvRight.setText("");//发布消息隐藏
        mTvTitle.setText(getString(R.string.title_mine_vehicle_home_list));
        ivMaintainBack.setOnClickListener(this);
        bnAddVehicleHomeList.setOnClickListener(this);
        // Load more is turned off and getVehicleListRequest sends no paging parameters, so only
        // the refresh callback does work.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Both views are inflated once with no parent; getVehicleListEmpty later gives emptyView
        // to the adapter.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        // The adapter receives the user name and isShowCheck once, at construction, and this
        // activity as its row-action listener and checkbox callback.
        mAdapter = new VehicleHomeListAdapter(R.layout.item_vehicle_home_list, list, this, sharedFileUtils.getUserName(), isShowCheck);
        mAdapter.setIgetCheckChage(this);
        recyclerViewVehicleHomeList.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In choose mode the tapped vehicle goes back to the caller as the VehicleInfoBean
                // extra with RESULT_OK, and the screen closes.
                if (actionCodeValue == ENTER_VEHICLLE_CHOOSE) {
                    Intent intent = new Intent();
                    intent.putExtra("VehicleInfoBean", list.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (actionCodeValue == ENTER_BOUND) {
                    VehicleListBean vehicleListBean = list.get(position);
                    // In bind mode the screen closes only for a vehicle with isDefault 1 and a
                    // non-empty sn. For example, a default vehicle with an empty sn shows the bind
                    // prompt and the screen stays open.
                    if (vehicleListBean.getIsDefault() != 1 && TextUtils.isEmpty(vehicleListBean.getSn())) {
                        showToast("请先添加设备并设置为默认车辆");
                        return;
                    } else if (vehicleListBean.getIsDefault() != 1 && !TextUtils.isEmpty(vehicleListBean.getSn())) {
                        showToast("请先设置车辆为默认");
                        return;
                    } else if (vehicleListBean.getIsDefault() == 1 && TextUtils.isEmpty(vehicleListBean.getSn())) {
                        showToast("该车辆未绑定设备，请先绑定");
                        return;
                    }
                    finish();
                }
            }
        });
        GuiHelper.getInstance().initRecycleView(activity,
                recyclerViewVehicleHomeList, mAdapter, R.color.page_bg, 8);
    }

    /**
     * Adds the purchase footer at most once. isFooterViewAsFlow acts as the added flag: it is set
     * after addFooterView and cleared by getVehicleListEmpty after it removes all footers, so
     * repeated successful refreshes never stack footers.
     */
    private void addFooterView() {
        if (!mAdapter.isFooterViewAsFlow()) {
            View footerView = LayoutInflater.from(activity).inflate(R.layout.inflate_footer_buy_device, null);
            TextView btnBuyAddress = (TextView) footerView.findViewById(R.id.btnBuyAddress);
            btnBuyAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 设备购买地址
                     */
                    ShopsFragment shopsFragment = new ShopsFragment();
                    // The fragment receives this bundle, with devicebuy set to 0, through
                    // onGetBundle before FragmentCommonActivity hosts it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("devicebuy", 0);
                    shopsFragment.onGetBundle(bundle);
                    FragmentCommonActivity.launch(activity, shopsFragment, false);
                }
            });
            mAdapter.addFooterView(footerView);
            mAdapter.setFooterViewAsFlow(true);
        }
    }

    @Override
    protected void initData() {
        // autoRefresh drives the refresh listener's onRefresh, which sends the actual list
        // request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first. Only the back image and the add button are handled here;
        // initUI gave both of them this listener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivMaintainBack:
                onBackPressed();
                break;
            case R.id.bnAddVehicleHomeList:
                gotoVehicleChoose();
                break;
        }
    }

    /**
     * Starts CarVehicleMaintainServiceActivity with two int extras and request code 1000, which
     * onActivityResult matches.
     */
    private void gotoVehicleChoose() {
        Intent intent = new Intent(VehicleHomeListActivity.this, CarVehicleMaintainServiceActivity.class);
        Bundle b = new Bundle();
        b.putInt("maintainFragment", 1);
        b.putInt("regeistintent", 5);
        intent.putExtras(b);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for request 1000 with that activity's RESULT_C0DE and non-null extras. The
        // two strings open VehicleInfoEditActivity in mode 0, whereas editVehicleInfo uses mode 1
        // with an existing vehicle.
        if (data != null && requestCode == 1000 && resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
            if (data.getExtras() != null) {
                String maintainVehicle = data.getExtras().getString("maintainVehicle");
                String maintainVehicleCode = data.getExtras().getString("maintainVehicleCode");
                VehicleInfoEditActivity.launch(activity, 0, maintainVehicle, maintainVehicleCode);
            }
        }
    }

    /**
     * Every pull or autoRefresh lands in onRefresh and sends a list request. The success, empty,
     * error and token-timeout callbacks each call finishRefresh to end the refresh state.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            /*获取车辆列表*/
            getVehicleListRequest();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> vehicleList) {
        refreshLayout.finishRefresh();
        list.clear();
        list.addAll(vehicleList);
        mAdapter.notifyDataSetChanged();
        addFooterView();
        // A single vehicle is stored with setVehicleMessage whatever its default flag. Otherwise
        // vehicles are stored in list order up to and including the first with isDefault 1, each
        // getting the count and an update event. For example, with three vehicles and the second
        // one default, the first two are stored, two events are posted and the loop stops.
        if (list.size() == 1) {
            SharedFileUtils.setVehicleMessage(list.get(0));
            list.get(0).setVehicleCount(list.size());
            //广播 默认车辆信息更新
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        } else {
            for (VehicleListBean vehicleBean : list) {
                SharedFileUtils.setVehicleMessage(vehicleBean);
                vehicleBean.setVehicleCount(list.size());
                //广播 默认车辆信息更新
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                if (vehicleBean.getIsDefault() == 1)
                    break;
            }
        }
    }

    @Override
    public void getVehicleListErrors(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void getVehicleListTokenTimeOut(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Besides clearing the list, removes the footer and resets its flag so addFooterView can add
     * it after the next non-empty result, then shows the empty view.
     */
    @Override
    public void getVehicleListEmpty() {
        list.clear();
        mAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.removeAllFooterView();
        mAdapter.setFooterViewAsFlow(false);
        mAdapter.setEmptyView(emptyView);
        bnAddVehicleHomeList.setText("添加车辆");
        bnAddVehicleHomeList.setEnabled(true);
    }

    @Override
    public void delVehicleInfoSuccess(VehicleListBean vehicleBean) {
        // Posts the refresh event and the bid-deletion event carrying the deleted vehicle, removes
        // that bean from the list to update the screen at once, then fetches the list again.
        hideLoading();
        //广播 删除当前车辆首页刷新
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        //广播 车辆内的竞价时删除
        EventBus.getDefault().post(EvenTag.build("vehicleDeleteChooseBid", vehicleBean));
        list.remove(vehicleBean);
        mAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    @Override
    public void delVehicleInfoErrors(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void updateDefaultVehicleSuccess(VehicleListBean vehicleBean) {
        // Gives the SDK the new default vehicle's serial, or an empty one when it has none, plus
        // its name and number. Push tags and alias are then set again from the SDK's current user
        // and serial, before the refresh.
        if (!TextUtils.isEmpty(vehicleBean.getSn())) {
            ClySDK.getInstance().setSn(vehicleBean.getSn());
        } else {
            ClySDK.getInstance().setSn("");
        }
        ClySDK.getInstance().setCarModel(vehicleBean.getVehicleName(), vehicleBean.getVehicleNum());

        String userId = ClySDK.getInstance().getUser();
        String snId = ClySDK.getInstance().getSn();
        /*极光设置*/
        JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(),
                userId, snId);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getVehicleListRequest() {
        // The map carries the API method name and the stored user name to the presenter's
        // getVehicleList.
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.bid.passport.vehicle.list");
        params.put("username", sharedFileUtils.getUserName());
        mvpPresenter.getVehicleList(params);
    }

    @Override
    public void unBoundSnRequest(String sn, String vin, VehicleListBean vehicle) {
        showLoading("正在解绑设备...");
        // Uses other key names than the list and delete requests. The vehicle is passed along so
        // that unBoundSnResultSuccess can go on to delete it.
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("SERVICE", "113");
        params.put("USER", sharedFileUtils.getUserName());
        params.put("SN", sn);
        params.put("VIN", vin);
        mvpPresenter.unBoundClyDevice(params, vehicle);
    }

    @Override
    public void unBoundSnResultSuccess(BaseBean baseBean, VehicleListBean vehicleItem) {
        hideLoading();
        // When the unbound vehicle was the default, the SDK serial is cleared and push tags are
        // set again before the delete request. Deletion follows every successful unbind.
        if (vehicleItem.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String userId = ClySDK.getInstance().getUser();
            String snId = ClySDK.getInstance().getSn();
            /*极光设置*/
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(),
                    userId, snId);
        }
        delVehicleRequest(vehicleItem.getFrameNumber(), vehicleItem);
    }

    @Override
    public void unBoundSnResultErrors(String message) {
        hideLoading();
        showToast(message);
    }

    /*删除车辆*/
    @Override
    public void delVehicleRequest(String vin, VehicleListBean vehicleBean) {
        // Sent directly for a vehicle with an empty sn, or from unBoundSnResultSuccess for one
        // with a serial; the frame number identifies the vehicle.
        showLoading("正在删除车辆...");
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.bid.passport.vehicle.delete");
        params.put("username", sharedFileUtils.getUserName());
        params.put("frameNumber", vin);
        mvpPresenter.delVehicleInfo(params, vehicleBean);
    }

    @Override
    public void updateDefaultVehicleRequest(VehicleListBean vehicleBean) {
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.bid.passport.vehicle.default.update");
        params.put("username", sharedFileUtils.getUserName());
        params.put("frameNumber", vehicleBean.getFrameNumber());
        mvpPresenter.updateDefaultVehicle(params, vehicleBean);
    }

    @Override
    public void setAuto(VehicleListBean vehicleBean) {
        // Row callback for making a vehicle the default; updateDefaultVehicleSuccess then updates
        // the SDK and refreshes.
        updateDefaultVehicleRequest(vehicleBean);
    }

    @Override
    public void editVehicleInfo(VehicleListBean vehicleBean) {
        VehicleInfoEditActivity.launch(activity, 1, vehicleBean);
    }

    @Override
    public void delVehicleInfo(VehicleListBean vehicleListBean) {
        // Sends nothing until the dialog's right button is pressed. Then a vehicle with an empty
        // sn is deleted at once, while one with a serial is unbound first and deleted in
        // unBoundSnResultSuccess.
        CommDialogHelper.builder()
                .withTitleWords("")
                .withNoticeWords("该车辆如果绑定设备，将同时解绑，确认删除吗？")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        if (TextUtils.isEmpty(vehicleListBean.getSn())) {
                            VehicleHomeListActivity.this.delVehicleRequest(vehicleListBean.getFrameNumber() + "", vehicleListBean);
                        } else {
                            VehicleHomeListActivity.this.unBoundSnRequest(vehicleListBean.getSn(),
                                    vehicleListBean.getFrameNumber(), vehicleListBean);
                        }
                    }
                }).build().showDialog(activity);
    }

    @Override
    public void boundSn(VehicleListBean bean) {
        // Uses SN_BOUND with the frame number when the vehicle has no serial, and SN_REBOUND with
        // the current serial otherwise. The last argument is "1" for a vehicle with isDefault 1
        // and "0" for any other.
        if (TextUtils.isEmpty(bean.getSn())) {
            if (bean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_BOUND, bean.getFrameNumber(), "1");
            } else {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_BOUND, bean.getFrameNumber(), "0");
            }
        } else {
            if (bean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_REBOUND, "" + bean.getSn(), bean.getFrameNumber(), "1");
            } else {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_REBOUND, "" + bean.getSn(), bean.getFrameNumber(), "0");
            }
        }
    }

    @Override
    public void chargePosition(int position) {
        // Position -1 disables the add button and any other value enables it; getVehicleListEmpty
        // also enables it.
        if (position == -1) {
            bnAddVehicleHomeList.setEnabled(false);
        } else {
            bnAddVehicleHomeList.setEnabled(true);
        }
    }

    /**
     * EventBus delivers posted EvenTag events here on the main thread. Both listed tags trigger
     * autoRefresh and other tags are ignored, including the vehicleDefInfoUpdate events this
     * screen posts itself, so those never start a refresh here.
     */
    public void onEventMainThread(EvenTag event) {
        if (event == null) {
            return;
        }
        if ("vehicleHomeListRefresh".equals(event.getTag())) {
            refreshLayout.autoRefresh();
        } else if ("unboundReFresh".equals(event.getTag())) {
            refreshLayout.autoRefresh();
        }
    }
}
