/*
 * Shows an order confirmation screen for several service modules, loads the shop's quote from the
 * server and submits the order. Each launch overload puts a module code plus either a bidding id
 * or business, scheme, item and VIN extras into the intent, and onGetBundle reads back only those
 * the module uses. onCreate binds views, builds header and footer rows around an expandable item
 * list and asks the container to refresh, whose listener sends the confirm request. The success
 * path stores repairBiddingResponse through updateUi, which then feeds the price rows, the default
 * appointment time, the navigation and phone actions and the create-order request sent by the
 * commit button.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.dialog.list.CommonListDialogHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.order.RepairBiddingResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.service.ServiceRepairType;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateConfirmFutureTimePicker;
import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class RepairOrderConfirmActivity extends BaseMVPActivity<RepairOrderConfirmPresenter> implements RepairOrderConfirmView{

    /**
     * Intent extra keys; the launch overloads and onGetBundle must use the same constants or the
     * extras come back null.
     */
    private static final String SERVICE_MOUDLE =  "serviceModule";
    private static final String BID_ID =  "biddingId";
    private static final String BUSINESS_ID =  "businessId";
    private static final String SCHEME_NUMBER =  "schemeNumber";
    private static final String ITEMS =  "items";
    private static final String VEHICLE_VIN =  "vehicleVin";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.tvOrderConfimCommit)
    TextView tvOrderConfimCommit;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    private TextView tvOriPriceOrder;
    private TextView tvTotalPriceOrderConfirm;

    /**
     * Module code from the intent; it decides which extras are read and which ids each request
     * carries.
     */
    private int serviceModule;
    private String biddingId;
    private String businessId;
    private String schemeNumber;
    private String items;
    private String vehicleVin;
    /**
     * Opening hours parsed by initAppointTime. Both hours 0 means no usable hours, and the picker
     * then stops limiting times. The minutes keep their last parsed values when a later parse is
     * rejected.
     */
    private int startHour = 0;
    private int endHour = 0;
    private int startMinute;
    private int endMinute;


    /**
     * Header views for the shop's details, filled by updateUi.
     */
    private TextView tvShopsNameGSD, tvAuthenGSD;
    RatingBar ratingBar;
    private TextView tvAddressMSD;
    private TextView tvDistanceMSD;
    private TextView tvPhoneMSD,tvWashInfo;
    private TextView tvProjectCountKey;
    private TextView tvGradeItemMSD;
    private TextView tvRateValueItemMSD;
    private RelativeLayout rlPayType;
    private LinearLayout linearTotalPrice;
    private TextView tvPayMode;
    private TextView tvItemCount;
    private TextView tvServiceMode;
    private TextView tvServiceTime;
    private RelativeLayout rlTimeOrderConfirm;
    private SelectNavPopupWindow2 menuWindow;
    List<String> listMode;
    private RelativeLayout rlDoorOrderConfirm;
    /**
     * Footer price rows; updateUi fills and shows or hides them per module and service type.
     */
    private TextView tvMaterialTotalPrice;
    private TextView tvTimeTotalPrice;
    private TextView tvDoorPrice;
    private TextView tvDoorPriceKey;
    private TextView tvFreightPrice;
    private TextView tvServicePrice;
    private TextView tvReturnPrice;
    private TextView tvServicePayPrice;
    /**
     * Payment mode code sent as payMode. initUI starts it at the online mode and the pay-mode
     * dialog changes it, always together with tvPayMode's text.
     */
    private int payType ;
    /**
     * Tomorrow's date text, set by updateUi only for shops that take appointments;
     * onDateTimePicker splits it on '-' and parses three numbers from it.
     */
    private String nextDayTime;
    /**
     * Quote data from the last successful confirm load. It is null until then, and commit,
     * navigation and phone actions check it before use.
     */
    private RepairBiddingResponse repairBiddingResponse;
    private ProjectExpandAdapter mAapter;
    private int serviceType;
    /**
     * Item list handed to the adapter; updateUi clears and refills it and passes it to the adapter
     * again on each load.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();

    /**
     * 跳转   投标中标跳转
     * @param activity
     * @param serviceModule
     * @param quoteId
     */

    public static void launch(Activity activity,int serviceModule,String quoteId) {
        // Bid flow: only the module and the quote id, stored under the bidding-id key, travel in
        // the intent.
        Intent intent = new Intent(activity, RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BID_ID,quoteId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 跳转   订单跳转
     * @param activity
     * @param serviceModule
     * @param businessId
     * @param schemeNumber
     * @param items
     * @param vehicleVin
     */

    public static void launch(Activity activity,int serviceModule,String businessId,String schemeNumber,String items,String vehicleVin) {
        // Order flow for modules that carry a scheme number along with business id, items and VIN.
        Intent intent = new Intent(activity, RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BUSINESS_ID,businessId);
        intent.putExtra(SCHEME_NUMBER,schemeNumber);
        intent.putExtra(ITEMS,items);
        intent.putExtra(VEHICLE_VIN,vehicleVin);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 跳转   直接跳转
     * @param activity
     * @param serviceModule
     * @param businessId
     * @param items
     * @param vehicleVin
     */

    public static void launch(Activity activity,int serviceModule,String businessId,String items,String vehicleVin) {
        // Direct flow, the same set minus the scheme number; onGetBundle reads exactly this set
        // for SERVICE_3008.
        Intent intent = new Intent(activity, RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BUSINESS_ID,businessId);
        intent.putExtra(VEHICLE_VIN,vehicleVin);
        intent.putExtra(ITEMS,items);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing module extra falls back to SERVICE_1001's code, so a bare intent is handled as
        // the bidding flow.
        serviceModule = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        ServiceModule moudle = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        // Extras a module does not use stay null. The same three module groups appear in
        // orderConfirmRequest and commitOrderRequest, so a change here has to be repeated there.
        switch (moudle) {
            case SERVICE_1001: // 上门维修 (竞价)
            case SERVICE_2001: // 汽车美容
            case SERVICE_1004: // 安心保(竞价)
                biddingId = getIntent().getStringExtra(BID_ID);
                break;
            case SERVICE_3004: // 到店维保
            case SERVICE_3005: // 钣金喷漆
                businessId = getIntent().getStringExtra(BUSINESS_ID);
                schemeNumber = getIntent().getStringExtra(SCHEME_NUMBER);
                items = getIntent().getStringExtra(ITEMS);
                vehicleVin = getIntent().getStringExtra(VEHICLE_VIN);
                break;
            case SERVICE_3008:  // 到店洗车
                businessId = getIntent().getStringExtra(BUSINESS_ID);
                items = getIntent().getStringExtra(ITEMS);
                vehicleVin = getIntent().getStringExtra(VEHICLE_VIN);
                break;
            default:
                break;
        }
    }

    @Override
    protected RepairOrderConfirmPresenter createPresenter() {
        return new RepairOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, and binding must finish before initUI,
        // which reads the bound views.
        setContentView(R.layout.act_repair_order_confirm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives EvenTag posts
        // while this screen is alive.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.GONE);
        // These views have no @BindView field and are looked up directly from the content view.
        tvOriPriceOrder = (TextView) findViewById(R.id.tvOriPriceOrder);
        tvOrderConfimCommit = (TextView) findViewById(R.id.tvOrderConfimCommit);
        tvTotalPriceOrderConfirm= (TextView) findViewById(R.id.tvTotalPriceOrderConfirm);
        // The adapter receives serviceModule, which onGetBundle has already filled from the
        // intent.
        mAapter = new ProjectExpandAdapter(activity,serviceModule);
        /*headview*/
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_repair_order_confim, null);
        // Header rows for the shop and appointment; the phone, distance and time rows use this
        // activity as click listener and reach onClick by id.
        tvShopsNameGSD = (TextView) headView.findViewById(R.id.tv_store_name);
        tvAuthenGSD = (TextView) headView.findViewById(R.id.tvCertifiedState);
        ratingBar = (RatingBar) headView.findViewById(R.id.ratingBar);
        tvWashInfo = (TextView) headView.findViewById(R.id.tvWashInfo);
        tvGradeItemMSD = (TextView) headView.findViewById(R.id.tv_score);
        tvRateValueItemMSD = (TextView) headView.findViewById(R.id.tv_order);
        tvPhoneMSD = (TextView) headView.findViewById(R.id.tv_phone);
        tvPhoneMSD.setOnClickListener(this);
        tvAddressMSD = (TextView) headView.findViewById(R.id.tv_adress);
        tvDistanceMSD = (TextView) headView.findViewById(R.id.tv_distance);
        tvDistanceMSD.setOnClickListener(this);
        tvProjectCountKey = (TextView) headView.findViewById(R.id.tvProjectCountKey);
        tvServiceMode = (TextView) headView.findViewById(R.id.tvServiceMode);
        tvServiceTime = (TextView) headView.findViewById(R.id.tvServiceTime);
        tvItemCount = (TextView) headView.findViewById(R.id.tvItemCount);
        rlTimeOrderConfirm = (RelativeLayout) headView.findViewById(R.id.rlTimeOrderConfirm);
        rlTimeOrderConfirm.setOnClickListener(this);
        /*footview*/
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_repair_order_confim, null);
        // Footer rows for pay mode and the price breakdown; the pay-type row also routes its taps
        // to onClick.
        rlPayType = (RelativeLayout) footView.findViewById(R.id.rlPayType);
        linearTotalPrice = (LinearLayout) footView.findViewById(R.id.linearTotalPrice);
        rlPayType.setOnClickListener(this);
        tvPayMode = (TextView) footView.findViewById(R.id.tvPayMode);
        // The label and payType start on the online mode as a pair, the same pairing the pay-mode
        // dialog keeps.
        tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());

        payType = ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule();
        rlDoorOrderConfirm = (RelativeLayout) footView.findViewById(R.id.rlDoorOrderConfirm);
        tvMaterialTotalPrice = (TextView) footView.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = (TextView) footView.findViewById(R.id.tvTimeTotalPrice);
        tvDoorPrice = (TextView) footView.findViewById(R.id.tvDoorPrice);
        tvDoorPriceKey = (TextView) footView.findViewById(R.id.tvDoorPriceKey);
        tvFreightPrice = (TextView) footView.findViewById(R.id.tvFreightPrice);
        tvServicePrice = (TextView) footView.findViewById(R.id.tvServicePrice);
        tvReturnPrice = (TextView) footView.findViewById(R.id.tvReturnPrice);
        tvServicePayPrice = (TextView) footView.findViewById(R.id.tvServicePayPrice);

        /*Add Views*/
        expandListView.addHeaderView(headView);
        // Header and footer are attached before setAdapter, which older Android list views
        // require.
        expandListView.addFooterView(footView);
        // Pulling down re-sends the confirm request through mSimpleMultiPurposeListener; loading
        // more is off because a single quote is shown.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);
        // Dialog choices come from a string array; the handler compares the picked text with two
        // strings, so any other entry changes nothing.
        listMode = Arrays.asList(getResources().getStringArray(R.array.pay_mode));
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                orderConfirmRequest();
            }
        });
        // Calls the container's refresh right after its listener is installed, and that is how the
        // first load starts: a loading view, then orderConfirmRequest.
        layoutSmartC.onRefresh();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    /**
     * 订单确认请求
     */

    @Override
    public void orderConfirmRequest() {
        // Request parameters for the confirm call. Each module sends only the ids onGetBundle read
        // for it; for example SERVICE_3008 sends businessId and items but no scheme number or
        // bidding id.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.confirm");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", serviceModule);
        ServiceModule moudle = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        switch (moudle) {
            case SERVICE_1001: // 上门维修 (竞价)
            case SERVICE_2001: // 汽车美容
            case SERVICE_1004: // 安心保(竞价)
                map.put("biddingId", biddingId);
                break;
            case SERVICE_3004: // 到店维保
            case SERVICE_3005: // 钣金喷漆
                map.put("businessId", businessId);
                map.put("schemeNumber", schemeNumber);
                map.put("items", items);
                break;
            case SERVICE_3008:  // 到店洗车
                map.put("businessId", businessId);
                map.put("items", items);
                break;
            default:
                break;
        }
        // gps is added only when a saved location string exists, so requests without one omit the
        // key.
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        mvpPresenter.orderConfim(map);
    }

    /**
     * 订单提交请求
     */

    @Override
    public void commitOrderRequest() {
        // This loading view is hidden again in both orderCommitResponseSuccess and
        // orderCommitResponseErrors.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.create");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("serviceModule", serviceModule);
        map.put("payMode", payType);
        // arriveTime is whatever tvServiceTime shows: a picked time, the next-day default from
        // updateUi, or empty when neither was set.
        map.put("arriveTime", tvServiceTime.getText().toString());
        ServiceModule moudle = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        switch (moudle) {
            case SERVICE_1001: // 上门维修 (竞价)
            case SERVICE_2001: // 汽车美容
            case SERVICE_1004: // 安心保(竞价)
                // The business id comes from the loaded quote rather than the intent, so this
                // needs updateUi to have stored a repairBiddingResponse with business info.
                map.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                map.put("biddingId", biddingId);
                break;
            case SERVICE_3004: // 到店维保
            case SERVICE_3005: // 钣金喷漆
                map.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                map.put("vehicleVin", vehicleVin);
                map.put("schemeNumber", schemeNumber);
                map.put("items", items);
                break;
            case SERVICE_3008:  // 到店洗车
                map.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                map.put("vehicleVin", vehicleVin);
                map.put("items", items);
                break;
            default:
                break;
        }
        mvpPresenter.orderCreate(map);
    }

    /* 订单确认 获取成功*/
    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse response) {
        // Both refresh widgets are settled before the data check, so a response without data ends
        // in the normal view with nothing filled.
        refreshLayout.finishRefresh();
        layoutSmartC.showNormal();
        if(response.getData()!= null) {
            // Posts the bidding id under the updateOfferCount tag; in the order and direct flows
            // that id is null.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount",biddingId));
            updateUi(response);
            // updateUi has refilled itemListBeans, so the adapter is told to redraw its groups.
            mAapter.notifyDataSetChanged();
        }
    }

    /* 订单确认 获取错误*/
    @Override
    public void getOrderConfirmResponseErrors(String errorCode, String error) {
        refreshLayout.finishRefresh();
        layoutSmartC.showErrorView();
        // For code 24031 the error view shows the server's message and hides its reload control;
        // any other code keeps reload available. The message is toasted in both cases.
        if(errorCode.equals("24031")) {
            layoutSmartC.setErrorViewTextView(error);
            layoutSmartC.setErrorViewLoadVis(false);
        }else {
            layoutSmartC.setErrorViewLoadVis(true);
        }
        showToast(error);
    }

    /* 创建订单 提交成功*/
    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse response) {
        hideLoading();
        // A response that is not ok does nothing further: the loading is already hidden and the
        // screen stays open.
        if(response.isOk()) {
            // payType 1 opens the payment screen with the new order number. Any other mode skips
            // payment and opens the success screen with a pay-at-store label and the quote's total
            // price.
            if(payType == 1) {
                CommonPayActivity.launch(activity,response.getData(),CommonPayActivity.ACTION_CODE_ORDER_CONFIRM);
            }else {
                OrderPriceResponse.RepayBean repayBean = new OrderPriceResponse.RepayBean();
                repayBean.setOrderNum(response.getData());
                repayBean.setServiceModule(serviceModule);
                repayBean.setPayWay("到店支付");
                repayBean.setPrice(repairBiddingResponse.getTotalPrice());
                CommonPaySuccessActivity.launch(activity,repayBean);
            }
            // The confirmation screen closes after either route so back does not return to a
            // submitted order.
            finish();
        }
    }

    /* 创建订单 提交失败*/
    @Override
    public void orderCommitResponseErrors(String error) {
        hideLoading();
        showToast(error);
    }

    @SuppressLint("SetTextI18n")
    private void updateUi(OrderConfimResponse response) {
        if(response == null || response.getData() == null) {
            return;
        }
        // The module code here comes from the response and shadows the field, so the server's
        // module decides which section holds the quote.
        int serviceModule = response.getData().getServiceModule();
        ServiceModule serviceModuleType = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        // Each module keeps its quote under a differently named section; SERVICE_1004 reads the
        // maintain section, like SERVICE_3004. An unlisted module leaves the previous
        // repairBiddingResponse in place.
        switch (serviceModuleType) {
            case SERVICE_1001: // 上门维修 (竞价)
            case SERVICE_2001: // 汽车美容
                repairBiddingResponse = response.getData().getRepairBidding();
                break;
            case SERVICE_3004: // 到店维保
            case SERVICE_1004:
                repairBiddingResponse = response.getData().getMaintain();
                break;
            case SERVICE_3005: // 钣金喷漆
                repairBiddingResponse = response.getData().getMetalPainting();
                break;
            case SERVICE_3008: // 到店洗车
                repairBiddingResponse = response.getData().getCarWash();
                // For car wash, the appointment row and its note show only when the shop's
                // supportAppointment is 1, and they stay hidden otherwise.
                if(repairBiddingResponse!= null && repairBiddingResponse.getBusinessInfo()!= null  ) {
                    if(repairBiddingResponse.getBusinessInfo().getSupportAppointment() ==1) { // 支持预约服务
                        tvWashInfo.setVisibility(View.VISIBLE);
                        rlTimeOrderConfirm.setVisibility(View.VISIBLE);
                    }else {
                        tvWashInfo.setVisibility(View.GONE);
                        rlTimeOrderConfirm.setVisibility(View.GONE);
                    }
                }

                break;
            default:
                break;
        }

        // Without business info nothing else is filled, although repairBiddingResponse already
        // holds the new value.
        if(repairBiddingResponse == null || repairBiddingResponse.getBusinessInfo() == null) {
            return;
        }
        BusinessOrderInfo businessInfo = repairBiddingResponse.getBusinessInfo();
        // Hours are parsed first because the default time below reads startHour and startMinute.
        initAppointTime(businessInfo.getShopHours());
        // Only shops that take appointments get a default; otherwise tvServiceTime and nextDayTime
        // keep earlier values. The date is today's midnight plus 86400000 ms, one day.
        if(businessInfo.getSupportAppointment() == 1) {
            // 默认预约时间：次日营业开始时间
            nextDayTime = TimeUtils.longToTime(TimeUtils.date2LongTime(Calendar.getInstance().get(Calendar.YEAR) + "-" +
                    DateUtils.fillZero(Calendar.getInstance().get(Calendar.MONTH) + 1)+ "-" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.DATE)), "yyyy-MM-dd")+86400000L,5);
            // Example: hours '09:30-18:00' give nextDayTime followed by ' 09:30:00'; when the
            // hours could not be used, startHour is 0 and the default falls on hour 00.
            tvServiceTime.setText(nextDayTime + " " + DateUtils.fillZero(startHour)+ ":" + DateUtils.fillZero(startMinute) + ":00");
        }

        // A null item list counts as zero items and leaves the adapter list empty.
        int itemCount = repairBiddingResponse.getItemList() == null? 0:repairBiddingResponse.getItemList().size();
        String totalMaterial = repairBiddingResponse.getTotalMaterial();
        String totalHour = repairBiddingResponse.getTotalHour();
        String toDoor = repairBiddingResponse.getToDoor();
        String freight = repairBiddingResponse.getFreight();
        String serviceCharge = repairBiddingResponse.getServiceCharge();
        String returnMoney = repairBiddingResponse.getReturnMoney();
        String originalPrice = repairBiddingResponse.getOriginalPrice();
        String totalPrice = repairBiddingResponse.getTotalPrice();
        serviceType = repairBiddingResponse.getServiceType();

        /* 更新繁琐Item*/
        itemListBeans.clear();
        // The list is cleared first so a reload replaces the items rather than appending
        // duplicates.
        if (repairBiddingResponse.getItemList() != null) {
            itemListBeans.addAll(repairBiddingResponse.getItemList());
        }

        mAapter.setDatas(itemListBeans);
        // Every group is expanded after setDatas, so each item's children show without a tap and
        // the group indexes exist when expandGroup runs.
        for(int i = 0;i<itemListBeans.size();i++){
            expandListView.expandGroup(i);
        }

       /* 更新商家信息*/
        tvAuthenGSD.setText(businessInfo.getCertifiedStateDesc());
        tvGradeItemMSD.setText(businessInfo.getEvaluateLevel());
        tvShopsNameGSD.setText(businessInfo.getCompany());
        tvAddressMSD.setText(businessInfo.getAddress());
        tvDistanceMSD.setText(businessInfo.getDistance() + "KM");
        String evaluateLevel = businessInfo.getEvaluateLevel();
        // The star count is set before the score, so the rating is drawn on a five-star scale.
        ratingBar.setStarCount(5);
        // evaluateLevel must be a number string. A null or empty value leaves the stars unset, and
        // non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(evaluateLevel)) {
            ratingBar.setStar(Float.parseFloat(evaluateLevel));
        }

        tvItemCount.setText("共计" + itemCount + "项");

        // SERVICE_1001 gets the bid label; SERVICE_3004, SERVICE_3005 and SERVICE_3008 get the
        // chosen label and hide the totals row. SERVICE_1004 enters the shared branch but matches
        // neither test, so its label stays as laid out. SERVICE_2001 hides the totals and the
        // original price. Any other module changes none of these rows.
        switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
            case SERVICE_1001: // 上门维修
            case SERVICE_1004:
            case SERVICE_3004: // 到店维保
            case SERVICE_3005: // 钣金喷漆
            case SERVICE_3008: // 到店洗车
                if(ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_1001) {
                    tvProjectCountKey.setText(getString(R.string.project_count_bid));
                }else if(ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3004
                        || ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3005
                        || ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3008){
                    tvProjectCountKey.setText(getString(R.string.project_count_choose));
                    linearTotalPrice.setVisibility(View.GONE);
                }
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + totalMaterial);
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + totalHour);
                // An empty door fee hides its row, but the service-type switch below runs
                // afterwards and sets the visibility again for the four known types.
                if(!TextUtils.isEmpty(toDoor)) {
                    tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + toDoor);
                }else {
                    tvDoorPrice.setVisibility(View.GONE);
                    tvDoorPriceKey.setVisibility(View.GONE);
                }

                // Shop and online types hide the door fee row; both door types show it.
                switch (ServiceModule.SERVICE_TYPE_0_SHOPS.stateToObj(serviceType)) {
                    case SERVICE_TYPE_0_SHOPS:
                    case SERVICE_TYPE_3_ONLINE:
                        tvDoorPrice.setVisibility(View.GONE);
                        tvDoorPriceKey.setVisibility(View.GONE);
                        break;
                    case SERVICE_TYPE_1_DOOR:
                    case SERVICE_TYPE_2_DOOR_TACK:
                        tvDoorPrice.setVisibility(View.VISIBLE);
                        tvDoorPriceKey.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                tvFreightPrice.setText(freight);
                tvServicePrice.setText(serviceCharge);
                tvReturnPrice.setText(returnMoney);
                tvOriPriceOrder.setVisibility(View.VISIBLE);
                tvOriPriceOrder.setText("原价" + activity.getResources().getString(R.string.unit_money_eng) + originalPrice);
                // The original price is drawn struck through next to the total shown below.
                tvOriPriceOrder.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case SERVICE_2001: // 美容
                tvProjectCountKey.setText(getString(R.string.project_count_price));
                linearTotalPrice.setVisibility(View.GONE);
                tvOriPriceOrder.setVisibility(View.GONE);
                break;
        }
        // The service mode text and the total price are set for every module that reaches this
        // point, whichever branch ran above.
        tvServiceMode.setText(ServiceRepairType.SERVICE_TYPE_0_SHOPS.stateToObj(serviceType).getServiceRepairTypeDesc());
        tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_eng) + totalPrice);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rows in the header and footer that got this activity as listener in initUI are
        // dispatched here by view id.
        switch (v.getId()) {
            case R.id.rlPayType:
                // Only the online and offline strings change anything, and each sets the label and
                // payType together so the commit sends the mode shown.
                CommonListDialogHelper.builder().withContent(listMode).withItemListener(new CommonListDialogHelper.OnItemClickListListener() {
                    @Override
                    public void onItemClick(int position) {
                        String s = listMode.get(position);
                        if (s.equals(getString(R.string.order_confirm_online))) {
                            tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());
                            payType = ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule();
                        } else if (s.equals(getString(R.string.order_confirm_offline))) {
                            tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModuleDesc());
                            payType = ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModule();
                        }
                    }
                }).build().showDialog(activity);
                break;
            case R.id.rlTimeOrderConfirm:
                onDateTimePicker();
                break;
            case R.id.tv_distance: // 地图导航
                // The shop's GPS text is split on ',' and its first two parts go to the navigation
                // window. The window is built on the first tap and reused afterwards; an empty GPS
                // text does nothing and shows no message.
                if(repairBiddingResponse != null && repairBiddingResponse.getBusinessInfo() != null) {
                    if(!TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getGps())) {
                        if (menuWindow == null) {
                            String gps = repairBiddingResponse.getBusinessInfo().getGps();
                            String[] split = gps.split(",");
                            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1] );
                        }
                        //显示窗口
                        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                    }
                }else {
                    showToast("数据加载失败");
                }
                break;
            case R.id.tv_phone: // 打电话
                if(repairBiddingResponse != null && repairBiddingResponse.getBusinessInfo() != null && !TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getTel())) {
                    CommonUtils.phoneRelate(activity,repairBiddingResponse.getBusinessInfo().getTel());
                }else  {
                    showToast("手机号错误");
                }
                break;
        }
    }

    @OnClick(R.id.tvOrderConfimCommit)
    public void orderConfim() {
        // A tap before data has loaded is rejected with a message. Car wash needs a time only when
        // the shop supports appointments. All other modules always need one.
        if(repairBiddingResponse == null) {
            showToast("数据加载失败");
            return;
        }
        // The module is taken from the loaded quote, not from the intent, when deciding whether a
        // time is required.
        if(repairBiddingResponse.getServiceModule() == ServiceModule.SERVICE_3008.getServiceModule()) {
            if(repairBiddingResponse!= null &&  repairBiddingResponse.getBusinessInfo() != null &&  repairBiddingResponse.getBusinessInfo().getSupportAppointment() ==1) { // 支持预约服务
                if(com.jallalor.common.utils.TextUtils.isEmpty(tvServiceTime.getText().toString())) {
                    showToast("请选择预约服务时间");
                    return;
                }
            }
        }else {
            if(com.jallalor.common.utils.TextUtils.isEmpty(tvServiceTime.getText().toString())) {
                showToast("请选择预约服务时间");
                return;
            }
        }
        // initUI always sets a pay mode label, so this check only stops a commit when that text is
        // empty.
        if(com.jallalor.common.utils.TextUtils.isEmpty(tvPayMode.getText().toString())) {
            showToast("请选择支付方式");
            return;
        }
        commitOrderRequest();
    }

    private void initAppointTime(String shopHours) {
        // Expects 'HH:mm-HH:mm'. Example: '08:30-17:00' sets start 8:30 and end 17:00. Text
        // without exactly one '-', or a part without exactly one ':', leaves all four fields
        // unchanged; non-numeric parts throw NumberFormatException.
        if (!TextUtils.isEmpty(shopHours) && shopHours.split("-").length == 2) {
            String[] startTime = shopHours.split("-")[0].split(":");
            String[] endTime = shopHours.split("-")[1].split(":");
            if (startTime.length != 2 || endTime.length != 2) {
                return;
            }
            // Only hours are compared, so '22:00-06:00' and '09:30-09:45' both count as no usable
            // hours: both hours become 0 and the minutes stay as they were.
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

    public void onDateTimePicker() {
        DateConfirmFutureTimePicker picker = new DateConfirmFutureTimePicker(this, 3);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMin = Calendar.getInstance().get(Calendar.MINUTE);
        // The Calendar values are defaults; when getNowTimeLast, given one hour in milliseconds,
        // returns a map, its five values replace them for the selection rules below.
        HashMap<String, Integer> nowTimeReal = TimeUtils.getNowTimeLast(1 * 60 * 60 * 1000L);
        if (nowTimeReal != null) {
            year = nowTimeReal.get("nowYear");
            month = nowTimeReal.get("nowMonth");
            day = nowTimeReal.get("nowDay");
            nowHour = nowTimeReal.get("nowHour");
            nowMin = nowTimeReal.get("nowMinute");
        }

        // With both hours 0 time limiting is off; otherwise the range spans this year and next and
        // is bounded by the shop's opening and closing times.
        if (startHour == 0 && endHour == 0) {//该门店没有营业时间,全部都是0
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }


        // nextDayTime is set only when the shop supports appointments. Without it the picker opens
        // without this preset.
        if (nextDayTime != null) {
            String[] datetimes = nextDayTime.split("-");
            // The preset is tomorrow at the next half hour after opening: opening 09:00 gives
            // 09:30, opening 09:45 gives 10:00.
            if (startMinute <= 30) {
                picker.setAutoItem(Integer.parseInt(datetimes[0]), Integer.parseInt(datetimes[1]), Integer.parseInt(datetimes[2]), startHour, 30);
            } else {
                picker.setAutoItem(Integer.parseInt(datetimes[0]), Integer.parseInt(datetimes[1]), Integer.parseInt(datetimes[2]), startHour + 1, 0);
            }
        }

        // Example with hours 09:15-18:00: 14:20 is strictly inside and stays as is; 08:40 selects
        // 09:40; 08:05 selects 09:15; 19:00 selects the next day at 09:15. With no usable hours
        // the current time is always selected.
        if ((startHour == 0 && endHour == 0) || ((startHour < nowHour) && (nowHour < endHour))) {
            picker.setSelectedItem(year, month, day, nowHour, nowMin);
        } else if(nowHour <= startHour && startMinute <= nowMin) {
            picker.setSelectedItem(year, month, day, startHour, nowMin);
        }else if(nowHour <= startHour && nowMin <= startMinute) {
            picker.setSelectedItem(year, month, day, startHour, startMinute);
        }else if( nowHour >= endHour) {
            picker.setSelectedItem(year, month, day + 1, startHour, startMinute);
        }
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateConfirmFutureTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked values are joined into 'year-month-day hour:minute:00', and this text
                // is what commitOrderRequest sends as arriveTime.
                String dateStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                tvServiceTime.setText(dateStr);
            }
        });
        picker.show();
    }

    //使用eventBus调用此方法
    public void onEvent(EvenTag messageEvent) {
        // EventBus delivers EvenTag posts to this public onEvent method while the activity is
        // registered.
        if (messageEvent == null) return;

        // Only the insuranceBidAgree and bidQuoteOrderDetail tags lead to initData; other tags,
        // including updateOfferCount posted by this screen, are ignored here.
        if ("insuranceBidAgree".equals(messageEvent.getTag()) || "bidQuoteOrderDetail".equals(messageEvent.getTag())) {
            initData();
        }
    }

    /* 刷新*/

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        // A pull-down on refreshLayout re-sends the confirm request; both confirm callbacks call
        // finishRefresh to end the gesture.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            orderConfirmRequest();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);

        }
    };
}
