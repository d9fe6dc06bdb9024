/*
 * Shows a Baidu map of gold shops, technicians, free-check shops or self-check piles, with a
 * ViewPager of cards under the map; an action code in the launch intent picks the mode.
 * onGetBundle copies the intent's items into a full list and a visible list, and initBizUiData
 * builds that mode's adapter and one marker per item, titled with the item's id or serial number.
 * When a pan or zoom ends, updateMapData matches the markers now on screen to the full list by
 * title and refills the visible list and marker list in the same order, so card and marker indexes
 * line up. Tapping a marker moves the pager to that index.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.service.goldstore.GoldStoreListSearchActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.technician.TechnicianListSearchActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.map.FreeCheckMapAdapter;
import com.jallalor.bid.adapter.map.GoldShopMapAdapter;
import com.jallalor.bid.adapter.map.GoldTechnicianMapAdapter;
import com.jallalor.bid.adapter.map.GoldViewPagerAdapter;
import com.jallalor.bid.adapter.map.MyPageChangeListener;
import com.jallalor.bid.adapter.map.SelfCheckMapAdapter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoldMapActivity extends BaseWashActivity {

    /**
     * Intent extra key for the mode; onGetBundle falls back to ACTION_CODE_GOLDSHOP when it is
     * absent.
     */
    private static final String ACTION_CODE = "actionCode";
    /**
     * ActionCode==1000 显示金粉店
     */
    public static final int ACTION_CODE_GOLDSHOP = 1000;
    /**
     * ActionCode==2000 显示金粉技师
     */
    public static final int ACTION_CODE_TECHNICIAN = 2000;
    /**
     * ActionCode==3000 免费检查--查找金粉店
     */
    public static final int ACTION_CODE_FREECHECK = 3000;
    /**
     * 免费检查--新建招标
     */
    public static final int ACTION_CODE_FREECHECK_CREATEBID = 3001;
    /**
     * 免费检查--空包竞价
     */
    public static final int ACTION_CODE_FREECHECK_REAPOINT = 3002;
    /**
     * 免费检查--数据为空
     */
    public static final int ACTION_CODE_FREECHCK_NODATA = 3003;
    /**
     * 自助检测桩
     */
    public static final int ACTION_CODE_SELFCHECK = 4000;

    /**
     * Opens the map for shops or technicians; the action code decides which list of goldModel
     * onGetBundle reads.
     */
    public static void launch(BaseActivity baseActivity, GoldModel goldModel, int actionCode) {
        Intent intent = new Intent(baseActivity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }

    /**
     * 免费检查
     * 新建招标--空包竞价
     */
    public static void launch(BaseActivity baseActivity, GoldModel goldModel, RepairFreeCheck freeCheck, String faultId, String oldBusinessId, int actionCode) {
        // These extras are read back only when the action code is one of the four free-check
        // codes, 3000 to 3003.
        Intent intent = new Intent(baseActivity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra("freecheck", freeCheck);
        intent.putExtra("fault_id", faultId);
        intent.putExtra("old_business_id", oldBusinessId);

        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }


    /**
     * Self-check entry: only the detection pile list travels with the intent, under
     * "selfDetection".
     */
    public static void launch(BaseActivity baseActivity, DetectPileListResponse detectPileListResponse, int actionCode) {
        Intent intent = new Intent(baseActivity, GoldMapActivity.class);
        intent.putExtra("selfDetection", detectPileListResponse);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The mode is read first because the switch below decides which list of the models is
        // copied.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_GOLDSHOP);
        GoldModel goldModel = (GoldModel) getIntent().getSerializableExtra("goldinfo");
        DetectPileListResponse detectPileListResponse = (DetectPileListResponse) getIntent().getSerializableExtra("selfDetection");

        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                if (goldModel != null && goldModel.getListGoldShops() != null) {
                    // Both lists start with the same items: the Total list keeps everything, and
                    // the other is later narrowed to what the map shows. A null model or list
                    // leaves both empty.
                    listGoldShops.addAll(goldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(goldModel.getListGoldShops());
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                if (goldModel != null && goldModel.getListGoldTechnician() != null) {
                    listGoldTechnician.addAll(goldModel.getListGoldTechnician());
                    listGoldTechnicianTotal.addAll(goldModel.getListGoldTechnician());
                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTION_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                // All four free-check codes share the shop lists and also load the free-check
                // record and the two ids that initBizUiData passes to FreeCheckMapAdapter.
                repairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra("freecheck");
                faultId = getIntent().getStringExtra("fault_id");
                oldBusinessId = getIntent().getStringExtra("old_business_id");
                if (goldModel != null && goldModel.getListGoldShops() != null) {
                    listGoldShops.addAll(goldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(goldModel.getListGoldShops());
                }
                break;
            case ACTION_CODE_SELFCHECK: {
                if (detectPileListResponse != null && detectPileListResponse.getDetectPileList() != null) {
                    mSelfDetectPileBeanList.addAll(detectPileListResponse.getDetectPileList());
                    mSelfDetectPileBeanListTotal.addAll(detectPileListResponse.getDetectPileList());
                }
                break;
            }
        }

    }

    @BindView(R.id.tvSearch)
    TextView tvSearch; // 搜索
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mapViewGoldMap)
    MapView mapViewGoldMap;
    @BindView(R.id.vpGoldMap)
    ViewPager vpGoldMap;
    @BindView(R.id.ibLocationGoldMap)
    ImageButton ibLocationGoldMap;
    @BindView(R.id.ivMaintainBack)
    ImageView ivBackGoldMap;

    /**
     * Set in initMapUiData; every marker, listener and camera change goes through it.
     */
    BaiduMap baiduMap;
    private SelectNavPopupWindow2 menuWindow; // 功能菜单View

    /**
     * Mode read in onGetBundle; it decides the lists, adapter, header and marker icons used in
     * every later step.
     */
    private int actionCode;
    //数据集合
    private List<GoldShopsModel> listGoldShops = new ArrayList<>();//金粉店数据集合
    private List<GoldShopsModel> listGoldShopsTotal = new ArrayList<>();//金粉店数据集合
    private List<GoldTechnicianModel> listGoldTechnician = new ArrayList<>();//金粉技师数据集合
    private List<GoldTechnicianModel> listGoldTechnicianTotal = new ArrayList<>();//金粉技师数据集合
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();//自助检测桩集合
    private List<SelfDetectPileBean> mSelfDetectPileBeanListTotal = new ArrayList<>();//自助检测桩集合
    //标注集合
    private List<Marker> listMarkerTotal;//Marker 集合点
    //Adapter
    private GoldShopMapAdapter mGoldShopMapAdapter;//金粉店
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;//金粉技师

    private FreeCheckMapAdapter mFreeCheckMapAdapter;//免费检查页面

    private SelfCheckMapAdapter mSelfCheckMapAdapter;//自助检测桩

    private GoldViewPagerAdapter goldViewPagerAdapter;//viewpage Adapter
    private MyPageChangeListener myPageChangeListener;//viewpage监听
    //免费检查
    private RepairFreeCheck repairFreeCheck;
    private String faultId;
    private String oldBusinessId;//免费检查Old Biz Id

    /**
     * Handed to FreeCheckMapAdapter. A message with what 1000 dismisses the prompt dialog and
     * falls through to gotoBiddingRepair, 2000 goes there directly, and any other value is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_CODE_GOLDSHOP:
                    PromptDialog.dismissDialog();
                case ACTION_CODE_TECHNICIAN:
                    gotoBiddingRepair();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // The Baidu SDK is initialised before setContentView because the layout inflates a
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_gold_map);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Created before initView, so the marker loops and MyPageChangeListener work on this one
        // list object.
        listMarkerTotal = new ArrayList<>();
        initView();
    }

    private void initView() {
        // Order matters: the map must exist before markers are placed, and this mode's adapter
        // must be built before the pager adapter and page listener receive it. Adapters of the
        // other modes stay null.
        initMapUiData();
        initBizUiData();
        goldViewPagerAdapter = new GoldViewPagerAdapter(activity, actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, vpGoldMap);
        myPageChangeListener = new MyPageChangeListener(actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, baiduMap, listMarkerTotal, vpGoldMap);
        vpGoldMap.setAdapter(goldViewPagerAdapter);
        vpGoldMap.setPageMargin(CommonUtils.dip2px(context, 10));
        // Keeps up to three pages on each side alive, so nearby cards are not rebuilt while
        // swiping.
        vpGoldMap.setOffscreenPageLimit(3);
        //初始化数据
        myPageChangeListener.setCurrentDataPosition(0);
        vpGoldMap.addOnPageChangeListener(myPageChangeListener);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // Centers the map on meLatLng once data is ready; the location button does the same again.
        setPosition(meLatLng);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Destroy, pause and resume are forwarded to the MapView so the map follows the activity's
        // lifecycle; unregister matches the register in initView.
        mapViewGoldMap.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapViewGoldMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapViewGoldMap.onResume();
        super.onResume();
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        //返回键
        onBackPressed();
    }

    /**
     * 我得位置点击
     */
    @OnClick(R.id.ibLocationGoldMap)
    public void ibLocationGoldMapClick() {
        //拿到当前的位置
        setPosition(meLatLng);
    }


    /**
     * 特惠金粉店、金粉技师点击了“搜索”按钮
     */
    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        // Only the shop and technician modes have a search screen, and in the other modes the tap
        // does nothing.
        if (actionCode == ACTION_CODE_GOLDSHOP) {
            GoldStoreListSearchActivity.launch(activity);
        } else if (actionCode == ACTION_CODE_TECHNICIAN) {
            TechnicianListSearchActivity.launch(activity);
        }
    }

    //百度设置
    private void initMapUiData() {
        baiduMap = mapViewGoldMap.getMap();
        //设置缩放
        BaiduInfo.zoomInAndOut(mapViewGoldMap);
        //移除版权等
        BaiduInfo.removeViewLogo(mapViewGoldMap);
        //修改Zoom
        BaiduInfo.getStartCenter(baiduMap, context, 1);
        //设置定位
        setLocation(baiduMap);
        // 对marker的点击事件监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The pager moves to the tapped marker's index in listMarkerTotal, which is also
                // the index of its card.
                if (listMarkerTotal == null || listMarkerTotal.size() == 0)
                    return false;
                int markerIndex = listMarkerTotal.indexOf(marker);
                vpGoldMap.setCurrentItem(markerIndex, true);
                return false;
            }
        });
        // 地图状态改变，即缩放事件
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Runs after each pan or zoom ends. Only a non-empty set of visible markers replaces
            // the cards, so moving to an empty area keeps the previous cards.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                showProgressDialog("", "");
                //得到缩放的范围
                List<Marker> list = baiduMap.getMarkersInBounds(mapStatus.bound);
                if (list != null && list.size() != 0)
                    updateMapData(list);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 更新ViewPage数据
     */
    private void updateMapData(List<Marker> list) {
        // For each visible marker, in the given order, each branch keeps the first full-list item
        // whose id equals the marker title and drops markers with no match. Example: visible
        // titles [C, A] and full list [A, B, C] give cards [C, A] and markers [C, A]. The visible
        // list is cleared and refilled in place rather than replaced, then the position is reset
        // to 0 and the pager redrawn.
        switch (actionCode) {
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTION_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                if (list == null || list.size() == 0)
                    return;
                List<GoldShopsModel> freeCheckShopsInView = new ArrayList<>();
                List<Marker> freeCheckMarkersInView = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                        if (list.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                            freeCheckShopsInView.add(listGoldShopsTotal.get(j));
                            freeCheckMarkersInView.add(list.get(i));
                            break;
                        }
                    }
                }
                listGoldShops.clear();
                listGoldShops.addAll(freeCheckShopsInView);
                listMarkerTotal.clear();
                listMarkerTotal.addAll(freeCheckMarkersInView);
                //初始化数据
                myPageChangeListener.setCurrentDataPosition(0);
                goldViewPagerAdapter.notifyDataSetChanged();
                break;
            case ACTION_CODE_GOLDSHOP:
                if (list == null || list.size() == 0)
                    return;
                List<GoldShopsModel> goldShopsInView = new ArrayList<>();
                List<Marker> goldShopMarkersInView = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                        if (list.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                            goldShopsInView.add(listGoldShopsTotal.get(j));
                            goldShopMarkersInView.add(list.get(i));
                            break;
                        }
                    }
                }
                listGoldShops.clear();
                listGoldShops.addAll(goldShopsInView);
                listMarkerTotal.clear();
                listMarkerTotal.addAll(goldShopMarkersInView);
                //初始化数据
                myPageChangeListener.setCurrentDataPosition(0);
                goldViewPagerAdapter.notifyDataSetChanged();
                break;
            case ACTION_CODE_TECHNICIAN:
                if (list == null || list.size() == 0)
                    return;
                List<GoldTechnicianModel> techniciansInView = new ArrayList<>();
                List<Marker> technicianMarkersInView = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < listGoldTechnicianTotal.size(); j++) {
                        if (list.get(i).getTitle().equals(listGoldTechnicianTotal.get(j).getId())) {
                            techniciansInView.add(listGoldTechnicianTotal.get(j));
                            technicianMarkersInView.add(list.get(i));
                            break;
                        }
                    }
                }
                listGoldTechnician.clear();
                listGoldTechnician.addAll(techniciansInView);
                listMarkerTotal.clear();
                listMarkerTotal.addAll(technicianMarkersInView);
                //初始化数据
                myPageChangeListener.setCurrentDataPosition(0);
                goldViewPagerAdapter.notifyDataSetChanged();
                break;
            case ACTION_CODE_SELFCHECK:
                if (list == null || list.size() == 0)
                    return;
                List<SelfDetectPileBean> pilesInView = new ArrayList<>();
                List<Marker> pileMarkersInView = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < mSelfDetectPileBeanListTotal.size(); j++) {
                        // Piles match by serial number, because initBizUiData titled their markers
                        // with getSn.
                        if (list.get(i).getTitle().equals(mSelfDetectPileBeanListTotal.get(j).getSn())) {
                            pilesInView.add(mSelfDetectPileBeanListTotal.get(j));
                            pileMarkersInView.add(list.get(i));
                            break;
                        }
                    }
                }
                mSelfDetectPileBeanList.clear();
                mSelfDetectPileBeanList.addAll(pilesInView);
                listMarkerTotal.clear();
                listMarkerTotal.addAll(pileMarkersInView);
                //初始化数据
                myPageChangeListener.setCurrentDataPosition(0);
                goldViewPagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    //地图加载完成后缩放到包含所有标注的范围
    private void setCurrentZoom() {
        // When the map finishes loading, the camera is fitted to the bounds of all markers placed
        // so far, sized to the MapView's current width and height.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds.Builder builders = new LatLngBounds.Builder();
                boolean included = false;
                for (Marker marker : listMarkerTotal) {
                    // Entries without a usable position are skipped so they do not enter the
                    // bounds.
                    if (marker == null || marker.getPosition() == null)
                        continue;
                    builders = builders.include(marker.getPosition());
                    included = true;
                }
                // If no marker was included, the map keeps its current center.
                if (!included)
                    return;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builders.build(), mapViewGoldMap.getWidth(), mapViewGoldMap.getHeight());
                baiduMap.animateMapStatus(u);
            }
        });
    }

    //导入数据
    private void initBizUiData() {
        // Each mode sets the header, builds its adapter on the visible list and adds one marker
        // per item in list order, so marker i matches card i.
        switch (actionCode) {
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTION_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                //初始化_金粉店_地图数据
                mFreeCheckMapAdapter = FreeCheckMapAdapter.build(activity, listGoldShops, actionCode, repairFreeCheck, mHandler, faultId, oldBusinessId);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    // The title is the shop id, which updateMapData later uses to find the shop
                    // behind each visible marker.
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i), LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (marker != null)
                        marker.setTitle(listGoldShops.get(i).getId());
                    listMarkerTotal.add(marker);
                }
                break;
            case ACTION_CODE_GOLDSHOP:
                tvSearch.setText("搜索金粉店");
                //初始化_金粉店_地图数据
                mGoldShopMapAdapter = GoldShopMapAdapter.build(activity, listGoldShops);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i), LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (marker != null)
                        marker.setTitle(listGoldShops.get(i).getId());
                    listMarkerTotal.add(marker);
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                tvSearch.setVisibility(View.VISIBLE);
                tvSearch.setText("搜索金粉技师");
                //初始化_金粉技师_地图数据
                mGoldTechnicianMapAdapter = GoldTechnicianMapAdapter.build(activity, listGoldShops, listGoldTechnician);
                for (int i = 0; i < listGoldTechnician.size(); i++) {
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i), LogicUtils.getLocationMapGoldTechinician(listGoldTechnician.get(i).getGrade()), baiduMap, false);
                    if (marker != null)
                        marker.setTitle(listGoldTechnician.get(i).getId());
                    listMarkerTotal.add(marker);
                }
                break;
            case ACTION_CODE_SELFCHECK:
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("自助检测桩");
                mSelfCheckMapAdapter = SelfCheckMapAdapter.build(activity, mSelfDetectPileBeanList);
                for (int i = 0; i < mSelfDetectPileBeanList.size(); i++) {
                    // Every pile uses the same icon, while shop and technician icons depend on
                    // category or grade.
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i), R.drawable.location_self_check, baiduMap, false);
                    if (marker != null)
                        marker.setTitle(mSelfDetectPileBeanList.get(i).getSn());
                    listMarkerTotal.add(marker);
                }
                break;
        }
        // Registered after the markers are added, so the load callback finds every marker.
        setCurrentZoom();
    }

    /**
     * Splits the item's gps text at the comma and reads the first part as latitude: "30.5,114.3"
     * becomes LatLng(30.5, 114.3). Missing text, a bad number or too few parts is caught and
     * returns null.
     */
    public LatLng getLatLng(int position) {
        LatLng mLatLng = null;
        try {
            if (actionCode == ACTION_CODE_TECHNICIAN) {
                mLatLng = new LatLng(Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[1]));
            } else if (actionCode == ACTION_CODE_SELFCHECK) {
                mLatLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[0]), Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[1]));
            } else {
                mLatLng = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLatLng;
    }

    //设置中心点位置
    public void setPosition(LatLng source) {
        // Only the target is set, so this moves the map center to source without animation.
        MapStatus mMapStatus = new MapStatus.Builder().target(source).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 免费检测竞价，跳转到招标维修
     */
    private void gotoBiddingRepair() {
        // Opens the bidding record screen in a new task with iconFunctionActivity 0, then finishes
        // this map so back does not return to it.
        Intent intent = new Intent(context, BiddingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iconFunctionActivity", 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    //更新数据
    public void onEventMainThread(EvenTag event) {
        //自助检测桩列表数据更新
        if (event != null && "selfCheckCollectionUpDate".equals(event.getTag())) {
            // EventBus delivers this on the main thread because of the method name. Only the
            // "selfCheckCollectionUpDate" tag redraws the cards, and the lists stay unchanged.
            goldViewPagerAdapter.notifyDataSetChanged();
        }
    }

}
