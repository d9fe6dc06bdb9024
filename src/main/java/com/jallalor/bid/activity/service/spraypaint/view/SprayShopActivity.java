/*
 * Lists nearby spray paint repair shops for one chosen vehicle, with city, type, sort and filter
 * choices and paged loading. onCreate reads the saved city and GPS position, builds the list
 * headers and filter bars, wires listeners, then either auto-refreshes with the vehicle passed in
 * the intent or sends the user to pick one, resuming in onActivityResult. Every filter change or
 * refresh sends the shared query fields to the presenter, which answers through
 * onMetalShopRefresh, onMetalShopMore or onMetalShopError. A fixed filter bar copies the one in
 * the list header and is shown once that header scrolls up; each pull to refresh also fetches a
 * bulletin notice.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayShopPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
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
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 附近的喷漆恢复店
 */
public class SprayShopActivity extends BaseMVPActivity<SprayShopPresenter> implements SprayShopView, AdapterView.OnItemClickListener {

    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;
    @BindView(R.id.tvMainTainTitle)
    TextView tvMainTainTitle;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.linearNotifyHot)
    LinearLayout linearNotifyHot;
    @BindView(R.id.layoutHotNotice)
    FrameLayout layoutHotNotice;
    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;
    @BindView(R.id.tvHotValue)
    TextView tvHotValue;

    /**
     * The activity itself, set in onCreate before any listener that uses it runs.
     */
    private Context context;
    private View headerCarNum;
    private HeaderFilterView headerFilterView;
    private TextView tvCarNumMS, tvCarTypeMS, tvMilesMS;
    private ImageView ivCarType;
    /**
     * Current query state: city and gps are loaded in initCity, the others start null, and each
     * filter listener overwrites one of them before the next request reuses them all.
     */
    private String city, category, ording, level, certifief_state, gps;
    private List<String> listCity;
    private FilterData filterData;
    private DBManager dbManager;
    /**
     * Passed through dip2px as the top offset for list scrolls; at 0 the target row lands at the
     * very top of the list.
     */
    private int titleViewHeight = 0;
    private boolean isStickyTop = false, isSmooth = false;
    /**
     * filterPosition remembers which tab was tapped on the header bar so the fixed bar can open it
     * after the scroll; filterViewPosition is recomputed in initUI.
     */
    private int filterPosition = -1, filterViewPosition = 4;
    private String region;
    private SprayShopAdapter mMainTainServiceAdapter;
    private SharedFileUtils mSharedFileUtils;
    /**
     * The adapter is built on this same list, so it is changed in place and never replaced; a
     * single placeholder shop with id "-1" is put in when it would be empty.
     */
    List<MetalBusinessListResp.SprayShop> mCarChildMaintainShopsList = new ArrayList<>();
    /**
     * The last page that loaded; load more asks for page + 1 and only onMetalShopMore advances it,
     * so a failed load more retries the same page next time.
     */
    private int page = 1;
    private String user;
    /**
     * Taken from the intent and sent with every shop request and with order confirmation.
     */
    String itemIds;
    /**
     * Stays null until updateMainCareMiles copies it from the chosen vehicle; any request made
     * before then sends null.
     */
    private String modelNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_shop);
        this.context = this;
        // Views must be bound before initUI and initListener, which use them.
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        mSharedFileUtils = SharedFileUtils.getInstance(this);
        // Order matters: initUI builds the city filter from listCity, initListener needs
        // headerFilterView and the adapter created in initUI, and initData's autoRefresh depends
        // on the refresh listener set in initListener.
        initCity();
        initUI();
        initListener();
        initData();
        // Registered last; onEventMainThread can close this screen, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the city choices: the saved shop city first, then the part regions of its sort region
     * when the database has one, so position 0 is always the city itself, which the city listeners
     * rely on.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        gps = mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        listCity.add(city);
        City cityBean = dbManager.locationCity(city);
        if (cityBean != null && !TextUtils.isEmpty(cityBean.getCitysortregion())) {
            List<String> partRegion = dbManager.getPartRegion(cityBean.getCitysortregion());
            listCity.addAll(partRegion);
        }
    }

    @Override
    public void initData() {
        user = mSharedFileUtils.getUserName();
        itemIds = getIntent().getStringExtra("itemIds");
        mVehicleListBean = (VehicleListBean) getIntent().getSerializableExtra("carInfo");
        // With a vehicle from the intent the car header is filled and autoRefresh triggers
        // onRefresh; without one the vehicle picker opens and its answer arrives in
        // onActivityResult.
        if (mVehicleListBean != null) {
            updateMainCareMiles();
            prlRefresh.autoRefresh();
        } else {
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String text, int position) {
                headerFilterView.getFilterView().setCityText(text);
                // Position 0 is the city itself (see initCity), so it replaces city and clears
                // region; any other position keeps city and sends the chosen name as region.
                if (position == 0) {
                    city = text;
                    region = "";
                } else {
                    region = text;
                }
                refreshData();
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String text, int position) {
                headerFilterView.getFilterView().setTypeText(text);
                category = LogicUtils.getMaintainServiceCategory(context, text);
                refreshData();
            }
        });

        headerFilterView.getFilterView().setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String content, int position) {
                // Only the sort option equal to the maintain_service_filter_composite_1 string
                // needs location permission first; if it is denied, the sort and label stay
                // unchanged and no request is sent.
                if (content.equals(SprayShopActivity.this.context.getString(R.string.maintain_service_filter_composite_1))) {
                    String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermission) {
                            headerFilterView.getFilterView().setCompreText(content);
                            ording = LogicUtils.getMaintainServiceCompre(context, content);
                            refreshData();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermission) {

                        }
                    });
                } else {
                    headerFilterView.getFilterView().setCompreText(content);
                    ording = LogicUtils.getMaintainServiceCompre(context, content);
                    refreshData();
                }
            }
        });

        headerFilterView.getFilterView().setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> options, int position) {
                // A key missing from the options map sets that field to null, which is then passed
                // on in the request.
                level = options.get("actionCategory");
                certifief_state = options.get("actionAuth");
                refreshData();
            }
        });

        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // Unlike the header bar, the fixed bar opens its dropdown at once and also scrolls
                // the filter header to the top.
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String text, int position) {
                // Choices on the fixed bar write their label onto the header bar, then scroll to
                // the first row before reloading.
                headerFilterView.getFilterView().setCityText(text);
                if (position == 0) {
                    city = text;
                    region = "";
                } else {
                    region = text;
                }
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String text, int position) {
                headerFilterView.getFilterView().setTypeText(text);
                category = LogicUtils.getMaintainServiceCategory(context, text);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(final String content, int position) {
                if (content.equals(SprayShopActivity.this.context.getString(R.string.maintain_service_filter_composite_1))) {
                    String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull String[] grantPermission) {
                            headerFilterView.getFilterView().setCompreText(content);
                            ording = LogicUtils.getMaintainServiceCompre(context, content);
                            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                            refreshData();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull String[] deniedPermission) {

                        }
                    });
                } else {
                    headerFilterView.getFilterView().setCompreText(content);
                    ording = LogicUtils.getMaintainServiceCompre(context, content);
                    smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                    refreshData();
                }
            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> options, final int position) {
                level = options.get("actionCategory");
                certifief_state = options.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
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
                    // The fixed bar is shown when the header filter row has moved above the list
                    // top or the first visible row is past position 0, and made INVISIBLE
                    // otherwise.
                    if (headerFilterView.getTop() < 0 || firstVisibleItem >= 1) {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    } else {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Finishes the header tap flow: once the scroll brings the bar to the top, the tab
                // saved in filterPosition opens once and isSmooth is cleared so later scrolls do
                // not reopen it.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        mMainTainServiceAdapter.setOnItemClickListener(new SprayShopAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(MetalBusinessListResp.SprayShop shopsBean) {
                // Buying needs the login check to pass and a vehicle to be chosen; otherwise
                // nothing more happens here.
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    if (mVehicleListBean != null) {
                        gotoSprayOrderConfirm(shopsBean, itemIds, mVehicleListBean);
                    }
                }
            }

            @Override
            public void onAllItemClick(MetalBusinessListResp.SprayShop shopsBean) {
                GoldStoreActivity.launch(activity, shopsBean.getId() + "");
            }

            @Override
            public void onFeatureClick(MetalBusinessListResp.SprayShop shopsBean) {
                // The two leading full-width spaces indent the first line of the feature text in
                // the dialog.
                CommDialogHelper.builder().withNoticeWords("　　" + shopsBean.getFeature()).build().showFeatureDialog(activity);
            }
        });

        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh resets page to 1 and reloads the bulletin too; offline, the list is
                // swapped for the network error layout and the spinner stopped, since no response
                // will arrive.
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    page = 1;
                    getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, page, pageSize);
                    requestGetBulletinBoard();
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    // Asks for page + 1 without changing page; page moves forward only when
                    // onMetalShopMore gets a result.
                    getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, page + 1, pageSize);
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open fixed filter dropdown, and leaves the screen only when none is
        // open.
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions count header rows: 0 is the car header added first in initUI and opens the
        // vehicle picker, 1 is ignored, and later rows do nothing here.
        if (i == 1) {
            return;
        }
        if (i == 0) {
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    private void refreshData() {
        // Always asks for page 1 but leaves page as it is; the loading dialog is hidden in
        // onMetalShopSuccess or onMetalShopError.
        showLoading("加载中");
        getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, 1, pageSize);
    }

    /**
     * Both the page size requested and the threshold in onMetalShopSuccess for whether more data
     * exists.
     */
    int pageSize = 20;
    private boolean refreshWithBack;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data from the vehicle picker is applied; refreshWithBack
        // then makes finish return CAR_TYPE_RESULT_CODE to the screen that started this one.
        if (data != null && requestCode == VehicleHomeListActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // 获取到车辆信息后
            mVehicleListBean = ((VehicleListBean) data.getSerializableExtra("VehicleInfoBean"));
            updateMainCareMiles();
            refreshWithBack = true;
            prlRefresh.autoRefresh();
        }
    }

    /**
     * 附近喷漆修复店
     */
    public void getMetalShopList(String modelNum, String city, String region, String gps, String category, String ording, String level, String certifiefState, int page, int pageSize) {
        // The presenter takes its arguments in another order (itemIds added, gps before region,
        // level before category); callers must use this method's order.
        mvpPresenter.metalBusinessList(modelNum, itemIds, city, gps, region, level, category, certifiefState, ording, page, pageSize);
    }

    private final int CAR_TYPE_REQUEST_CODE = 100;
    private final int CAR_TYPE_RESULT_CODE = 200;
    private VehicleListBean mVehicleListBean;
    protected String TAG = getClass().getName();

    @SuppressLint("SetTextI18n")
    private void updateMainCareMiles() {
        // Also sets modelNum, which every later shop request sends, so both callers run it before
        // autoRefresh.
        if (mVehicleListBean != null) {
            tvCarNumMS.setText(mVehicleListBean.getPlateNum());
            modelNum = mVehicleListBean.getVehicleNum();
            tvCarTypeMS.setText(mVehicleListBean.getVehicleName());
            tvMilesMS.setText(mVehicleListBean.getMileage() + context.getString(R.string.unit_km1));
            Picasso.with(context).load(mVehicleListBean.getImage()).into(ivCarType);
        }
    }

    @Override
    public void finish() {
        if (refreshWithBack) {
            setResult(CAR_TYPE_RESULT_CODE);
        }
        super.finish();
    }

    @Override
    protected SprayShopPresenter createPresenter() {
        return new SprayShopPresenter(this, lifecycleSubject);
    }

    public static void start(Context context, String itemIds, VehicleListBean carInfo) {
        Intent starter = new Intent(context, SprayShopActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("itemIds", itemIds);
        starter.putExtra("carInfo", carInfo);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        prlRefresh.setRefreshHeader(new ClassicsHeader(this.activity));
        prlRefresh.setHeaderHeight(60);

        tvMainTainTitle.setText("店铺列表");
        ivMaintainBack.setImageResource(R.drawable.back_new_maintain);
        ivMaintainBack.setVisibility(View.VISIBLE);
        ivMaintainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        headerCarNum = LayoutInflater.from(this).inflate(R.layout.include_carnum_maintain_service, null);
        tvCarNumMS = headerCarNum.findViewById(R.id.tvCarNumMS);
        tvCarTypeMS = headerCarNum.findViewById(R.id.tvCarTypeMS);
        tvMilesMS = headerCarNum.findViewById(R.id.tvMilesMS);
        ivCarType = headerCarNum.findViewById(R.id.ivCarType);
        // Added before the filter header, so the car header is list position 0.
        smoothListView.addHeaderView(headerCarNum, null, true);

        headerFilterView = new HeaderFilterView(this);
        // filterViewPosition below takes the last header row as the scroll target for both filter
        // bars.
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();

        filterData = new FilterData();
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));
        // Only the fixed bar gets filterData here; it starts GONE and onScroll later switches it
        // between VISIBLE and INVISIBLE.
        realFilterView.setFilterData(this, filterData);
        realFilterView.setVisibility(View.GONE);

        smoothListView.setOnItemClickListener(this);
        // Computed after all headers are added; for example two header rows give 1.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        mMainTainServiceAdapter = new SprayShopAdapter(context, mCarChildMaintainShopsList);
        smoothListView.setAdapter(mMainTainServiceAdapter);
    }

    @Override
    public void onMetalShopRefresh(MetalBusinessListResp metalBusinessListResp) {
        // A first page result resets page and replaces the list; onMetalShopMore advances page and
        // appends.
        page = 1;
        onMetalShopSuccess(metalBusinessListResp, true);
    }

    @Override
    public void onMetalShopMore(MetalBusinessListResp metalBusinessListResp) {
        page++;
        onMetalShopSuccess(metalBusinessListResp, false);
    }

    public void onMetalShopSuccess(MetalBusinessListResp metalBusinessListResp, boolean clear) {
        // Both spinners are stopped whatever started the request, and the network error layout is
        // hidden because a response did arrive.
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        smoothListView.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        if (clear) {
            mCarChildMaintainShopsList.clear();
        }
        // Rows are added only for the result codes "10000" and "24001"; any other code leaves the
        // list as it was, or empty if clear was set. Fewer rows than pageSize turns off load more:
        // 20 rows keeps it on, 7 rows or no data turns it off.
        if ("10000".equals(metalBusinessListResp.getResult()) || "24001".equals(metalBusinessListResp.getResult())) {
            List<MetalBusinessListResp.SprayShop> data = metalBusinessListResp.getData();
            if (data != null) {
                mCarChildMaintainShopsList.addAll(data);
                if (data.size() < pageSize) {
                    prlRefresh.setNoMoreData(true);
                } else {
                    prlRefresh.setNoMoreData(false);
                }
            } else {
                prlRefresh.setNoMoreData(true);
            }
        }
        // An empty list gets one placeholder shop with id "-1" before the adapter's checkEmptyData
        // runs; the next clearing refresh removes it again.
        if (mCarChildMaintainShopsList.size() == 0) {
            MetalBusinessListResp.SprayShop shopsBean = new MetalBusinessListResp.SprayShop();
            shopsBean.setId("-1");
            mCarChildMaintainShopsList.add(shopsBean);
        }
        mMainTainServiceAdapter.checkEmptyData();
    }

    @Override
    public void onMetalShopError(String message) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        // Rows already shown are kept after an error; the placeholder is added only when the list
        // is empty, and page stays unchanged.
        if (mCarChildMaintainShopsList.size() == 0) {
            MetalBusinessListResp.SprayShop shopsBean = new MetalBusinessListResp.SprayShop();
            shopsBean.setId("-1");
            mCarChildMaintainShopsList.add(shopsBean);
            mMainTainServiceAdapter.checkEmptyData();
        }
    }

    @Override
    public void gotoSprayOrderConfirm(MetalBusinessListResp.SprayShop shopsBean, String itemIds, VehicleListBean vehicleListBean) {
        // Opens order confirmation with this screen's service module, the shop's id and scheme
        // number, the item ids and the vehicle's frame number.
        RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3005.getServiceModule(), shopsBean.getId(), shopsBean.getSchemeNumber(), itemIds, vehicleListBean.getFrameNumber());
    }


    private GetBulletinBoardResponse.DataBean dataBean;

    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bulletin.board");
        map.put("audiences", 1);
        mvpPresenter.getBulletinBoard(map);
    }

    @Override
    public void getBulletinBoardResult(boolean success, String resultStr, GetBulletinBoardResponse mGetBulletinBoardResponse) {
        // Does nothing on failure or an empty list; only the first bulletin is shown, and the
        // notice layout is only made visible here.
        if (!success || mGetBulletinBoardResponse.getData() == null || mGetBulletinBoardResponse.getData().size() == 0) {
            return;
        }
        dataBean = mGetBulletinBoardResponse.getData().get(0);
        if (dataBean != null) {
            layoutHotNotice.setVisibility(View.VISIBLE);
            tvHotValue.setText(dataBean.getContent());
            tvHotValue.setSelected(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.linearNotifyHot)
    public void tvHotNotifyClick() {
        // Opens the detail screen for the bulletin kept by getBulletinBoardResult.
        HotNotifyActivity.launch(activity, dataBean);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.imgNoticeDelete)
    public void tvCloseHotClick() {
        // Hides the notice only until the next successful bulletin fetch, which makes it visible
        // again.
        layoutHotNotice.setVisibility(View.GONE);
    }

    /**
     * EventBus calls this on the main thread for each EvenTag posted; the "bidQuoteOrderDetail"
     * tag closes this screen through finish, so the vehicle result code is still set.
     */
    public void onEventMainThread(EvenTag event) {
        if (event == null) return;
        String s = event.getTag();
        if ("bidQuoteOrderDetail".equals(s)) {
            finish();
        }
    }
}
