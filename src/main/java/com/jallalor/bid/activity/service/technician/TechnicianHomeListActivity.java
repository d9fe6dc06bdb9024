/*
 * Shows a paged, filterable list of technicians inside a pull-to-refresh, load-more layout. The
 * list header holds a car type label and a filter bar, and a second filter bar is pinned over the
 * list while that header is scrolled away. initView binds views and builds the list, setListener
 * attaches refresh, scroll and filter callbacks to both bars, and initData fills the city, grade
 * and sort menus and then starts a refresh. Each filter choice stores its value in a field and
 * calls refreshData, which posts a request built from every current filter field. The response
 * handler uses the shared page and refresh fields to decide whether to clear the list or append to
 * it.
 */
package com.jallalor.bid.activity.service.technician;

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
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.technician.TechnicianHomeListAdapter;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.TechnicianHomeListResponse;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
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
 * 精修技师列表页面
 */

public class TechnicianHomeListActivity extends BaseWashActivity {
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.lvShopList)
    ListView mLvTechnician;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;

    /**
     * This is the list position scrolled to when a filter tab is tapped; initUi overwrites the
     * starting 4 with the index of the last header view.
     */
    private int filterViewPosition = 4;
    private HeaderFilterView headerFilterView;
    /**
     * This holds the tab index last tapped on either bar, or -1 before any tap.
     */
    private int filterPosition = -1;
    private FilterData filterData;
    private boolean isSmooth = false;
    /**
     * This is true while the header's filter bar is scrolled off the top, which is when the pinned
     * bar is shown.
     */
    private boolean isStickyTop = false;
    private String city = "";
    /**
     * Region holds a district chosen in the city menu, or empty when the city itself is chosen.
     * The local list named region in initData shadows this field.
     */
    private String region = "";
    //认证状态
    private String certifiedState = "";
    private String ordering = "";
    private String repairMode = "";
    private String brand = "";
    private String grade = "";
    /**
     * Page is the next page to request; it grows only after a response that brings rows.
     */
    private int page = 1;
    /**
     * Refresh tells the response handler to clear the list before adding rows, as opposed to
     * appending a further page.
     */
    private boolean refresh = true;

    /**
     * The adapter is given this same list, so the response handler changes it in place rather than
     * replacing it.
     */
    private List<GoldTechnicianModel> mGoldTechnicianModelList = new ArrayList<>();
    private TechnicianHomeListAdapter mTechnicianHomeListAdapter;
    private CarTypeViewHolder mCarTypeViewHolder;

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, TechnicianHomeListActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_gold_home_list);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        initUi();
        // Both permission callbacks are empty, so the list loads the same way whether location is
        // granted or not.
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mTvSearch.setText("搜索金粉技师");
        //顶部刷新控件
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60.0F);
        View header = LayoutInflater.from(TechnicianHomeListActivity.this).inflate(R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolder = new CarTypeViewHolder(header);
        // The header is added before setAdapter; older ListView versions reject addHeaderView
        // after an adapter is set.
        mLvTechnician.addHeaderView(header);

        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mLvTechnician);

        mRealFilterView.isShowService(true);
        mRealFilterView.isShowTechnianSelect(true);
        mRealFilterView.hideShopCategory(true);
        mRealFilterView.setTitleDropMenuVisable(false);

        headerFilterView.getFilterView().hideSelectItemLine();
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().isShowTechnianSelect(true);
        headerFilterView.getFilterView().hideShopCategory(true);
        headerFilterView.getFilterView().isShowService(true);

        filterData = new FilterData();
        // Both bars share one FilterData object, so the menu lists that initData fills in appear
        // in each bar.
        mRealFilterView.setFilterData(this, filterData);
        // The pinned bar starts out visible, and onScroll hides it again while the header bar is
        // still on screen.
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // This is the index of the last header view; with two headers it is 1, so tapping a tab
        // scrolls the header filter bar to the top.
        filterViewPosition = mLvTechnician.getHeaderViewsCount() - 1;
        mTechnicianHomeListAdapter = new TechnicianHomeListAdapter(this, mGoldTechnicianModelList);
        mLvTechnician.setAdapter(mTechnicianHomeListAdapter);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mLvTechnician.setOnScrollListener(mOnSmoothScrollListener);
        mTechnicianHomeListAdapter.setOnItemClickListener(mOnItemClickListener);

        // Both bars get the same listener objects, so a choice made in either bar updates the same
        // fields and triggers the same reload.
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
        city = mSharedFileUtils.getShopsCity();
        // The return value is discarded here; the request reads this value again itself when it is
        // built.
        mSharedFileUtils.getMineAddressLatLon();
        // The city menu lists the city first, followed by its districts when the database knows
        // the city's region key. The city-click handler relies on this order.
        List<String> region = new ArrayList<>();
        region.add(city);
        DBManager dbManager = new DBManager(this);
        City manageCity = dbManager.locationCity(city);
        if (null != manageCity && !TextUtils.isEmpty(manageCity.getCitysortregion())) {
            region.addAll(dbManager.getPartRegion(manageCity.getCitysortregion()));
        }
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        filterData.setCity(region);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.technian_list)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite_technician)));
        showProgressDialog(null, "加载中");
        // autoRefresh runs the pull header's refresh, whose onRefresh callback below loads page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Resetting page and refresh makes the response replace the list. The progress dialog is shown
     * because filter changes do not go through the pull header.
     */
    private void refreshData() {
        refresh = true;
        page = 1;
        showProgressDialog(null, "加载中");
        getTechnicianListInBackground();
    }

    /**
     * 获取技师列表
     */
    private void getTechnicianListInBackground() {
        // The city argument is read again from stored settings rather than from the city field, so
        // choosing a city in the menu does not change it. Every other filter field and page are
        // passed as they stand.
        RequestParams params = ParamsPostData.paramsGoldTechnichian("ims.bid.technicianList", mSharedFileUtils.getShopsCity(),
                page + "", "", region, ordering, mSharedFileUtils.getMineAddressLatLon(), grade, certifiedState, brand, repairMode);
        getNetContent(params);
    }

    public void getNetContent(RequestParams params_posts) {
        AsyncHttpClient client = com.jallalor.bid.helper.HttpClientHelper.getClient();
        client.setTimeout(60);
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://api-service.example/v1/", params_posts, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A response can arrive after the activity has closed; returning early keeps it
                // from touching the views then.
                if (isFinishing()) {
                    return;
                }
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgressDialog();

                String str = new String(responseBody);

                TechnicianHomeListResponse technicianHomeListResponse = new Gson().fromJson(str, TechnicianHomeListResponse.class);
                // For example, a refresh with 10 rows clears the list, adds 10 and sets page to 2.
                // The next load-more appends page 2's rows and moves page to 3.
                if (refresh) {
                    mGoldTechnicianModelList.clear();
                }
                if (technicianHomeListResponse != null && technicianHomeListResponse.getData() != null && technicianHomeListResponse.getData().size() > 0) {
                    page++;
                    mGoldTechnicianModelList.addAll(technicianHomeListResponse.getData());
                } else {
                    // An empty or missing result stops further load-more, and page keeps its
                    // value.
                    mRefreshLayout.setNoMoreData(true);
                }
                // When nothing at all was loaded, a single placeholder whose nickname is "-1"
                // keeps the list from being empty. Its id is never set here.
                if (mGoldTechnicianModelList.size() == 0) {
                    GoldTechnicianModel goldTechnicianModel = new GoldTechnicianModel();
                    goldTechnicianModel.setNickName("-1");
                    mGoldTechnicianModelList.add(goldTechnicianModel);
                }
                mTechnicianHomeListAdapter.checkEmptyData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the list and page are left unchanged, so the next load-more asks for
                // the same page again.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                mTechnicianHomeListAdapter.checkEmptyData();
                ToastUtils.show(context, getString(R.string.no_network));
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        TechnicianListSearchActivity.launch(activity);
    }

    @OnClick(R.id.tv_right)
    public void mapClick() {
        GoldModel goldModel = new GoldModel();

        // Only entries with a real id reach the map. This drops the "-1" placeholder and any entry
        // whose id is empty or "0".
        List<GoldTechnicianModel> validList = new ArrayList<>();
        for (GoldTechnicianModel m : mGoldTechnicianModelList) {
            if (!TextUtils.isEmpty(m.getId()) && !"-1".equals(m.getId()) && !"0".equals(m.getId())) {
                validList.add(m);
            }
        }

        goldModel.setListGoldTechnician(validList);
        GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_TECHNICIAN);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the car type picker's result is handled; every other request code is ignored.
        switch (requestCode) {
            case CarVehicleMaintainServiceActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The chosen brand becomes a request filter and is shown on the header
                        // label. A null data intent or a cancelled result changes nothing.
                        brand = data.getStringExtra("carType");
                        mCarTypeViewHolder.mTvCarType.setText("精修车型:" + brand);
                        refreshData();
                    }
                }
                break;
        }
    }

    /**
     * onRefresh starts again from page 1. onLoadMore keeps page, which the last successful
     * response already advanced, and appends to the list.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            getTechnicianListInBackground();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            getTechnicianListInBackground();
        }
    };

    //滚动事件的处理
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // The header bar counts as gone once its top is above the list or the first row
                // (the car type header) has scrolled out. The pinned bar then takes its place.
                if (headerFilterView.getTop() < 0 || firstVisibleItem > 0) {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                } else {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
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
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    private TechnicianHomeListAdapter.OnItemClickListener mOnItemClickListener = new TechnicianHomeListAdapter.OnItemClickListener() {
        @Override
        public void onClick(GoldTechnicianModel goldTechnicianModel) {
            GoldTechnicianDetailFragment goldTechnicianDetailFragment = new GoldTechnicianDetailFragment();
            // The detail screen is opened with a new fragment and the technician's id.
            GoldTechDetailActivity.launch(activity, goldTechnicianDetailFragment, goldTechnicianModel.getId());
        }
    };

    /**
     * 选择城市点击
     */
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String str, int filterViewPosition) {
            headerFilterView.getFilterView().setCityText(str);
            // Position 0 is the city itself, because initData put it first, so choosing it clears
            // region. For example, with [city, A, B], picking A at 1 sets region to A and leaves
            // city as it is.
            if (filterViewPosition == 0) {
                city = str;
                region = "";
            } else {
                region = str;
            }
            refreshData();
        }
    };
    /**
     * 技师等级选择
     */
    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String str, int filterViewPosition) {
            // The chosen description gives both the grade code sent in requests and the short
            // label shown on both bars.
            grade = TechnianGrade.GRADE_1.descToGrade(str);
            String gradeStrFilter = TechnianGrade.GRADE_1.descToShortDesc(str);
            headerFilterView.getFilterView().setTypeText(gradeStrFilter);
            mRealFilterView.setTypeText(gradeStrFilter);
            refreshData();
        }
    };

    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String str, int filterViewPosition) {
            // This sort option needs location permission. If it is denied, the label, ordering and
            // list all stay as they were, and no request is sent.
            if (str.equals(context.getString(R.string.maintain_service_filter_composite_1))) {//附近
                String[] per = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, per, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantResults) {
                        headerFilterView.getFilterView().setCompreText(str);
                        ordering = LogicUtils.getMaintainServiceCompre(context, str);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(str);
                ordering = LogicUtils.getMaintainServiceCompre(context, str);
                refreshData();
            }
        }
    };
    /**
     * 筛选
     */
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> key, int filterViewPosition) {
            // HashMap.get returns null for an absent key, so an option missing from the map sends
            // null for that filter.
            certifiedState = key.get("actionAuth");
            repairMode = key.get("actionService");
            refreshData();
        }
    };

    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int pos) {
            filterPosition = pos;
            // The pinned bar opens the tapped menu while the list scrolls the header filter bar to
            // the top with a zero pixel offset.
            mRealFilterView.show(pos);
            mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.
                    dip2px(context, 0));
        }
    };

    /**
     * The holder is an inner class so its click handler can use the activity. It is bound to the
     * inflated header view rather than to the activity layout.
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
}
