/*
 * Shows a paged, filterable list of shops fetched from a remote service, with a filter bar that
 * sticks to the top once the list scrolls past it. initView sets the layout, binds views and adds
 * list headers holding a car-type selector and a second FilterView; initData fills the filter
 * choices from the city database and string resources, then starts an auto refresh.
 * Pull-to-refresh, load-more, every filter pick and the car-type result all end in
 * getShopListInBackground, which posts the current filter fields plus page. The refresh flag
 * decides whether the response replaces or extends mGoldShopsModelList, which the adapter
 * displays.
 */
package com.jallalor.bid.activity.service.goldstore;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreHomeListAdapter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.ShopListResponse;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.bid.helper.HttpClientHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 精修门店列表
 */
public class GoldStoreHomeListActivity extends BaseWashActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.lvShopList)
    ListView mLvShopList;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;
    /**
     * List index the view scrolls to when a filter tab is tapped; the default is replaced in
     * initUi by the index of the last header view.
     */
    private int filterViewPosition = 4;
    /**
     * Tab last tapped in either filter view, reopened on the overlay bar; -1 until any tab is
     * tapped.
     */
    private int filterPosition = -1;
    // 筛选区域
    private HeaderFilterView headerFilterView;

    // 筛选数据
    private FilterData filterData;
    private boolean isSmooth = false;
    /**
     * True once the header filter row has scrolled away and the overlay mRealFilterView is shown
     * in its place.
     */
    private boolean isStickyTop = false; // 是否标题吸顶

    private String level; // 维修类型
    private String city; // 地区
    private String region; // 区域
    private String category; // 类型
    /**
     * repairMode and brand start empty while the other criteria start null; all are passed to
     * paramsGoldShops as they stand.
     */
    private String repairMode = ""; // 维修方式
    private String ordering; // 排序
    private String certifiedState; // 认证状态
    private String brand = "";
    /**
     * Next page number to request: reset to 1 for a refresh, and incremented only when a response
     * brings at least one shop.
     */
    private int page = 1;
    /**
     * Whether the next response replaces the list (true) or is appended to it (false).
     */
    private boolean refresh = true;
    /**
     * Shared with the adapter; when no shops load it holds a single placeholder with id "-1".
     */
    private List<GoldShopsModel> mGoldShopsModelList = new ArrayList<>();
    private GoldStoreHomeListAdapter mGoldStoreHomeListAdapter;

    /**
     * errorView's tip reloads on tap; emptyView is set on the list when no shops come back.
     */
    private View errorView, emptyView;

    //精修车型车辆选择器
    private CarTypeViewHolder mCarTypeViewHolder;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, GoldStoreHomeListActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks up views, and initUi relies on the
        // bound fields.
        setContentView(R.layout.act_gold_home_list);
        ButterKnife.bind(this);
        initUi();
        // Both permission callbacks are empty, so the list loads whether or not GPS permission is
        // granted.
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionError() {
            }

            @Override
            public void getPermissionSuccess() {
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60f);
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) errorView.findViewById(R.id.tv_tip))
                .setText(getString(R.string.load_again_dtc));

        // Header with the car-type label, inflated without a parent and added to the list before
        // the filter header.
        View innerView = LayoutInflater.from(this).inflate(
                R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolder = new CarTypeViewHolder(innerView);
        mLvShopList.addHeaderView(innerView);
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mLvShopList);
        mRealFilterView.isShowService(true);
        mRealFilterView.setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().isShowService(true);
        // One FilterData instance is given to both filter views, so the choices filled in initData
        // appear in each.
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Read after fillView so it counts every header added so far; the result is the index of
        // the last header view.
        filterViewPosition = mLvShopList.getHeaderViewsCount() - 1;
        mGoldStoreHomeListAdapter = new GoldStoreHomeListAdapter(this, mGoldShopsModelList);
        // The adapter is built over mGoldShopsModelList itself, so changes made in the network
        // callbacks show up after checkEmptyData.
        mLvShopList.setAdapter(mGoldStoreHomeListAdapter);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true); // 自动上拉加载
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mLvShopList.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreHomeListAdapter.setOnItemClickListener(mOnItemClickListener);
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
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
        // Only the first entry of the city list is the city; regions from the database follow it.
        city = mSharedFileUtils.getShopsCity();
        mSharedFileUtils.getMineAddressLatLon();
        List<String> strings = new ArrayList<>();
        strings.add(city);
        DBManager dbManager = new DBManager(GoldStoreHomeListActivity.this);
        City bycityName = dbManager.locationCity(city);
        // If the city is not found or has no sort-region key, only the city itself is offered.
        if (bycityName != null && !TextUtils.isEmpty(bycityName.getCitysortregion())) {
            List<String> partRegion = dbManager.getPartRegion(bycityName.getCitysortregion());
            strings.addAll(partRegion);
        }
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        filterData.setCity(strings);
        filterData.setType(Arrays.asList(context.getResources()
                .getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays
                .asList(context.getResources().getStringArray(R.array.maintain_composite)));
        showProgressDialog(null, "加载中");
        // autoRefresh triggers onRefresh below, which loads page 1 in replace mode.
        mRefreshLayout.autoRefresh();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull refresh restarts at page 1 and replaces the list; load-more keeps page, which
            // the last successful response already advanced.
            refresh = true;
            page = 1;
            getShopListInBackground();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            getShopListInBackground();
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            try {
                // While the header filter row is still on screen (its top at or below 0 and the
                // first visible item is index 0), the overlay stays hidden; once it scrolls off,
                // the overlay is shown, so the user sees one filter bar. Errors from this check
                // are printed and ignored.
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
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                mRealFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }
    };

    private GoldStoreHomeListAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreHomeListAdapter.OnItemClickListener() {
        @Override
        public void onClick(GoldShopsModel goldShopsModel) {
            // Opens the detail screen for the tapped shop by its id.
            GoldStoreActivity.launch(activity, goldShopsModel.getId());
        }
    };

    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String city, int type) {
            headerFilterView.getFilterView().setCityText(city);
            // Type 0 picks a whole city and clears region; any other type sets region only and
            // keeps city as it was. Only the header filter view's label is updated here.
            if (0 == type) { // 全部
                GoldStoreHomeListActivity.this.city = city;
                GoldStoreHomeListActivity.this.region = "";
            } else { // 地区

                GoldStoreHomeListActivity.this.region = city;
            }
            refreshData();
        }
    };

    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String type, int position) {
            headerFilterView.getFilterView().setTypeText(type);
            // The displayed label is mapped to a category value through LogicUtils before it is
            // sent.
            category = LogicUtils.getMaintainServiceCategory(context, type);
            refreshData();
        }
    };

    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String compre, int position) {
            // The nearest option sorts by distance, so ordering and the label change only after
            // location permission is granted; on denial nothing changes and no reload happens.
            if (compre
                    .equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                // 最近
                String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, perms, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                        headerFilterView.getFilterView().setCompreText(compre);
                        ordering = LogicUtils.getMaintainServiceCompre(context, compre);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(compre);
                ordering = LogicUtils.getMaintainServiceCompre(context, compre);
                refreshData();
            }
        }
    };

    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> data, int position) {
            // Values are read by key from the filter map; a missing key yields null for that
            // criterion.
            level = data.get("actionCategory");
            certifiedState = data.get("actionAuth");
            repairMode = data.get("actionService");
            refreshData();
        }
    };

    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {
            // Remembers the tab, opens its dropdown on the overlay bar and scrolls the list so the
            // filter row sits at the top with a 0 px offset.
            filterPosition = position;
            mRealFilterView.show(position);
            mLvShopList.smoothScrollToPositionFromTop(filterViewPosition,
                    DensityUtil.dip2px(context, 0));
        }
    };

    // 刷新数据
    private void refreshData() {
        // Every filter change goes through here: back to page 1 in replace mode, with the progress
        // dialog shown until a response arrives.
        refresh = true;
        page = 1;
        showProgressDialog(null, "加载中");
        getShopListInBackground();
    }

    private void getShopListInBackground() {
        // Sends the current criteria; the city argument is read from mSharedFileUtils on each
        // call, and page goes as text, for example "3".
        RequestParams requestParams = ParamsPostData.paramsGoldShops("ims.bid.businessList",
                mSharedFileUtils.getShopsCity(), page + "", "", region, ordering,
                mSharedFileUtils.getMineAddressLatLon(), level, category, repairMode,
                certifiedState, brand);
        getNetContent(requestParams);
    }

    public void getNetContent(RequestParams requestParams) {
        AsyncHttpClient httpClient = HttpClientHelper.getClient();
        httpClient.setTimeout(30);
        httpClient.addHeader("Content-Type", "text/html");
        httpClient.addHeader("charset", "UTF-8");
        httpClient.post("http://api.shop-service.example/v1/", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Both spinners are stopped whichever one started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgressDialog();
                String response = new String(bytes);
                ShopListResponse shopListResponse = new Gson().fromJson(response,
                        ShopListResponse.class);
                // In replace mode the old rows are dropped before the new page is added. Example:
                // page 1 returns 10 shops, so the list holds 10 and page becomes 2; a load-more
                // returning nothing sets no more data and page stays 2.
                if (refresh) {
                    mGoldShopsModelList.clear();
                }

                if (shopListResponse != null && shopListResponse.getData() != null
                        && shopListResponse.getData().size() > 0) {
                    page++;
                    mGoldShopsModelList.addAll(shopListResponse.getData());
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }

                // An empty result leaves one placeholder shop with id "-1" in the list; mapClick
                // leaves it out.
                if (mGoldShopsModelList.size() == 0) {
                    GoldShopsModel goldModel = new GoldShopsModel();
                    goldModel.setId("-1");
                    mGoldShopsModelList.add(goldModel);
                    mLvShopList.setEmptyView(emptyView);
                }

                mGoldStoreHomeListAdapter.checkEmptyData();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgressDialog();
                mGoldStoreHomeListAdapter.checkEmptyData();
                ToastUtils.show(context, getString(R.string.no_network));
            }
        });
    }

    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the error tip reloads through the same onRefresh path as a pull.
            mRefreshLayout.autoRefresh();
        }
    };

    /**
     * Wraps the car-type label in the list header; a tap opens the vehicle picker, whose result is
     * handled in onActivityResult.
     */
    class CarTypeViewHolder {
        @BindView(R.id.tvCarType)
        TextView mTvCarType;

        CarTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tvCarType)
        public void tvCarTypeClick() {
            CarVehicleMaintainServiceActivity.launch(activity, CarVehicleMaintainServiceActivity.ACTION_CODE_CARTYPE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data for the picker's request code is used; brand comes from
        // the "carType" extra, the label is updated and the list reloads from page 1.
        if (requestCode == CarVehicleMaintainServiceActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                brand = data.getStringExtra("carType");
                mCarTypeViewHolder.mTvCarType.setText("精修车型:" + brand);
                refreshData();
            }
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Closes the screen when the back icon is tapped.
        finish();
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        GoldStoreListSearchActivity.launch(activity);
    }

    /**
     * Collects the loaded shops for the map, skipping any with an empty id or id "-1" or "0", so
     * the empty-list placeholder never reaches the map.
     */
    @OnClick(R.id.tv_right)
    public void mapClick() {
        GoldModel goldModel = new GoldModel();
        List<GoldShopsModel> goldShopsModels = new ArrayList<>();
        for (GoldShopsModel goldShopsModel : mGoldShopsModelList) {
            if (!TextUtils.isEmpty(goldShopsModel.getId()) && !"-1".equals(goldShopsModel.getId())
                    && !"0".equals(goldShopsModel.getId()))
                goldShopsModels.add(goldShopsModel);
        }
        goldModel.setListGoldShops(goldShopsModels);
        GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_GOLDSHOP);
    }
}
