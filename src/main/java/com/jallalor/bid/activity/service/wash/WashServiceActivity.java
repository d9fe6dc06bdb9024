/*
 * Shows the car-wash shop list: a header with the user's vehicle and four wash-type tabs, a filter
 * strip for city, shop type, sort order and level, and a paged list filled by the presenter.
 * Filter and tab handlers store their choice in the activity's condition fields and reset paging
 * through refreshData. getWashServiceShops turns those fields into the request, and
 * getWashServiceShopsResult clears or appends shopsList, which the adapter was given. Two filter
 * views share the same listeners: one sits inside the list header, the other floats and appears
 * once the first scrolls away. A vehicle must be known, or the request is skipped and the user is
 * sent to pick one.
 */
package com.jallalor.bid.activity.service.wash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.hot.view.HotNotifyActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashServicePresenter;
import com.jallalor.bid.adapter.WashServiceStoresAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车界面
 */

public class WashServiceActivity extends BaseMVPActivity<WashServicePresenter> implements WashServiceView {

    /**
     * Request code used when a ServiceFragment starts this screen, so the result is delivered back
     * to that fragment.
     */
    private static final int CAR_TYPE_REQUEST_CODE = 100;

    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;//刷新布局
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;//无网页面
    @BindView(R.id.pull_refresh_list)
    ListView mListView;//商铺列表
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;

    private WashServiceStoresAdapter mWashServiceStoresAdapter;
    private HeaderHolder mHeaderHolder;//头布局
    private HeaderFilterView headerFilterView;//内部筛选
    private FilterData filterData;//筛选数据

    /**
     * Replaced in initUI by the index of the last list header; smooth scrolls target this index to
     * bring the in-list filter strip to the top.
     */
    private int filterViewPosition = 4;
    /**
     * Tab index of the last filter clicked; stays -1 until any filter tab is clicked.
     */
    private int filterPosition = -1;

    /**
     * When this is set while the strip is sticky, the next onScroll opens the floating filter's
     * dropdown at filterPosition and clears the flag.
     */
    private boolean isSmooth = false;
    /**
     * True while the in-list filter has scrolled off, which is exactly when mRealFilterView is
     * shown.
     */
    private boolean isStickyTop = false;
    /**
     * Offset in dp, converted by dip2px when scrolling to the filter; at 0 the strip lands flush
     * with the list top.
     */
    private int titleViewHeight = 0;

    /**
     * The same list instance is handed to the adapter, so the result callback changes what the
     * list shows by mutating it in place.
     */
    private List<WashShopListBean.BusinessListBean> shopsList = new ArrayList<>();//商铺列表数据

    /**
     * Next page to request; reset to 1 for a fresh load and increased only after a successful
     * result.
     */
    private int page = 1;
    /**
     * When true, the next result replaces shopsList; onLoadMore sets it false so results are
     * appended instead.
     */
    private boolean refresh = true;//是否刷新操作

    /**
     * Null until a default vehicle is stored or one is picked; while it is null,
     * getWashServiceShops sends nothing.
     */
    private VehicleListBean vehicleListBean;//座驾信息

    //筛选条件记录值
    private String city;//城市
    /**
     * Read in initData and sent unchanged with every shop request.
     */
    private String gps;//经纬度
    /**
     * Set only when a district, not the whole city, is picked; it is left out of the request while
     * empty.
     */
    private String region;//行政区
    private String category;//商家类型
    /**
     * Holds the wash-type tab index as text, "0" to "3"; initData resets it to "0".
     */
    private String washType;//洗车类型
    private String level;//店铺级别
    private String certifiedState;//是否认证
    /**
     * Sort key that LogicUtils maps from the chosen sort label; left out of the request while
     * empty.
     */
    private String ordering;//逻辑排序

    /**
     * The notice-board views are found by hand in initUI rather than by annotation; three of them
     * also carry click bindings.
     */
    private FrameLayout layoutHotNotice;
    private LinearLayout linearNotifyHot;
    private ImageView imgNoticeDelete;
    private TextView tvHotValue;

    /**
     * First notice from the last successful board response; passed on when the notice bar is
     * tapped.
     */
    private GetBulletinBoardResponse.DataBean dataBean;

