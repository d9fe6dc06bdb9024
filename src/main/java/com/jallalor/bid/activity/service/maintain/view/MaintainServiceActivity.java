/*
 * Shows a pageable list of maintenance shops for the user's vehicle, with a car header, a notice
 * banner and a filter bar that sticks to the top once the list scrolls past it. onCreate builds
 * the city options and filter data, may fill the list from a cached response, then starts an
 * automatic refresh. The refresh layout's callbacks call requestQueryMaintainServiceShops, which
 * sends the current filter fields and page number through the presenter;
 * getQueryMaintainServiceShopsResult then replaces or appends rows and advances the page. Two
 * filter bars share the same filter fields: one inside the list header and one overlaid on top.
 * Every filter change restarts at page one through refreshData.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.jallalor.bid.activity.service.maintain.presenter.MaintainServicePresenter;
import com.jallalor.bid.adapter.maintain.MainTainServiceAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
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
 * Acts as the presenter's view callback target and as the list's item-click handler. The presenter
 * is built in createPresenter from this activity and the inherited lifecycleSubject.
 */
public class MaintainServiceActivity extends BaseMVPActivity<MaintainServicePresenter> implements AdapterView.OnItemClickListener, MaintainServiceView {


    //title start
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tvMainTainTitle)
    TextView tvMainTainTitle;
    @BindView(R.id.tvMaintainRight)
    TextView tvMaintainRight;
    //title end
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;
    /**
     * Holds the city, category and composite option lists handed to the overlaid filter bar. It is
     * built in initDataCurrent before initView passes it on.
     */
    private FilterData filterData;
    private TextView tvHotValue;
    private FrameLayout layoutHotNotice;
    private LinearLayout linearNotifyHot;
    private ImageView imgNoticeDelete;

    private HeaderFilterView headerFilterView;
    /**
     * dp offset converted by DensityUtil.dip2px for every scroll-to-position call. Nothing in this
     * class changes it from 0, so each scroll puts the target row flush with the list top.
     */
    private int titleViewHeight = 0;
    /**
     * Recomputed in initView as the index of the last header view present after
     * headerFilterView.fillView runs. Scrolling to it brings the in-list filter row to the top.
     * The initial 4 is replaced before any use.
     */
    private int filterViewPosition = 4;
    /**
     * True while the in-list filter row is out of its resting place, which is exactly when the
     * overlaid realFilterView is made visible.
     */
    private boolean isStickyTop = false;
    /**
     * Set when a tab on the in-list bar is tapped. The first scroll event that finds the bar
     * sticky opens that tab's panel on the overlay and clears the flag.
     */
    private boolean isSmooth = false;
    /**
     * Index of the tab last tapped on either filter bar; -1 until one is tapped.
     */
    private int filterPosition = -1;
    private Activity mActivity;
    private GetBulletinBoardResponse.DataBean dataBean;

    private TextView tvCarNumMS, tvCarTypeMS, tvMilesMS;
    private ImageView ivCarType;

    private SharedFileUtils mSharedFileUtils;
    private VehicleListBean mVehicleListBean;
    private MainTainServiceAdapter mMainTainServiceAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter always reads this same instance.
     */
    List<MaintainServiceBean> mCarChildMaintainShopsList = new ArrayList<>();

    /**
     * Filter values sent with each shop query; null or empty ones are left out of the request.
     * ording is sent as ordering, and certifief_state as certifiedState.
     */
    private String city, gps, region, ording, level, certifief_state, category;
    /**
     * Next page number to request, starting at 1. Refreshes reset it, and each non-empty page
     * moves it forward by one.
     */
    private int status = 1;
    /**
     * Decides, when a result arrives, whether it replaces the list (page one) or is appended to
     * it.
     */
    private boolean isRefresh = true;
    private DBManager dbManager;
    /**
     * City filter options: the stored city at index 0, then any regions found for it.
     */
    private List<String> listCity;

    private View headerCarNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        dbManager = new DBManager(this);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        mActivity = this;

        // Order matters. initCity must run before initDataCurrent, which hands listCity to
        // FilterData. initView must run before initDataCurrentMaintian and initListener, because
        // they use the car header views, the adapter and headerFilterView that initView creates.
        initCity();
        initDataCurrent();
        initUI();
        initView();
        initDataCurrentMaintian();
        initListener();
        setListener();
        // Both permission callbacks are empty, so the screen carries on the same way whether or
        // not location is granted. gps was already read from stored preferences in initCity.
        PermissionUtils.getRequestGpsLocationPermission(activity, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {
            }

            @Override
            public void getPermissionError() {
            }
        });
        // autoRefresh fires the onRefresh callback registered in setListener, so it has to come
        // after setListener.
        initData();//自动刷新数据
    }

    /**
     * Builds the city filter options: the stored shops city first, then the regions the city
     * database lists for that city's sort region, when the city is found and has one.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        gps = mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        // Index 0 is always the city itself, which is why the city-item listeners treat position 0
        // as a city change and any other position as a region.
        listCity.add(city);
        City locationCity = dbManager.locationCity(city);
        if (locationCity != null && !TextUtils.isEmpty(locationCity.getCitysortregion())) {
            List<String> partRegion = dbManager.getPartRegion(locationCity.getCitysortregion());
            listCity.addAll(partRegion);
        }
    }

    @Override
    public void setListener() {
        // onRefresh and onLoadMore both end in requestQueryMaintainServiceShops. They differ only
        // in whether status and isRefresh are reset first.
        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Without a network no request is sent, so no result callback will close the
                // indicator. The indicator is closed here, and the error layout replaces the list.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    // A pull to refresh also reloads the notice banner and resets the query to
                    // page 1 before sending it.
                    requestGetBulletinBoard();
                    status = 1;
                    isRefresh = true;
                    requestQueryMaintainServiceShops();
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // status is left unchanged, so the next page number is requested and its rows are
                // appended.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    isRefresh = false;
                    requestQueryMaintainServiceShops();
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        prlRefresh.autoRefresh();
    }

    private void initDataCurrent() {
        filterData = new FilterData();
        filterData.setCity(listCity);
        // Category and composite options come from string arrays. LogicUtils later maps a chosen
        // label to the value sent in the query.
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
    }

    /**
     * 初始化view
     */
    private void initView() {
        prlRefresh.setRefreshHeader(new ClassicsHeader(activity));
        prlRefresh.setHeaderHeight(60);
        linearNotifyHot = findViewById(R.id.linearNotifyHot);
        layoutHotNotice = findViewById(R.id.layoutHotNotice);
        // Both notice views route their clicks to this activity's onClick, which dispatches on
        // view id.
        linearNotifyHot.setOnClickListener(this);
        imgNoticeDelete = findViewById(R.id.imgNoticeDelete);
        tvHotValue = findViewById(R.id.tvHotValue);
        imgNoticeDelete.setOnClickListener(this);

        headerCarNum = LayoutInflater.from(this).inflate(R.layout.include_carnum_maintain_service, null);
        tvCarNumMS = headerCarNum.findViewById(R.id.tvCarNumMS);
        tvCarTypeMS = headerCarNum.findViewById(R.id.tvCarTypeMS);
        tvMilesMS = headerCarNum.findViewById(R.id.tvMilesMS);
        ivCarType = headerCarNum.findViewById(R.id.ivCarType);
        // The car header is added first, so taps on it reach onItemClick as position 0.
        smoothListView.addHeaderView(headerCarNum, null, true);

        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        realFilterView.setFilterData(mActivity, filterData);
        // The overlay bar starts hidden; onScroll shows it once the in-list bar scrolls away.
        realFilterView.setVisibility(View.GONE);
        smoothListView.setOnItemClickListener(this);

        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;

        mMainTainServiceAdapter = new MainTainServiceAdapter(activity, mCarChildMaintainShopsList);
        smoothListView.setAdapter(mMainTainServiceAdapter);

        // Without a default vehicle the user is sent to pick one. onActivityResult then fills the
        // header and refreshes, or finishes the screen if there is still no vehicle.
        if (mVehicleListBean != null) {
            updateMainCareMiles(mVehicleListBean);
        } else {
            showToast("请先设置默认车辆");
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        // Tapping a tab on the in-list bar only scrolls that bar to the top. onScroll opens the
        // tab's panel later on the overlay, using filterPosition and isSmooth.
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        });
        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                headerFilterView.getFilterView().setCityText(content);
                // Position 0 is the city itself (see initCity), so choosing it switches city and
                // clears the region. Any other entry is a region within the current city.
                if (position == 0) {
                    city = content;
                    region = "";
                } else {
                    region = content;
                }
                refreshData();
            }
        });
        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(activity, content);
                refreshData();
            }
        });
        headerFilterView.getFilterView().setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                // Sorting by the first composite option needs location permission. If it is
                // denied, ording and the list stay as they were.
                if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                    String[] strs = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    JBTPermissionUtils.checkPermission(activity, strs, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                            ording = LogicUtils.getMaintainServiceCompre(activity, content);
                            refreshData();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        }
                    });
                } else {
                    ording = LogicUtils.getMaintainServiceCompre(activity, content);
                    refreshData();
                }

            }
        });
        headerFilterView.getFilterView().setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> selectMap, int hotActionIndex) {
                // Values are read from the map keys actionCategory and actionAuth. A missing key
                // yields null, which requestQueryMaintainServiceShops leaves out of the request.
                level = selectMap.get("actionCategory");
                certifief_state = selectMap.get("actionAuth");
                refreshData();
            }
        });

        // On the overlay the tab's panel opens at once, and the list still scrolls so the in-list
        // bar sits beneath it.
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        });
        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                // Choices made on the overlay also set the text on the in-list bar, so the two
                // bars agree. The list then scrolls back to the top before reloading.
                headerFilterView.getFilterView().setCityText(content);
                if (position == 0) {
                    city = content;
                    region = "";
                } else {
                    region = content;
                }
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(activity, content);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String content, int position) {
                if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                    String[] strs = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    JBTPermissionUtils.checkPermission(activity, strs, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                            headerFilterView.getFilterView().setCompreText(content);
                            ording = LogicUtils.getMaintainServiceCompre(activity, content);
                            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                            refreshData();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        }
                    });

                } else {
                    headerFilterView.getFilterView().setCompreText(content);
                    ording = LogicUtils.getMaintainServiceCompre(activity, content);
                    smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                    refreshData();
                }
            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> selectMap, int hotActionIndex) {
                level = selectMap.get("actionCategory");
                certifief_state = selectMap.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }
        });

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {

            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // The overlay is hidden only while the header filter view reports a
                    // non-negative top and the first visible row is 0. INVISIBLE rather than GONE
                    // keeps its space in the layout.
                    if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception from the check is only logged, leaving the overlay visibility
                    // and isStickyTop unchanged for this event.
                    e.printStackTrace();
                }
                // Finishes a tab tap from the in-list bar. The panel opens once, on the first
                // scroll event after the bar becomes sticky.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        mMainTainServiceAdapter.setOnItemClickListener(new MainTainServiceAdapter.OnItemClickListener() {
            @Override
            public void onAllItemClick(MaintainServiceBean item) {
                // Mileage and item id are turned into strings by joining them with an empty
                // string. mVehicleListBean is dereferenced here, so a vehicle must already be set.
                MaintainServiceChooseProjectActivity.launch(activity, item.getSchemeNumber(), mVehicleListBean.getMileage() + "", mVehicleListBean.getBuyingTime(), item.getId() + "", mVehicleListBean.getFrameNumber());
            }

            @Override
            public void onBuyClick(MaintainServiceBean item) {

            }

            @Override
            public void onFeatureClick(MaintainServiceBean item) {
                // The two full-width spaces put in front of the feature text indent its first line
                // in the dialog.
                CommDialogHelper.builder()
                        .withNoticeWords("　　" + item.getFeature()).build()
                        .showFeatureDialog(MaintainServiceActivity.this);
            }
        });
    }

    @Override
    protected MaintainServicePresenter createPresenter() {
        return new MaintainServicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onBackPressed() {
        // When the overlay reports a panel showing, back resets it instead of leaving the screen.
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the car header and opens the vehicle chooser. Position 1 is ignored. Shop
        // rows do nothing here, because their taps go through the adapter's own listener.
        if (position == 1) {
            return;
        }
        if (position == 0) {
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    /**
     * Restarts the query at page 1. It resets status and isRefresh, re-enables load more that an
     * earlier empty page may have turned off, and shows the loading indicator that the result
     * callback hides.
     */
    private void refreshData() {
        status = 1;
        isRefresh = true;
        prlRefresh.setNoMoreData(false);
        showLoading("");
        requestQueryMaintainServiceShops();
    }

    @OnClick(R.id.linearMaintainBack)
    public void reBack() {
        onBackPressed();
    }

    private void gotoMaintainOrderForm() {
        // The order list opens only when this login check, called with true, reports a logged-in
        // user.
        if (LoginUtil.isLoginSuccessUser(activity, true)) {

            BidQuoteOrderListActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule() + "", 1001); // 保养
        }
    }

    @OnClick(R.id.linearMaintainRight)
    public void gotoOrderForm() {
        gotoMaintainOrderForm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from any other request, or a cancelled choice, falls to the else branch. That
        // branch uses the stored default vehicle and finishes the screen if there is none.
        if (requestCode == VehicleHomeListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen vehicle comes back as a serialized extra under the key VehicleInfoBean. A
            // missing or null extra leads to finish.
            mVehicleListBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
            if (mVehicleListBean != null) {
                updateMainCareMiles(mVehicleListBean);
                prlRefresh.autoRefresh();//初始化数据
            } else {
                showToast("没有选择车辆信息不能使用该功能");
                finish();
            }
        } else {
            if (SharedFileUtils.getVehicleMessage() != null) {
                mVehicleListBean = SharedFileUtils.getVehicleMessage();
                updateMainCareMiles(SharedFileUtils.getVehicleMessage());
                prlRefresh.autoRefresh();//初始化数据
            } else {
                showToast("没有设置默认车型不能使用该功能");
                finish();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateMainCareMiles(VehicleListBean bean) {
        tvCarNumMS.setText(bean.getPlateNum());
        tvCarTypeMS.setText(bean.getVehicleName());
        // Mileage is shown followed by the unit_km1 string; a mileage of 12000 shows as 12000
        // followed by that unit.
        tvMilesMS.setText(bean.getMileage() + activity.getString(R.string.unit_km1));
        // Joining with an empty string turns a null image into the text null, so the loader never
        // receives a null reference.
        ImageLoader.build().load(bean.getImage() + "").context(activity).placeholder(R.drawable.icon_car_logo).into(ivCarType);
    }

    /**
     * @param updateLocal 是否先清空列表
     */
    private void updateMainCareRecord(QueryMaintainListResponse response, boolean updateLocal) {
        // Called only for the cached response at startup. A null response leaves the list
        // untouched. A response without data still clears the list when updateLocal is true.
        if (response != null) {
            if (updateLocal) {
                mCarChildMaintainShopsList.clear();
            }
            if (response.getData() != null) {
                mCarChildMaintainShopsList.addAll(response.getData());
            }
            mMainTainServiceAdapter.notifyDataSetChanged();
        }
    }


    private void initDataCurrentMaintian() {
        // The cached list is shown only when a default vehicle is stored, matching the vehicle the
        // header then displays.
        if (SharedFileUtils.getVehicleMessage() != null) {
            updateMainCareMiles(SharedFileUtils.getVehicleMessage());
            CacheUtils cacheUtils = CacheUtils.getInstance();
            // The cache key is this class's name, the same key the result callback saves page-one
            // responses under. The list therefore shows the last first page before the network
            // answers.
            QueryMaintainListResponse response = cacheUtils.readGson(activity, MaintainServiceActivity.class.getName(), QueryMaintainListResponse.class);
            updateMainCareRecord(response, true);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initUI() {
        ivMaintainBack.setVisibility(View.VISIBLE);
        ivMaintainBack.setImageResource(R.drawable.icon_reback);
        // Title and right-hand label are set in code here, not taken from the layout.
        tvMainTainTitle.setText("保养服务");
        tvMaintainRight.setVisibility(View.VISIBLE);
        tvMaintainRight.setText("订单");
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the two notice views are handled by id; any other id is
        // ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgNoticeDelete: {
                // The banner stays hidden until a later successful bulletin result makes it
                // visible again.
                layoutHotNotice.setVisibility(View.GONE);
                break;
            }
            case R.id.linearNotifyHot: {
                // dataBean is set by getBulletinBoardResult before the banner becomes visible, so
                // a tap here carries the bulletin currently shown.
                HotNotifyActivity.launch(activity, dataBean);
                break;
            }
        }
    }

    @Override
    public void requestQueryMaintainServiceShops() {
        // Builds the query from the current filter fields, skipping null or empty ones, plus page
        // = status and a fixed pageSize of 10. For example, a first refresh with a stored city and
        // gps and no filters sends method, vehicleNumber, gps, city, page 1 and pageSize 10.
        WeakHashMap<String, Object> reqMap = new WeakHashMap<>();
        reqMap.put("method", "ims.bid.maintain.new.business.list");
        if (mVehicleListBean != null) {
            reqMap.put("vehicleNumber", mVehicleListBean.getVehicleNum());
        }
        if (!TextUtils.isEmpty(gps)) {
            reqMap.put("gps", gps);
        }
        if (!TextUtils.isEmpty(city)) {
            reqMap.put("city", city);
        }
        if (!TextUtils.isEmpty(region)) {
            reqMap.put("region", region);
        }
        if (!TextUtils.isEmpty(level)) {
            reqMap.put("LEVEL", level);
        }
        if (!TextUtils.isEmpty(ording)) {
            reqMap.put("ordering", ording);
        }
        if (!TextUtils.isEmpty(category)) {
            reqMap.put("category", category);
        }
        if (!TextUtils.isEmpty(certifief_state)) {
            reqMap.put("certifiedState", certifief_state);
        }
        reqMap.put("page", status);
        reqMap.put("pageSize", 10);
        mvpPresenter.getMaintainServiceShops(reqMap);
    }

    @Override
    public void getQueryMaintainServiceShopsResult(boolean IsSucess, String code, String message, QueryMaintainListResponse response) {
        // Both indicators are closed whichever one started the request, and the loading view
        // opened by refreshData is hidden. The list is shown again even if the error layout had
        // replaced it.
        if (prlRefresh != null) {
            prlRefresh.finishLoadMore();
            prlRefresh.finishRefresh();
        }
        hideLoading();
        smoothListView.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        if (IsSucess) {
            // A page-one result replaces the list and is written to the cache read at startup;
            // later pages only append.
            if (isRefresh) {
                mCarChildMaintainShopsList.clear();
                CacheUtils.getInstance().saveGson(activity, MaintainServiceActivity.class.getName(), response);
            }
            // A non-empty page advances status. An empty page marks no more data, so load more
            // stops until refreshData clears that flag.
            if (response.getData() != null && response.getData().size() != 0) {
                mCarChildMaintainShopsList.addAll(response.getData());
                status++;
            } else {
                prlRefresh.setNoMoreData(true);
            }
            // An empty list gets one placeholder bean with id -1 before checkEmptyData is called.
            // For example, a first page with no shops leaves exactly that one entry.
            if (mCarChildMaintainShopsList.size() == 0) {
                MaintainServiceBean maintainServiceBean = new MaintainServiceBean();
                maintainServiceBean.setId(-1);
                mCarChildMaintainShopsList.add(maintainServiceBean);
            }
            mMainTainServiceAdapter.checkEmptyData();
        } else {
            // This one error code is handled like an empty result, with a placeholder row instead
            // of a message.
            if ("24001".equals(code)) {
                if (isRefresh) {
                    mCarChildMaintainShopsList.clear();
                }
                if (mCarChildMaintainShopsList.size() == 0) {
                    MaintainServiceBean maintainServiceBean = new MaintainServiceBean();
                    maintainServiceBean.setId(-1);
                    mCarChildMaintainShopsList.add(maintainServiceBean);
                }
                mMainTainServiceAdapter.checkEmptyData();
            } else {
                // Any other failure only shows the server message, keeping the current rows and
                // page number.
                showToast(message);
            }
        }
    }

    @Override
    public void requestGetBulletinBoard() {
        // Fetches the notice banner content. It is sent on each pull to refresh, and the answer
        // arrives in getBulletinBoardResult.
        WeakHashMap<String, Object> reqMap = new WeakHashMap<>();
        reqMap.put("method", "ims.bid.bulletin.board");
        reqMap.put("audiences", 1);
        mvpPresenter.getBulletinBoard(reqMap);
    }

    @Override
    public void getBulletinBoardResult(boolean IsSuccess, String code, GetBulletinBoardResponse response) {
        // Only the first bulletin is shown. A failed or empty answer leaves the banner as it was.
        // setSelected(true) is what a TextView needs for marquee scrolling to run.
        if (IsSuccess && response.getData() != null && response.getData().size() != 0) {
            dataBean = response.getData().get(0);
            if (dataBean != null) {
                tvHotValue.setText(dataBean.getContent());
                layoutHotNotice.setVisibility(View.VISIBLE);
                tvHotValue.setSelected(true);
            }
        }
    }

}
