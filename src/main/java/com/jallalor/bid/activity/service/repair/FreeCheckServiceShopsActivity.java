/*
 * Lists shops fetched page by page from getGoldShops, filtered by city or region, category,
 * ordering, level and certification, and lets the user book one of them at a chosen time. The
 * intent extra "freecheckshop" picks the mode: 0 reads a RepairFreeCheck and publishes a bidding
 * request, while 1 and 2 read a fault id and an old business id and call getAgainFreeCheck
 * instead. Two FilterView instances share the filter fields: one is filled into a list header, and
 * the other is shown outside the list once that header scrolls away. Every selection calls
 * autoRefresh, which reloads page 1 through the refresh listener. Booking in mode 0 encodes any
 * images to Base64, uploads them one at a time, then publishes, and a Handler message leaves the
 * screen after the success dialog.
 */
package com.jallalor.bid.activity.service.repair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.BidServiceListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.FreeCheckAdapter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 免费检测
 */

public class FreeCheckServiceShopsActivity extends BaseWashActivity implements DtcEnterOnclickToBiddingRecord {
    /**
     * Bundle keys written by launch and read in initView. FROM_CODE decides where a successful
     * booking leads, SERVICE_MOUDLE is the module passed on to the service list, and FREE_CHECK
     * carries the RepairFreeCheck.
     */
    public static final String FROM_CODE = "fromCode";
    public static final String SERVICE_MOUDLE = "serviceMoudle";
    public static final String FREE_CHECK = "freecheck";
    /**
     * Shop list. initView may add a one-time intro header, and the header filter view is filled
     * into it, so data rows come after the header views.
     */
    @ViewInject(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    @ViewInject(R.id.tvMainTainTitle)
    private TextView tvMainTainTitle;
    /**
     * Filter bar outside the list. It is hidden at start and made visible by onScroll once the
     * in-list header filter leaves the top, or at once by a header filter tap.
     */
    @ViewInject(R.id.real_filterView)
    FilterView realFilterView;
    @ViewInject(R.id.linearMaintainRight)
    private LinearLayout linearMaintainRight;
    /**
     * Backing list of the adapter. Refresh clears and refills it and load more appends to it. An
     * entry with id "-1" is added whenever it would otherwise be empty, and that placeholder is
     * filtered out again before shops go to the map.
     */
    List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();
    private FreeCheckAdapter mFreeCheckAdapter;
    /**
     * Index of the header row that holds the filter, which filter taps scroll to. The initial 4 is
     * replaced in initView by the index of the last header view.
     */
    private int filterViewPosition = 4;
    private Activity mActivity;
    private HeaderFilterView headerFilterView;
    private FilterData filterData;
    /**
     * Next page to request. It is reset to 1 on refresh and increased only when a successful
     * response brings at least one shop. Example: a refresh that returns shops sets it to 2, so
     * the next load more asks for page "2".
     */
    private int statusPage = 1;
    @ViewInject(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    /**
     * Never assigned after this initializer in this class, so every smoothScrollToPositionFromTop
     * call passes DensityUtil.dip2px of 0 as its offset.
     */
    private int titleViewHeight = 0;
    private RepairFreeCheck mRepairFreeCheck;
    @ViewInject(R.id.bnCommitFreeCheck)
    private Button bnCommitFreeCheck;
    /**
     * onScroll sets isStickyTop to true while the header filter is off its top position. isSmooth
     * marks a header filter tap that scrolls first and opens the panel later. filterPosition is
     * the panel to open once both flags are true.
     */
    private boolean isStickyTop = false;
    private boolean isSmooth = false;
    private int filterPosition = -1;
    /**
     * Query parameters passed to getGoldShops. city comes from the saved shops city and ording
     * from initView. The others stay null until a filter selection sets them, and region becomes
     * "" when the whole-city row is picked.
     */
    private String city, region, ording, level, category, certifiefState;
    private String modelNum;
    private List<String> listCity;
    /**
     * Mode from the "freecheckshop" extra, 0 when the extra is missing. It decides which extras
     * initView reads, which action code the map screen gets, and which request a picked time
     * sends.
     */
    private int switchActivity;
    private String faultId, oldBusinessId;
    /**
     * Opening hours of the shop last tapped, filled by initAppointTime. When both hours are 0,
     * onDateTimePicker applies no time limit.
     */
    private int startMinute;
    private int endMinute;
    private int startHour = 0;
    private int endHour = 0;
    private DBManager dbManager;

    /*跳转本页面
     */
    public static void launch(Activity context, int fromCode, int serviceMoudle, RepairFreeCheck repairFreeCheck) {
        // launch does not set "freecheckshop", so a screen started here always runs in mode 0, and
        // initView reads FREE_CHECK from this bundle.
        final Intent intent = new Intent(context, FreeCheckServiceShopsActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putInt(SERVICE_MOUDLE, serviceMoudle);
        bundle.putSerializable(FREE_CHECK, repairFreeCheck);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    /**
     * A fromCode of 0 makes a successful booking return RESULT_OK and finish. Any other value
     * opens BidServiceListActivity for serviceMoudle. initView reads both only in mode 0; in the
     * other modes fromCode keeps the int default 0.
     */
    public int fromCode;
    public int serviceMoudle;
    /**
     * Taken from mRepairFreeCheck in mode 0 and left null in modes 1 and 2. commitFreeCheck reads
     * it, and a picked time writes the appointment time and shop into its service content.
     */
    private RepairBiddingRequest repairBiddingRequest;

    /**
     * The call order matters. dbManager must exist before initCity, which fills listCity for
     * initDataCurrent, which builds filterData for initView. initView then creates
     * headerFilterView and the adapter that initListener and initDataCurrentMaintian use. In mode
     * 0 the FREE_CHECK extra must be present, because getRepairBiddingRequest is called on it
     * without a null check.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_service);
        dbManager = new DBManager(this);
        x.view().inject(this);
        // Modes 1 and 2 run identical branches. Both hide the commit button, so a booking can only
        // start from a time picked on a shop row.
        switchActivity = getIntent().getIntExtra("freecheckshop", 0);
        if (switchActivity == 0) {//免费预约
            mRepairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra(FREE_CHECK);
            repairBiddingRequest = mRepairFreeCheck.getRepairBiddingRequest();
            bnCommitFreeCheck.setVisibility(View.VISIBLE);
            fromCode = getIntent().getIntExtra(FROM_CODE, 0);
            serviceMoudle = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        } else if (switchActivity == 1) {//重新诊断，再次预约
            bnCommitFreeCheck.setVisibility(View.GONE);
            faultId = getIntent().getStringExtra("fault_id");
            oldBusinessId = getIntent().getStringExtra("old_business_id");
        } else if (switchActivity == 2) {
            bnCommitFreeCheck.setVisibility(View.GONE);
            faultId = getIntent().getStringExtra("fault_id");
            oldBusinessId = getIntent().getStringExtra("old_business_id");
        }
        initCity();
        initDataCurrent();
        initView();
        initListener();
        initDataCurrentMaintian();
    }

    /**
     * Sets up the refresh header, title bar, filters and adapter. The intro header is added only
     * while the "IS_FIRST_" preference is true, and the flag is stored as false right after, so
     * later openings show the list without it.
     */
    @SuppressLint("InflateParams")
    private void initView() {
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        mActivity = this;
        // Default ordering sent with every request until a composite filter choice replaces it.
        ording = "fans_age" + " desc";
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBAMainTainRight(R.drawable.map_icon);
        setBARightMaintainListener();
        setBALeftMaintainListener();
        tvMainTainTitle.setText(context.getString(R.string.title_free_check_shops));
        if (mSharedFileUtils.getBoolean("IS_FIRST_" + FreeCheckServiceShopsActivity.class.getSimpleName(), true)) {
            View view = LayoutInflater.from(this).inflate(R.layout.headview_listview_free_check, null);
            smoothListView.addHeaderView(view, null, true);
            mSharedFileUtils.putBoolean("IS_FIRST_" + FreeCheckServiceShopsActivity.class.getSimpleName(), false);
        }
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setTitleDropMenuVisable(false);
        realFilterView.setVisibility(View.GONE);
        // Read after fillView, so it is the index of the last header view present at this point.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // The adapter receives this activity as its DtcEnterOnclickToBiddingRecord, whose callback
        // is onclickDtcBiddingRecord.
        mFreeCheckAdapter = new FreeCheckAdapter(context, mGoldShopsModels, this);
        smoothListView.setAdapter(mFreeCheckAdapter);
    }

    /**
     * Hooks up refresh and load more, the map and commit click targets, and the hide callback of
     * the outer filter.
     */
    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        linearMaintainRight.setOnClickListener(this);
        bnCommitFreeCheck.setOnClickListener(this);

        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);

    }

    /**
     * autoRefresh runs onRefresh of mSimpleMultiPurposeListener, so the first request asks for
     * page 1 and replaces any cached rows with the response.
     */
    @Override
    public void initData() {
        mJbtRefreshLayout.autoRefresh();
    }

    /**
     * Builds the city filter list: the saved city first, then the regions that DBManager returns
     * for it. The city click listeners rely on this order and treat position 0 as the whole city
     * and any other position as a region. If the city is not found or has no sort region, the list
     * holds only the city.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        listCity = new ArrayList<>();
        listCity.add(city);
        final City mCurrentCity = dbManager.locationCity(city);
        if (mCurrentCity != null && !TextUtils.isEmpty(mCurrentCity.getCitysortregion())) {
            final List<String> listRegion = dbManager.getPartRegion(mCurrentCity.getCitysortregion());
            listCity.addAll(listRegion);
        }
    }

    /**
     * Filter data for the outer FilterView: the cities from initCity, plus the category and
     * composite options from string arrays.
     */
    private void initDataCurrent() {
        mActivity = this;
        filterData = new FilterData();
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));
    }