    /**
     * Lets the first switchServiceTab call, made from initUI, style the tabs without scrolling or
     * reloading.
     */
    private boolean isFirstSwitch = true;

    /**
     * Starts through the fragment's startActivityForResult, so the result lands in ServiceFragment
     * rather than in its hosting activity.
     */
    public static void launch(ServiceFragment serviceFragment) {
        Intent intent = new Intent(serviceFragment.activity, WashServiceActivity.class);
        serviceFragment.startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
    }

    @Override
    protected WashServicePresenter createPresenter() {
        // Results of the presenter's requests come back through getWashServiceShopsResult and
        // getBulletinBoardResult.
        return new WashServicePresenter(this, lifecycleSubject);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_service);
        // Binding must come before initUI, which uses the bound views. setListener needs the
        // adapter and headerFilterView that initUI creates, and initData comes last because it
        // starts the first refresh.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        linearNotifyHot = (LinearLayout) findViewById(R.id.linearNotifyHot);
        layoutHotNotice = (FrameLayout) findViewById(R.id.layoutHotNotice);
        imgNoticeDelete = (ImageView) findViewById(R.id.imgNoticeDelete);
        tvHotValue = (TextView) findViewById(R.id.tvHotValue);
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        //头布局数据填充
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_wash_service, null);
        // The header is inflated without a parent, and HeaderHolder binds its own fields from that
        // view.
        mHeaderHolder = new HeaderHolder(headerView);
        mListView.addHeaderView(headerView, null, true);
        //适配器
        mWashServiceStoresAdapter = new WashServiceStoresAdapter(this, shopsList);
        mListView.setAdapter(mWashServiceStoresAdapter);
        //筛选布局数据填充
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mListView);
        headerFilterView.getFilterView().hideSelectItemLine();//隐藏筛选布局的ItemLine
        filterData = new FilterData();//初始化筛选条件信息
        // Both filter views share one FilterData object, which initData fills with the city, type
        // and sort lists afterwards.
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Taken after every header is added, so count minus one indexes the last header; for
        // example, with three headers it is 2.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;//筛选布局位置
        // A stored serviceTag means the screen was opened before, so the description starts hidden
        // with the up arrow; -1 is the default when nothing is stored, and then the description
        // starts shown.
        if (SharedFileUtils.getInstance(this).getInt("serviceTag", -1) != -1) {
            //不是初次进入
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.GONE);
            mHeaderHolder.ivServiceTag.setImageResource(R.drawable.icon_triggle_up);
        } else {
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.VISIBLE);
        }
        // Storing 0 makes the next visit see a stored value. The call after it styles the "all"
        // tab, and because isFirstSwitch is still true it neither scrolls nor loads.
        SharedFileUtils.getInstance(this).putInt("serviceTag", 0);
        mHeaderHolder.switchServiceTab(0);
    }

    @Override
    public void setListener() {
        //加载更多
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        //刷新布局监听
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //ListView滚动监听
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        //商铺列表Item点击事件
        mWashServiceStoresAdapter.setOnStoreItemclickListener(mOnItemClickListener);
        //点击筛选条件事件
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        // Every listener is set on both filter views, so a choice in the floating view has the
        // same effect as one in the list header.
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);

        mRealFilterView.setOnFilterClickListener(mOnFilterClickListener);
        mRealFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        mRealFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        mRealFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        mRealFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
    }

    @Override
    public void initData() {
        // City and coordinates come from stored preferences and are re-read each time initData
        // runs, including from the reload button.
        city = SharedFileUtils.getInstance(activity).getShopsCity();//城市
        gps = SharedFileUtils.getInstance(activity).getMineAddressLatLon();//经纬度

        List<String> cityList = new ArrayList<>();//集合
        // The city itself is entry 0 of the city list, so picking index 0 later means the whole
        // city; district names follow it.
        cityList.add(city);
        // Resets the wash type to the "all" tab's value, whatever tab is currently highlighted.
        washType = "0";
        DBManager mDBManager = new DBManager(this);//城市管理器
        City cityModel = mDBManager.locationCity(city);
        // Districts are added only when the city is found in the local database and has a region
        // key.
        if (cityModel != null && !TextUtils.isEmpty(cityModel.getCitysortregion())) {
            cityList.addAll(mDBManager.getPartRegion(cityModel.getCitysortregion()));//获取区县
        }
        //设置筛选按钮信息
        headerFilterView.getFilterView().setCityText(city);//设置城市筛选文字
        mRealFilterView.setCityText(city);
        filterData.setCity(cityList);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
        // Starts the first load; the shop request itself is sent from the refresh listener's
        // onRefresh.
        mJbtRefreshLayout.autoRefresh();

        //设置头布局信息
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        // With no stored vehicle the user is sent to pick one. The refresh started above then ends
        // without a request, and a successful pick starts a new one in onActivityResult.
        if (vehicleListBean != null) {
            updateMainCareMiles(vehicleListBean);
        } else {
            showToast("请先设置默认车型");
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    //------------------------------------------------------------------------Request Start
    @Override
    public void getWashServiceShops() {
        // The shop query needs the vehicle's model number. With no vehicle the request is skipped
        // and the started refresh is ended, so the refresh after the vehicle pick runs.
        if (vehicleListBean == null) {
            mJbtRefreshLayout.finishRefresh();
            hideLoading();
            return;
        }
        // 16 is only the initial capacity of the parameter map.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("gps", gps);
        params.put("city", city);
        // Optional filters are left out while empty; gps, city, page, washType, modelNum and the
        // method name are always sent.
        if (!TextUtils.isEmpty(region)) {
            params.put("region", region);
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        if (!TextUtils.isEmpty(level)) {
            params.put("level", level);
        }
        if (!TextUtils.isEmpty(certifiedState)) {
            params.put("certifiedState", certifiedState);
        }
        params.put("page", page);
        params.put("washType", washType);
        params.put("modelNum", vehicleListBean.getVehicleNum());
        if (!TextUtils.isEmpty(ordering)) {
            params.put("ordering", ordering);
        }
        // The method parameter names the remote operation the presenter's request calls.
        params.put("method", "ims.bid.carwash.getCarwashBusiness");
        mvpPresenter.getWashServiceShops(params);
    }

    @Override
    public void getWashServiceShopsResult(boolean success, String message, List<WashShopListBean.BusinessListBean>
            shops) {
        // Both the refresh and the load-more indicator are ended, whichever of them started the
        // request.
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        hideLoading();
        // Clearing happens before the success check, so a failed refresh still empties the list.
        if (refresh) {
            shopsList.clear();
        }
        if (success) {
            layoutNetError.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // page advances only on success. For example, a refresh loads page 1 and page becomes
            // 2; the next load-more asks for page 2 and appends.
            page++;
            shopsList.addAll(shops);
        } else {
            showToast(message);
            // A failure switches off further load-more until refreshData clears the flag;
            // onRefresh alone does not clear it.
            mJbtRefreshLayout.setNoMoreData(true);
        }

        // When nothing is left, one entry from buildEmpty is added, so the adapter always gets at
        // least one item.
        if (shopsList.size()==0){
            WashShopListBean.BusinessListBean data=WashShopListBean.BusinessListBean.buildEmpty();
            shopsList.add(data);
        }
        mWashServiceStoresAdapter.checkEmptyData();
    }

    //告示牌
    @Override
    public void requestGetBulletinBoard() {
        // Asks for notices with audiences set to 1; the answer arrives in getBulletinBoardResult.
        WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
        params.put("method", "ims.bid.bulletin.board");
        params.put("audiences", 1);
        mvpPresenter.getBulletinBoard(params);
    }

    @Override
    public void getBulletinBoardResult(boolean success, String message, GetBulletinBoardResponse getBulletinBoardResponse) {
        // A failure, an empty list and a null first entry all leave the notice bar as it was.
        if (!success) {
            return;
        }

        if (getBulletinBoardResponse.getData() == null || getBulletinBoardResponse.getData().size() == 0) {
            return;
        }
        // Only the first notice is shown, and it is kept for the tap handler.
        dataBean = getBulletinBoardResponse.getData().get(0);
        if (dataBean == null) {
            return;
        }
        tvHotValue.setText(dataBean.getContent());
        layoutHotNotice.setVisibility(View.VISIBLE);
        tvHotValue.setSelected(true);
    }

    //------------------------------------------------------------------------Request END


    //------------------------------------------------------------------------function
    //更新车辆信息
    @SuppressLint("SetTextI18n")
    private void updateMainCareMiles(VehicleListBean vehicleListBean) {
        // Besides filling the row, this stores the vehicle, so the next shop request uses its
        // model number.
        mHeaderHolder.layoutCarType.setVisibility(View.VISIBLE);
        this.vehicleListBean = vehicleListBean;
        mHeaderHolder.tvCarType.setText(vehicleListBean.getPlateNum());//车牌
        mHeaderHolder.tvCarType2.setText(vehicleListBean.getMileage() + activity.getString(R.string.unit_km1));//里程
        mHeaderHolder.tvCarType3.setText(vehicleListBean.getVehicleName());//名称
        ImageLoader.build().load("" + vehicleListBean.getImage())
                .context(activity)
                .placeholder(R.drawable.icon_car_logo)
                .into(mHeaderHolder.imgCarLogo);
    }

    //刷新数据
    private void refreshData() {
        // Used by filter and tab changes. Unlike onRefresh, it also clears the no-more-data flag
        // and shows a loading dialog, but it does not reload the notice board.
        refresh = true;
        page = 1;
        mJbtRefreshLayout.setNoMoreData(false);
        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
            showLoading("加载中");
            getWashServiceShops();
        } else {
            // Offline, the list is replaced by the error layout, whose reload button calls
            // initData.
            mListView.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
        }
    }

    //------------------------------------------------------------------------监听事件Start
    //刷新布局监听
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull or autoRefresh starts again from page 1 and replaces the list. Offline, the
            // refresh is ended at once and the error layout is shown.
            refresh = true;
            page = 1;
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                getWashServiceShops();//网络正常
                requestGetBulletinBoard();
            } else {
                mJbtRefreshLayout.finishRefresh();
                mListView.setVisibility(View.GONE);
                layoutNetError.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                // refresh is set false only when a request will actually go out, so the results
                // append to the current list using the page left by the last success.
                refresh = false;
                getWashServiceShops();
            } else {
                mJbtRefreshLayout.finishLoadMore();
            }
        }
    };

    //作用为当该ListView滑动至Header中的筛选项时，则会在筛选布局的位置显示原有筛选布局
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // The in-list filter counts as visible only while the first header is still the
                // first visible item and the filter's top is not above the list top. Then the
                // floating copy is hidden; otherwise the floating copy takes its place.
                if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A pending open request from isSmooth is carried out only once the floating filter is
            // showing.
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                mRealFilterView.show(filterPosition);
            }
        }

        @Override
        public void onSmoothScrolling(View view) {

        }
    };

    //商铺列表Item点击事件
    private WashServiceStoresAdapter.OnStoreItemclickListener mOnItemClickListener = new WashServiceStoresAdapter.OnStoreItemclickListener() {
        @Override
        public void onAllItemClick(WashShopListBean.BusinessListBean businessListBean) {
            // Ids 0 and -1 do not open a store page; any other id opens it as text.
            String businessId = "" + businessListBean.getId();//商铺ID
            if (businessListBean.getId() != 0&&businessListBean.getId() != -1) {
                GoldStoreActivity.launch(activity, businessId);
            }
        }

        @Override
        public void onBuyClick(WashShopListBean.BusinessListBean businessListBean) {
            // Ordering requires a logged-in user; the order page gets the shop id as text.
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                WashOrderConfirmActivity.launch(activity, "" + businessListBean.getId());
            }
        }

        @Override
        public void onFeatureClick(WashShopListBean.BusinessListBean businessListBean) {
            // Two full-width spaces are put in front to indent the feature text in the dialog.
            CommDialogHelper.builder()
                    .withNoticeWords("　　" + businessListBean.getFeature())
                    .build().showFeatureDialog(activity);
        }
    };

    //筛选条件点击事件
    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int pos) {
            // Remembers the tab, opens its dropdown on the floating filter and scrolls the in-list
            // filter to the top.
            filterPosition = pos;
            mRealFilterView.show(pos);
            mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
        }
    };

    //城市筛选
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String city, int childPos) {
            headerFilterView.getFilterView().setCityText(city);
            // Index 0 is the whole city, the first entry of the list built in initData, so it
            // becomes city and region is cleared. Any other index is a district: city stays and
            // region gets the name. For example, picking the third entry sends the current city
            // plus that district.
            if (childPos == 0) {
                WashServiceActivity.this.city = city;
                region = "";
            } else {
                region = city;
            }
            refreshData();
        }
    };

    //商家类型筛选
    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String type, int pos) {
            headerFilterView.getFilterView().setTypeText(type);
            // The shown label is mapped to the request's category code by LogicUtils.
            category = LogicUtils.getMaintainServiceCategory(activity, type);
            refreshData();
        }
    };

    //排序筛选
    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String content, int pos) {
            // The first composite option needs location permission; only after it is granted do
            // the label, ordering and list change.
            if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                //需要定位权限
                String[] permissionNames = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                        .permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissionNames, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        //允许
                        headerFilterView.getFilterView().setCompreText(content);
                        ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                        refreshData();
                    }

                    // A denial leaves ordering and the shown label unchanged and starts no reload.
                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(content);
                ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                refreshData();
            }
        }
    };


    //级别与认证筛选
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> map, int type) {
            // A key missing from the map sets that field to null.
            level = map.get("actionCategory");
            certifiedState = map.get("actionAuth");
            refreshData();
        }
    };

    //------------------------------------------------------------------------监听事件End


    //------------------------------------------------------------------------返回键
    @Override
    public void onBackPressed() {
        // Back first closes an open filter dropdown and leaves the screen only when none is open.
        if (mRealFilterView.isShowing()) {
            mRealFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }


    //------------------------------------------------------------------------回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful vehicle pick that carries data is handled; other results leave the
        // screen unchanged.
        if (requestCode == VehicleHomeListActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            vehicleListBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
            // A result without a vehicle ends the screen, since the shop query needs one.
            // Otherwise the header is updated and autoRefresh reloads page 1 with the new
            // vehicle's model number.
            if (vehicleListBean == null) {
                showToast("没有选择车辆信息不能使用该功能");
                finish();
            } else {
                //更新车辆
                updateMainCareMiles(vehicleListBean);
                //加载数据
                mJbtRefreshLayout.autoRefresh();
            }
        }
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void orderClick() {
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            // Requires a logged-in user before the order list for the wash service module is
            // opened.
            BidQuoteOrderListActivity.launch(activity, String.valueOf(ServiceModule.SERVICE_3008.getServiceModule()), 1001);
        }
    }

    @OnClick(R.id.tvReLoad)
    public void tvReLoadClick() {
        // Reload runs initData again: city, gps and the city list are re-read, washType resets to
        // "0" and a refresh starts.
        initData();
    }

    @OnClick(R.id.linearNotifyHot)
    public void tvHotNotifyClick() {
        // Passes the stored notice, which is set only after a board response has arrived.
        HotNotifyActivity.launch(activity, dataBean);
    }

    @OnClick(R.id.imgNoticeDelete)
    public void tvCloseHotClick() {
        // Hides the notice bar until a later successful board response shows it again.
        layoutHotNotice.setVisibility(View.GONE);
    }

    //---------------------------------------------------------------HeaderHolder
    class HeaderHolder {

        @BindView(R.id.img_car_logo)
        ImageView imgCarLogo;//车辆标识
        @BindView(R.id.tv_car_type)
        TextView tvCarType;//车牌
        @BindView(R.id.tv_car_type2)
        TextView tvCarType2;//里程
        @BindView(R.id.tv_car_type3)
        TextView tvCarType3;//型号名称
        @BindView(R.id.layout_car_type)
        RelativeLayout layoutCarType;//座驾信息

        @BindView(R.id.iv_service_tag)
        ImageView ivServiceTag;
        @BindView(R.id.layoutServiceTag)
        LinearLayout layoutServiceTag;//选项卡信息

        @BindView(R.id.tvWashTypePercent)
        TextView tvWashTypePercent;
        @BindView(R.id.tvWashTypeDesc)
        TextView tvWashTypeDesc;
        @BindView(R.id.tv_washing_all)
        TextView tvWashingAll;
        @BindView(R.id.tv_universal_washing)
        TextView tvUniversalWashing;
        @BindView(R.id.tv_fine_washing)
        TextView tvFineWashing;
        @BindView(R.id.tv_computer_washing)
        TextView tvComputerWashing;

        View mView;

        /**
         * HeaderHolder is a non-static inner class, so its handlers read and write the activity's
         * refresh, washType, isFirstSwitch and mHandler directly. It binds against the header
         * view, not the activity, so its ids resolve inside the header.
         */
        HeaderHolder(View view) {
            mView = view;
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.layout_car_type)
        public void layoutCarTypeClick() {
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }

        @OnClick(R.id.iv_service_tag)
        public void serviceTagClick() {
            // expand is true when the description is currently shown; the call then hides it.
            boolean expand = tvWashTypeDesc.getVisibility() == View.VISIBLE;
            rotateArrowAnimation(expand, ivServiceTag);//动画
        }

        @OnClick(R.id.tv_washing_all)
        public void serviceAllClick() {
            switchServiceTab(0);
        }

        @OnClick(R.id.tv_universal_washing)
        public void manualNormalClick() {
            switchServiceTab(1);
        }

        @OnClick(R.id.tv_fine_washing)
        public void fineWashClick() {
            switchServiceTab(2);
        }

        @OnClick(R.id.tv_computer_washing)
        public void computerWashClick() {
            switchServiceTab(3);
        }

        @SuppressLint("SetTextI18n")
        private void switchServiceTab(final int pos) {
            refresh = true;
            // All four tabs get the unselected look before the chosen one is highlighted, so for
            // pos 0 to 3 only that tab stays highlighted.
            tvWashingAll.setBackgroundResource(R.drawable.bn_circle_gray);
            tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvFineWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvWashingAll.getPaint().setFakeBoldText(false);
            tvUniversalWashing.getPaint().setFakeBoldText(false);
            tvFineWashing.getPaint().setFakeBoldText(false);
            tvComputerWashing.getPaint().setFakeBoldText(false);
            tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            // The index is stored even on the first call, so the stored value always follows the
            // last tab shown.
            SharedFileUtils.getInstance(activity).putInt("serviceTag", pos);
            switch (pos) {
                case 0:
                    tvWashingAll.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvWashingAll.getPaint().setFakeBoldText(true);
                    tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("综合推荐方式,若要精准推荐请切换选项卡");
                    tvWashTypeDesc.setText(R.string.wash_all);
                    break;
                case 1:
                    tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvUniversalWashing.getPaint().setFakeBoldText(true);
                    tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("95%的车主选择");
                    tvWashTypeDesc.setText(R.string.wash_normal);
                    break;
                case 2:
                    tvFineWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvFineWashing.getPaint().setFakeBoldText(true);
                    tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("15万到30万车型车主的首选洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_fine);
                    break;
                case 3:
                    tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvComputerWashing.getPaint().setFakeBoldText(true);
                    tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("30万以上车型车主的洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_computer);
                    break;
            }
            // From the second call on, the list scrolls to the filter and washType becomes the
            // index as text (tab 2 gives "2"). A reload is then queued through mHandler about 200
            // ms later.
            if (refresh && !isFirstSwitch) {
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity,
                        titleViewHeight));//滚动
                washType = pos + "";
                //延迟发送
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                }, 200);
            }
            isFirstSwitch = false;
        }

        //动画
        private void rotateArrowAnimation(boolean expand, ImageView imageView) {
            if (imageView == null) {
                return;
            }
            // With expand true the arrow turns from 180 degrees back to 0 and the description
            // hides; with false it turns from -180 and the description shows. setFillAfter keeps
            // the end position.
            float startAngle = expand ? 180 : -180;
            if (!expand) {
                imageView.setImageResource(R.drawable.icon_down);
                tvWashTypeDesc.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.icon_triggle_up);
                tvWashTypeDesc.setVisibility(View.GONE);
            }
            RotateAnimation animation = new RotateAnimation(startAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        }
    }


    /**
     * Message 0 runs refreshData; other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshData();
            }
        }
    };
}
