/*
 * Shows a paged, filterable list of gold stores and lets a logged-in user book a free check at
 * one. A choice in either the header filter bar or the sticky copy above the list updates the
 * query fields and calls autoRefresh. Its onRefresh resets the page to 1 and calls getGoldShops,
 * while onLoadMore asks for the current page. Replies replace or extend mGoldShopsModels, and a
 * single row with id "-1" marks an empty list. initView builds the views and the adapter, which
 * setListener and initData then use, so initView must run first.
 */
package com.jallalor.bid.fragment.freedetection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.adapter.detection.GoldStoreDetectionAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoldStoreDetectionFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    @BindView(R.id.pull_refresh_list)
    ListView mListView;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;

    private GoldStoreDetectionAdapter mGoldStoreDetectionAdapter;
    /**
     * The list handed to the adapter in initUi. getGoldShops clears and fills this same object in
     * place, then calls checkEmptyData so the list view redraws.
     */
    private List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();

    /**
     * Current query values. city and region come from the city menu, ording from the sort menu,
     * category from the type menu, and level and certifiefState from the filter menu; every
     * refresh sends all of them together.
     */
    private String city;
    private String region;
    private String ording;
    private String level;
    private String category;
    private String certifiefState;
    /**
     * The shop's opening window, filled by initAppointTime and read by onDateTimePicker. Both
     * hours at 0 means no time limit.
     */
    private int startHour, endHour;
    private int startMinute , endMinute ;
    private FilterData filterData;
    private HeaderFilterView headerFilterView;
    /**
     * Never changed from 0 in this class; it is the dp offset used by every scroll back to the top
     * of the list.
     */
    private int titleViewHeight = 0;
    private boolean isStickyTop = false;//是不是到顶端了，用于控制 realFilterView 是否显示
    /**
     * When this is true and the sticky bar is showing, onScroll opens the menu at filterPosition
     * once and then clears the flag.
     */
    private boolean isSmooth = false;
    private int filterPosition = -1;//记录点击的筛选按钮位置
    /**
     * Scroll target for onFilterClick. initUi resets it to the index of the last list header once
     * the headers are added.
     */
    private int filterViewPosition = 4;
    /**
     * Next page to request: reset to 1 on refresh and raised by one after each page that returns
     * rows.
     */
    private int statusPage = 1;
    /**
     * Built on the first navigation click and reused for every click after that.
     */
    private SelectNavPopupWindow2 menuWindow;

    @Override
    @SuppressLint("InflateParams")
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View middleView = inflater.inflate(R.layout.frag_gold_store_detection, null);
        ButterKnife.bind(this, middleView);
        initUi();
        return middleView;
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        // The intro header is added only while this flag reads true, and the flag is written false
        // right away, so later visits skip the intro.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK",true)){
            mSharedFileUtils.putBoolean("IS_FIRST_FREECHECK",false);
            View view = LayoutInflater.from(activity).inflate(R.layout.header_view_detection,null);
            AlignTextView tvDesc = (AlignTextView) view.findViewById(R.id.tvDesc);
            tvDesc.setText(activity.getResources().getString(R.string.goldstore_detection_desc));
            mListView.addHeaderView(view);
        }


        // headerFilterView sits in the list and scrolls with it, while realFilterView is the fixed
        // copy that onScroll shows once the header leaves view. Both get the same FilterData
        // object, so the menus filled in initData appear in both bars.
        headerFilterView = new HeaderFilterView(activity);
        headerFilterView.fillView(new Object(), mListView);
        //去除按钮中间的线条和下拉箭头
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();

        filterData = new FilterData();

        realFilterView.setFilterData(activity, filterData);
        realFilterView.setVisibility(View.VISIBLE);
        realFilterView.setTitleDropMenuVisable(false);

        headerFilterView.getFilterView().setFilterData(activity, filterData);
        // This runs after all headers are in place, so it gives the position of the last header
        // row.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;

        // setListener attaches its click listener to this adapter, so it depends on this line
        // having run.
        mGoldStoreDetectionAdapter = new GoldStoreDetectionAdapter(activity, mGoldShopsModels);
        mListView.setAdapter(mGoldStoreDetectionAdapter);
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener(){
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh restarts paging. The true flag makes getGoldShops clear the old rows once
            // the reply arrives.
            statusPage = 1;
            getGoldShops(city, region, ording,mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState,statusPage + "",true);
        }
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Asks for statusPage as it stands, which onNext raised after the last page that had
            // rows. For example, after a refresh that returned rows, this requests page 2.
            getGoldShops(city, region, ording,mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState,statusPage + "",false);

        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {

        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            try {
                // The sticky bar stays hidden only while the first row is on screen and the header
                // filter bar's top has not moved above the list. Any further scroll shows the bar.
                if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                    realFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    //记录看见了吸顶条
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                realFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    /**
     * 城市选择点击
     */
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String content, int position) {
            headerFilterView.getFilterView().setCityText(content);
            // Position 0 is the city itself, because initData puts it first in the city list.
            // Choosing it sets city and clears region; any other position is a district, which
            // sets region and leaves city unchanged.
            if (position == 0){
                city = content;
                region = "";
            }else {
                region = content;
            }
            // Each menu choice scrolls back to the top and calls autoRefresh, which runs onRefresh
            // with the updated field values.
            mListView.smoothScrollToPositionFromTop(0,
                    DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    /**
     * 服务类型点击
     */
    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String content, int position) {
            headerFilterView.getFilterView().setTypeText(content);
            // The shown label is mapped to the category value the query expects.
            category = LogicUtils.getMaintainServiceCategory(context, content);

            mListView.smoothScrollToPositionFromTop(0,
                    DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    /**
     * 综合排序点击
     */
    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String content, int position) {
            // Only the option matching maintain_service_filter_composite_1 needs location
            // permission. Its sort change and refresh run only after the permission is granted; a
            // denial leaves the previous sort and list as they were.
            if (content.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(content);
                        ording = LogicUtils.getMaintainServiceCompre(context, content);

                        mListView.smoothScrollToPositionFromTop(0,
                                DensityUtil.dip2px(context, titleViewHeight));
                        mJbtRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                    }
                });

            } else {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);

                mListView.smoothScrollToPositionFromTop(0,
                        DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }


        }
    };
    /**
     * 筛选点击
     */
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> content, int position) {
            // HashMap.get returns null for a missing key, and that null is passed to the query as
            // is.
            level = content.get("actionCategory");
            certifiefState = content.get("actionAuth");

            mListView.smoothScrollToPositionFromTop(0,
                    DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    /**
     * 下拉选择中初始位置和点击空白时隐藏下拉部分
     */
    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            // Closing the dropdown hides the sticky bar; onScroll shows it again on the next
            // scroll past the header.
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * 筛选按钮点击监听切换
     */
    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {
            // While the first-visit flag still reads true, the chosen position is saved and the
            // list scrolls to the filter header before the menu opens. Otherwise the sticky bar is
            // shown and the menu opens at once. initUi writes this flag false on the first visit.
            if (mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK",true)){
                filterPosition = position;
                realFilterView.show(position);
                mListView.smoothScrollToPositionFromTop(filterViewPosition,
                        DensityUtil.dip2px(context, titleViewHeight));

            }else {
                isStickyTop = true;
                realFilterView.setVisibility(View.VISIBLE);
                isSmooth = false;
                realFilterView.show(position);
            }
        }
    };


    @Override
    public void setListener() {
        // Uses mGoldStoreDetectionAdapter and headerFilterView, so initUi must have run before
        // this.
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreDetectionAdapter.setOnItemClickListener(mOnItemClickListener);
        // Both filter bars share one set of listeners, so a choice in either updates the same
        // fields and header text. Only realFilterView gets the hide listener.
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);

        realFilterView.setOnFilterClickListener(mOnFilterClickListener);
        realFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        realFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        realFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        realFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The city list starts with the saved city, followed by its districts from the local
        // database. If the database has no match or no sort region, only the city is offered.
        city = mSharedFileUtils.getShopsCity();
        List<String> cityList = new ArrayList<>();
        cityList.add(city);

        DBManager dbManager = new DBManager(activity);
        City mCity = dbManager.locationCity(city);
        if (mCity != null && !TextUtils.isEmpty(mCity.getCitysortregion())) {
            List<String> list = dbManager.getPartRegion(mCity.getCitysortregion());
            cityList.addAll(list);
        }

        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        filterData.setCity(cityList);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));

        // First load: autoRefresh runs onRefresh, which fetches page 1.
        mJbtRefreshLayout.autoRefresh();
    }

    /**
     * 获取黄金门店
     *
     * @param city   城市
     * @param districts 区域
     * @param currentPage 页码
     * @param isRefresh 是否刷新（清空已有数据）
     */
    public void getGoldShops(String city,String districts, String ording, String mineAddressLatLon, String level,String category, String certifiefState ,String currentPage,final boolean isRefresh) {

        // Several query arguments are fixed to null and one flag to true. Results are observed on
        // the main thread, so the handlers below can update the list and the refresh layout.
        getModel()
                .getGoldShops(city, null,districts, ording, mineAddressLatLon, level, category,null,certifiefState, null, true, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoldShopsModelParent>(this,null,false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both finish calls run whether a refresh or a load-more started the
                        // request, so neither indicator is left spinning.
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // On error the rows already loaded stay. Only an empty list gets the id
                        // "-1" row, which lets the adapter show its empty page.
                        if (mGoldShopsModels.size() == 0){
                            //处理空白页
                            GoldShopsModel mGoldShopsModel = new GoldShopsModel();
                            mGoldShopsModel.setId("-1");
                            mGoldShopsModels.add(mGoldShopsModel);
                            mGoldStoreDetectionAdapter.checkEmptyData();
                        }
                    }

                    @Override
                    public void onNext(GoldShopsModelParent mGoldShopsModelParent) {
                        super.onNext(mGoldShopsModelParent);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // The old rows are cleared only when the reply arrives, so they stay on
                        // screen while a refresh is in progress.
                        if (isRefresh) {
                            mGoldShopsModels.clear();
                        }
                        // Only a result of "10000" with at least one row adds data and moves
                        // statusPage on. An empty page or any other result sets no more data,
                        // which stops further load-more calls.
                        if (null != mGoldShopsModelParent && "10000".equals(mGoldShopsModelParent.getResult())) {
                            if (mGoldShopsModelParent.getData() != null && mGoldShopsModelParent.getData().size() > 0) {
                                statusPage++;
                                mGoldShopsModels.addAll(mGoldShopsModelParent.getData());
                            } else {
                                mJbtRefreshLayout.setNoMoreData(true);
                            }
                        } else {
                             mJbtRefreshLayout.setNoMoreData(true);
                        }
                        // After this check the adapter has at least one row: the id "-1" row when
                        // nothing was loaded.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel mGoldShopsModel = new GoldShopsModel();
                            mGoldShopsModel.setId("-1");
                            mGoldShopsModels.add(mGoldShopsModel);
                        }
                        mGoldStoreDetectionAdapter.checkEmptyData();
                    }
                });
    }

    /**
     * Sends the booking built in onDateTimePicked. Both outcomes close the progress dialog opened
     * there; a result other than "10000" shows the server's message instead of the success toast.
     */
    private void goldStoreFreeChck(HashMap<String,Object> bodyMap) {

        getModel()
                .goldStoreFreeChck(bodyMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this,null,false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        dismissProgressDialog();
                        if ("10000".equals(baseBean.getResult())) {
                            showToast("您已预约成功");
                        }else {
                            showToast(baseBean.getMessage());
                        }
                    }
                });
    }

    private GoldStoreDetectionAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreDetectionAdapter.OnItemClickListener() {

        @Override
        public void onNavigationClick(GoldShopsModel mGoldShopsModel) {
            String gps = mGoldShopsModel.getGps();//经纬度
            // The shop's gps is split on a comma into two parts, used in order as the popup's
            // coordinates. An empty value or one without a comma opens nothing.
            if (TextUtils.isEmpty(gps)) {
                return;
            }
            String[] split = gps.split(",");
            if (split.length < 2) {
                return;
            }
            // The popup is built with the first clicked shop's coordinates. updateLatLon then sets
            // the current shop's coordinates before each show.
            if (menuWindow == null) {
                menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
            }
            menuWindow.updateLatLon(split[0], split[1]);
            menuWindow.showAtLocation(mJbtRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(GoldShopsModel mGoldShopsModel) {
            CommonUtils.phoneRelate(context, mGoldShopsModel.getTel());
        }

        @Override
        public void onPointmentClick(GoldShopsModel mGoldShopsModel) {
            // Booking needs a logged-in user. initAppointTime must run before onDateTimePicker,
            // because the picker reads the hour and minute fields it sets.
            if (LoginUtil.isLoginSuccessUser(activity, true)){
                //预约时间
                initAppointTime(mGoldShopsModel.getShop_hours());
                onDateTimePicker(mGoldShopsModel);
            }

        }

        @Override
        public void onAllItemClick(GoldShopsModel mGoldShopsModel) {
            // The id is turned into a String by appending it to an empty string.
            GoldStoreActivity.launch(activity, mGoldShopsModel.getId() + "");
        }
    };

    /**
     * 获取当前列表中的有效数据
     *
     * @return
     */
    public List<GoldShopsModel> getGoldShopsModelList() {
        // Returns a new list without the id "-1" empty-page row or rows with an empty id, so
        // callers see only real shops; mGoldShopsModels itself is left as it is.
        List<GoldShopsModel> mList = new ArrayList<>();
        for (GoldShopsModel model : mGoldShopsModels) {
            if (!"-1".equals(model.getId()) && !TextUtils.isEmpty(model.getId()))//去掉无数据页面的条目
                mList.add(model);
        }
        return mList;
    }
    /**
     * Parses shop hours given as "HH:mm-HH:mm", e.g. "08:30-18:00" gives 8:30 to 18:00. If the
     * start hour is not before the end hour, both hours are set to 0, which onDateTimePicker reads
     * as "no time limit". Input in any other shape also leaves all four fields at 0.
     */
    private void initAppointTime(String time){
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split("-");
            if (split.length == 2) {
                String[] start = split[0].split(":");//开始时间
                String[] end = split[1].split(":");//结束时间

                if (start.length == 2 && end.length == 2){

                    // The minutes stay at 0 here, as they were reset at the start of this call.
                    if(Integer.parseInt(start[0]) >= Integer.parseInt(end[0])){
                        // Only the hours are compared. For example, "08:30-08:45" has equal hours,
                        // so both stay 0 and the picker gets no limit.
                        startHour = 0;
                        endHour = 0;
                    }else {
                        startHour = Integer.parseInt(start[0]);
                        endHour = Integer.parseInt(end[0]);
                        startMinute = Integer.parseInt(start[1]);
                        endMinute = Integer.parseInt(end[1]);
                    }
                }

            }
        }
    }
    /**
     * Opens a date-time picker spanning the current year and the next, limited to the shop's hours
     * unless both hours are 0. Picking a time sends the booking for this shop.
     */
    public void onDateTimePicker(final GoldShopsModel mGoldShopsModel) {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        //设置时间限制
        if (startHour == 0 && endHour == 0 ){
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.YEAR) + 1,startHour,startMinute,endHour,endMinute);
        }else{
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.YEAR) + 1,startHour,startMinute,endHour,endMinute);
            picker.setLimitTime(true);
        }
        CommonUtils.showShopsTimeLitmit(picker,startHour,startMinute,endHour,endMinute);
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black), getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker's strings are joined as year-month-day hour:minute; for example, hour
                // "14" and minute "30" end as "14:30".
                String appointTime = year + "-" + month+ "-" + day + " " +hour + ":" +minute;

                // A capacity of 8 covers the six keys at most that are put below. vehicle is sent
                // only when a vehicle message is saved.
                HashMap<String,Object> map = new HashMap<>(8);
                map.put("guid",mSharedFileUtils.getGuid());
                map.put("businessId",mGoldShopsModel.getId());
                map.put("userName",user);
                map.put("appointment",appointTime);
                map.put("tel",SharedFileUtils.getUserInfo().getTelephone());
                if ( null !=  SharedFileUtils.getVehicleMessage()){
                    map.put("vehicle",SharedFileUtils.getVehicleMessage().getVehicleName());
                }

                // goldStoreFreeChck closes this dialog in both its error and success handlers.
                showProgressDialog(null, "正在预约");
                goldStoreFreeChck(map);
            }
        });
        picker.show();
    }

}