    /**
     * Both filter views get matching listeners that update the shared filter fields and refresh.
     * The outer view's listeners also scroll the list back to its first row first. In both cases
     * the labels are written to the header filter view.
     */
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        realFilterView.setCityText(city);

        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // If the intro flag is already false, the outer filter opens this panel at once.
                // Otherwise the list scrolls the header filter to the top, and onScroll opens the
                // panel once the outer filter becomes visible, guided by isSmooth.
                filterPosition = position;
                isSmooth = true;
                if (!mSharedFileUtils.getBoolean("IS_FIRST_" + FreeCheckServiceShopsActivity.class.getSimpleName(), true)) {
                    isSmooth = false;
                    realFilterView.setVisibility(View.VISIBLE);
                    realFilterView.show(position);
                } else {
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
                }
            }
        });

        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String cityAndRegion, int positon) {
                headerFilterView.getFilterView().setCityText(cityAndRegion);
                // Example: with listCity [city, regionA, regionB], tapping position 0 sets city
                // and clears region. Tapping position 2 keeps city and sets region to regionB.
                if (positon == 0) {
                    city = cityAndRegion;
                    region = "";
                } else {
                    region = cityAndRegion;
                }
                mJbtRefreshLayout.autoRefresh();
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String type, int position) {
                headerFilterView.getFilterView().setTypeText(type);
                category = LogicUtils.getMaintainServiceCategory(context, type);
                mJbtRefreshLayout.autoRefresh();
            }
        });

        headerFilterView.getFilterView().setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String compre, int position) {
                // This composite option needs location permission. On denial onFailed does
                // nothing, so the label and ording keep their old values and no refresh happens.
                if (compre.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                    final String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                            headerFilterView.getFilterView().setCompreText(compre);
                            ording = LogicUtils.getMaintainServiceCompre(context, compre);
                            mJbtRefreshLayout.autoRefresh();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

                        }
                    });
                } else {
                    headerFilterView.getFilterView().setCompreText(compre);
                    ording = LogicUtils.getMaintainServiceCompre(context, compre);
                    mJbtRefreshLayout.autoRefresh();
                }
            }
        });

        headerFilterView.getFilterView().setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> hashMap, int position) {
                // HashMap.get returns null for a missing key, which clears level or certifiefState
                // for the next request.
                level = hashMap.get("actionCategory");
                certifiefState = hashMap.get("actionAuth");
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                // Opens the panel and scrolls the header filter row to the top together.
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String cityAndRegion, int positon) {
                headerFilterView.getFilterView().setCityText(cityAndRegion);
                if (positon == 0) {
                    city = cityAndRegion;
                    region = "";
                } else {
                    region = cityAndRegion;
                }
                // Scrolls back to the first row so the refreshed results are seen from their
                // start.
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));

                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String type, int position) {
                headerFilterView.getFilterView().setTypeText(type);
                category = LogicUtils.getMaintainServiceCategory(context, type);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String compre, int position) {
                if (compre.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                    final String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                            headerFilterView.getFilterView().setCompreText(compre);
                            ording = LogicUtils.getMaintainServiceCompre(context, compre);
                            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                            mJbtRefreshLayout.autoRefresh();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

                        }
                    });
                } else {
                    headerFilterView.getFilterView().setCompreText(compre);
                    ording = LogicUtils.getMaintainServiceCompre(context, compre);
                    smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                    mJbtRefreshLayout.autoRefresh();
                }
            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> hashMap, int position) {
                level = hashMap.get("actionCategory");
                certifiefState = hashMap.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // The header filter counts as in place only while its top is not above the
                    // list and the first visible row is 0. In that case the outer copy is hidden;
                    // otherwise it is shown. An exception here is printed and ignored, which
                    // leaves isStickyTop at its last value.
                    if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishes a header filter tap: when scrolling first makes the outer filter
                // visible, the chosen panel opens once and isSmooth is cleared.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onSmoothScrolling(View view) {

            }
        });

        // A row tap opens the shop detail screen for that shop's id.
        mFreeCheckAdapter.setOnItemClickListener(new FreeCheckAdapter.OnItemClickListener() {
            @Override
            public void onClick(GoldShopsModel mGoldShopsModel) {
                gotoGoldShopsDetail(mGoldShopsModel);
            }
        });

    }

    /**
     * Shows cached shops before the first response arrives, and they stay until a refresh response
     * clears the list. The cache is read under the class name, while the save in getGoldShops uses
     * TAG as its key.
     */
    private void initDataCurrentMaintian() {
        GoldShopsModelParent mCacheGoldShopsModelParent = CacheUtils.getInstance().readGson(getContext(), FreeCheckServiceShopsActivity.class.getName(), GoldShopsModelParent.class);
        if (mCacheGoldShopsModelParent != null && mCacheGoldShopsModelParent.getData() != null && mCacheGoldShopsModelParent.getData().size() > 0) {
            mGoldShopsModels.addAll(mCacheGoldShopsModelParent.getData());
            mFreeCheckAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh resets the page and passes isNeedCache true, which makes onNext clear the list. Load
     * more reuses statusPage and appends. Both read the saved address coordinates at call time.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            statusPage = 1;
            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", false);

        }
    };

    /**
     * Hiding the select panel hides the whole outer filter. onScroll shows it again on the next
     * scroll event while the header filter is off the top.
     */
    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Requests one page with the current filters; page arrives as a string such as "1". Both
     * outcomes end the refresh and load-more states. With result "10000" and some shops, the shops
     * are appended and statusPage advances. An empty page or any other code sets no more data.
     * When isNeedCache is true, the list is cleared before the result code is checked, so a
     * refresh with a failing code leaves only the placeholder.
     */
    public void getGoldShops(String city, String
            region,
                             String ording,
                             String mineAddressLatLon,
                             String level,
                             String category,
                             String certifiedState,
                             String page, boolean isNeedCache) {

        getModel().getGoldShops(city, null, region, ording, mineAddressLatLon, level, category, null, certifiedState,
                null, true, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoldShopsModelParent>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // On a transport error, existing rows stay. Only an empty list gets the
                        // "-1" placeholder, and it gets it before checkEmptyData is called.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel headLoadMoreModel = new GoldShopsModel();
                            headLoadMoreModel.setId("-1");
                            mGoldShopsModels.add(headLoadMoreModel);
                            mFreeCheckAdapter.checkEmptyData();
                        }
                    }

                    @Override
                    public void onNext(GoldShopsModelParent mGoldShopsModelParent) {
                        super.onNext(mGoldShopsModelParent);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        if (isNeedCache) {//下拉刷新
                            mGoldShopsModels.clear();
                        }
                        // The whole response is cached, whatever its result code.
                        CacheUtils.getInstance().saveGson(getContext(), TAG, mGoldShopsModelParent);
                        if (mGoldShopsModelParent != null && "10000".equals(mGoldShopsModelParent.getResult())) {
                            if (mGoldShopsModelParent.getData() != null && mGoldShopsModelParent.getData().size() > 0) {
                                statusPage++;
                                mGoldShopsModels.addAll(mGoldShopsModelParent.getData());
                            } else {
                                mJbtRefreshLayout.setNoMoreData(true);
                            }

                        } else {
                            mJbtRefreshLayout.setNoMoreData(true);
                        }
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel headLoadMoreModel = new GoldShopsModel();
                            headLoadMoreModel.setId("-1");
                            mGoldShopsModels.add(headLoadMoreModel);
                        }
                        mFreeCheckAdapter.checkEmptyData();
                    }
                });
    }

    /**
     * Publishes the prepared bidding request; the image list has already been set by the upload
     * chain when there were images. On "10000" the button is disabled so the bid cannot be sent
     * twice, OnBiddingSuccessEvent is posted, a dialog shows, and 1500 ms later the Handler leaves
     * the screen. It sends message 1000 after a row booking and 2000 after the commit button. Any
     * other code only dismisses progress and leaves the button enabled for a retry.
     */
    private void commitFreeCheck(boolean isFreeCheck) {
        HashMap<String, Object> stringObjectMap = new HashMap<>(2);
        stringObjectMap.put("method", "ims.bid.bidding.publish.base");
        stringObjectMap.put("username", mSharedFileUtils.getUserName());
        stringObjectMap.put("serviceModule", repairBiddingRequest.getServiceModule());
        stringObjectMap.put("serviceInfo", GsonUtils.toJsonStr(repairBiddingRequest.getServiceInfo()));
        stringObjectMap.put("serviceContent", GsonUtils.toJsonStr(repairBiddingRequest.getServiceContent()));
        getModel().publishBidding(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RepairResp>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dismissProgressDialog();
                        // Clearing the uploaded URLs makes the next submit build the image list
                        // from scratch.
                        urlImage.clear();
                    }

                    @Override
                    public void onNext(RepairResp repairResp) {
                        super.onNext(repairResp);
                        dismissProgressDialog();
                        if ("10000".equals(repairResp.getResult())) {
                            bnCommitFreeCheck.setEnabled(false);
                            urlImage.clear();
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                            if (isFreeCheck) {
                                PromptDialog.showFreeCheckOrderFinish(context, context.getString(R.string.free_check_shops_appoint_success));
                                mHandler.sendEmptyMessageDelayed(1000, 1500);

                            } else {
                                PromptDialog.showFreeCheckOrderFinish(context,
                                        context.getString(R.string.free_check_shops_success));
                                mHandler.sendEmptyMessageDelayed(2000, 1500);
                            }

                        }
                    }
                });
    }

    /**
     * Both messages leave the screen in the same way, chosen by fromCode. Message 1000, sent after
     * a row booking, first dismisses the prompt dialog; 2000 skips that step.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    PromptDialog.dismissDialog();
                    if (fromCode == 0) {
                        gotoBiddingRepair();
                    } else {
                        gotoBiddingRepairList(serviceMoudle);
                    }
                    break;
                case 2000:
                    if (fromCode == 0) {
                        gotoBiddingRepair();
                    } else {
                        gotoBiddingRepairList(serviceMoudle);
                    }
                    break;
            }
        }
    };
    private int indexIcon = 0;
    private List<String> urlImage = new ArrayList<>(6);

    /**
     * Uploads the Base64 images one at a time, recursing through onNext until every entry is sent.
     * indexIcon is the cursor into the list and goes back to 0 when the chain ends, whether the
     * last upload succeeds or an upload fails. Each returned URL is appended to urlImage in upload
     * order, so with three images
     * urlImage ends as [url0, url1, url2] before commitFreeCheck runs.
     */
    private void upLoadImage(final List<String> urlBase64, final boolean isFreeCheck) {
        HashMap stringHashMap = new HashMap<>(2);
        stringHashMap.put("method", "ims.bid.base.uploadImage");
        // The current entry is picked by indexIcon. commitFreeCheckResult starts the chain only
        // when there are images, so the list is never empty here.
        stringHashMap.put("base64Image", urlBase64.get(indexIcon));
        getModel().uploadImage(stringHashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageResp>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dismissProgressDialog();
                        indexIcon = 0;
                        urlImage.clear();
                    }

                    @Override
                    public void onNext(UploadImageResp uploadImageResp) {
                        super.onNext(uploadImageResp);
                        if ("10000".equals(uploadImageResp.getResult())) {
                            indexIcon++;
                            // Example with two images: the first response raises indexIcon to 1,
                            // stores url0 and uploads entry 1. The second raises it to 2, equal to
                            // the size, so url1 is stored, the list goes into the service content
                            // and publishing starts.
                            if (indexIcon == urlBase64.size()) {
                                urlImage.add(uploadImageResp.getUrl());
                                repairBiddingRequest.getServiceContent().setImage(urlImage);
                                indexIcon = 0;
                                commitFreeCheck(isFreeCheck);
                            } else {
                                urlImage.add(uploadImageResp.getUrl());
                                // The next step reads the list that transFormBase64 stored on
                                // mRepairFreeCheck instead of the parameter.
                                upLoadImage(mRepairFreeCheck.getUrlBase64(), isFreeCheck);
                            }
                        } else {
                            // A non-success result stops the chain and resets indexIcon and
                            // urlImage.
                            showToast(uploadImageResp.getMessage());
                            dismissProgressDialog();
                            indexIcon = 0;
                            urlImage.clear();
                        }
                    }
                });
    }

    /**
     * Entry point for both booking paths. The progress dialog stays up through encoding, uploading
     * and publishing, and the upload and publish callbacks dismiss it. Images listed by getDrr are
     * encoded and uploaded first. Without any, publishing starts at once with the service content
     * as it is.
     */
    private void commitFreeCheckResult(boolean isFreeCheck) {
        showProgressDialog("", "");
        if (mRepairFreeCheck.getDrr() != null && mRepairFreeCheck.getDrr().size() != 0) {
            transFormBase64(mRepairFreeCheck.getDrr(), isFreeCheck);
        } else {
            commitFreeCheck(isFreeCheck);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearMaintainBack: {
                onBackPressed();
                break;
            }
            case R.id.linearMaintainRight: {
                gotoMapFreeCheck();
                break;
            }
            case R.id.bnCommitFreeCheck:// 预约并提交
                // Ignores taps that come within 500 ms of Config.LastClick. This path passes
                // false, so a success ends with message 2000.
                if (System.currentTimeMillis() - Config.LastClick <= 500L) {
                    return;
                }
                commitFreeCheckResult(false);
                break;
            default:
                break;
        }
    }

    /**
     * Passes only real shops to the map: rows with an empty id or the "-1" placeholder are
     * dropped.
     */
    private void gotoMapFreeCheck() {
        final GoldModel goldModel = new GoldModel();
        final List<GoldShopsModel> listShops = new ArrayList<>();
        for (GoldShopsModel mGoldShopsModeltmp : mGoldShopsModels) {
            if (!TextUtils.isEmpty(mGoldShopsModeltmp.getId()) && !"-1".equals(mGoldShopsModeltmp.getId())) {
                listShops.add(mGoldShopsModeltmp);
            }
        }
        goldModel.setListGoldShops(listShops);
        if (switchActivity == 0) {//免费预约
            // Action code 3001 is used for free booking. Both other modes use 3002.
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID);
        } else if (switchActivity == 1) {//重新诊断，再次预约
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT);
        } else if (switchActivity == 2) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT);
        }

    }

    private void gotoGoldShopsDetail(GoldShopsModel mGoldShopsModel) {
        GoldStoreActivity.launch(activity, "" + mGoldShopsModel.getId());
    }


    /**
     * Only state 0, choosing a time, is handled. The shop's hours are parsed first because
     * onDateTimePicker reads the hour and minute fields that initAppointTime sets.
     */
    @Override
    public void onclickDtcBiddingRecord(int position, int state) {
        switch (state) {
            case 0://选择时间
                initAppointTime(mGoldShopsModels.get(position).getShop_hours());
                onDateTimePicker(position);
                break;
        }

    }

    /**
     * Offers dates from the current year to the next one. When the shop has hours,
     * setLimitTime(true) keeps choices within them. The first selection is placed inside the
     * allowed window, and a pick either publishes a new bid or re-books, depending on
     * switchActivity.
     */
    public void onDateTimePicker(final int position) {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(this, 3);
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        // With no opening hours, or strictly inside them, the picker starts at now.
        if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else {
            // At or before the opening hour, the picker starts today at startHour. It keeps the
            // current minute when that is not earlier than startMinute. Example with hours
            // 08:30-18:00: at 07:45 it starts at 08:45 today, and at 07:10 it starts at 08:30.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
                if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, Calendar.getInstance().get(Calendar.MINUTE));
                } else {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, startMinute);
                }
            } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {//当前时间大于截至预约时间
                // At or after the closing hour, the picker starts tomorrow at endHour. It uses
                // endMinute when that is not later than the current minute, and the current minute
                // otherwise. Example with 18:00 closing: at 19:20 it starts tomorrow at 18:00.
                if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1, endHour, endMinute);
                } else {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1, endHour, Calendar.getInstance().get(Calendar.MINUTE));
                }
            }
        }
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The strings are joined exactly as the picker returns them, in the form
                // year-month-day hour:minute:00.
                final String appointmentTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                if (switchActivity == 0) {
                    if (repairBiddingRequest != null) {
                        repairBiddingRequest.getServiceContent().setAppointmentTime(appointmentTime);
                        // The shop id goes through Integer.parseInt, so a non-numeric id throws
                        // here.
                        repairBiddingRequest.getServiceContent().setBusinessId(Integer.parseInt(mGoldShopsModels.get(position).getId()));
                        repairBiddingRequest.getServiceContent().setReservationBusiness(1);//添加免费预约商家字段
                    }
                    // true marks a row booking, which after success sends Handler message 1000.
                    commitFreeCheckResult(true);
                } else if (switchActivity == 1 || switchActivity == 2) {//再次预约走对应的接口
                    // Modes 1 and 2 send the chosen shop and time through getAgainFreeCheck
                    // instead of publishing a new bid.
                    getAgainFreeCheck(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), faultId, oldBusinessId, mGoldShopsModels.get(position).getId(), appointmentTime);
                }
            }
        });
        picker.show();
    }

    /**
     * Success here is result_code "0000", not the "10000" result checked by the other calls. On
     * success it posts OnBiddingSuccessEvent and returns RESULT_OK. Any other code shows the
     * server message, and the + "" turns a null message into the text "null". Transport errors get
     * only the HttpSubscriber default handling.
     */
    public void getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String business_id, String appointment_time) {
        getModel().getAgainFreeCheck(guid, username, fault_id, old_business_id, business_id, appointment_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("0000".equals(baseBean.getResult_code())) {
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                            gotoBiddingRepair();
                        } else {
                            ToastView.setToast(context, baseBean.getMessage() + "");
                        }
                    }
                });
    }

    /**
     * Parses shop hours in the form "HH:mm-HH:mm", for example "08:30-18:00", into startHour 8,
     * startMinute 30, endHour 18 and endMinute 0. When the start hour is not before the end hour,
     * both hours become 0, which onDateTimePicker treats as having no time limit. Input that is
     * not in this form leaves all four values at 0. The parsing uses Integer.parseInt, so
     * non-numeric parts throw.
     */
    private void initAppointTime(String shop_hours) {
        // Resets first, so hours from a previously tapped shop do not carry over when this shop
        // has none or a malformed value.
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if (!TextUtils.isEmpty(shop_hours)) {
            final String[] split = shop_hours.split("-");
            if (split.length == 2) {
                final String[] startTime = split[0].split(":");
                final String[] endTime = split[1].split(":");
                if (startTime.length == 2 && endTime.length == 2) {
                    // Only the hours are compared, so "09:00-09:30" or an overnight range such as
                    // "20:00-02:00" counts as no limit, and the minutes stay 0 from the reset.
                    if (Integer.parseInt(startTime[0]) >= Integer.parseInt(endTime[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startTime[0]);
                        endHour = Integer.parseInt(endTime[0]);
                        startMinute = Integer.parseInt(startTime[1]);
                        endMinute = Integer.parseInt(endTime[1]);
                    }

                }
            }
        }
    }


    /**
     * Returns RESULT_OK to the caller and closes this screen.
     */
    private void gotoBiddingRepair() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens the service list for the given module and closes this screen.
     */
    private void gotoBiddingRepairList(int serviceMoudle) {
        BidServiceListActivity.launch(this, serviceMoudle);
        finish();
    }

    private List<String> urlBase64Icon = new ArrayList<>();

    /**
     * Encodes each image path to Base64 on an RxJava 2 io thread, then starts the upload chain on
     * the main thread. The schedulers are fully qualified because the imported Schedulers and
     * AndroidSchedulers are the RxJava 1 ones used with the model calls. Null or empty input
     * returns before any dialog shows.
     */
    @SuppressLint("CheckResult")
    private void transFormBase64(final List<String> imgPath, final boolean isFreeCheck) {
        if (imgPath == null || imgPath.size() == 0) {
            return;
        }
        showProgressDialog("", "");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                urlBase64Icon.clear();
                for (int i = 0; i < imgPath.size(); i++) {
                    String mImgStr = BitmapUtils.bitmap2StrByBase64(imgPath.get(i));
                    // urlBase64Icon is a field and is cleared before encoding, so a second submit
                    // does not make the upload chain send the old images again.
                    urlBase64Icon.add(mImgStr);
                }
                mRepairFreeCheck.setUrlBase64(urlBase64Icon);
                // A single item is emitted with no completion, which is enough because the
                // consumer only starts the upload.
                emitter.onNext("");
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        upLoadImage(mRepairFreeCheck.getUrlBase64(), isFreeCheck);
                    }
                });

    }
}
