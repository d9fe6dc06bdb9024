/*
 * Shows a spray-paint order confirmation screen. It reads the shop, item ids and car from the
 * launching intent, loads the order details through the presenter on pull-to-refresh, and lets the
 * user pick an appointment day and time before paying. The details response fills the item list
 * and the totals, and it sets a default appointment derived from the shop hours string. appointDay
 * and appointTime hold the chosen slot, and startHour/endHour carry the opening hours into both
 * pickers. Tapping pay creates the order once, keeps its number in orderNum and opens PayActivity;
 * a "sprayPaySuccess" EventBus event then opens the order list and closes this screen.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderConfirmPresenter;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.TimeSingleLimitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 金喷订单确认
 * @deprecated
 */

@Deprecated
public class SprayOrderConfirmActivity extends BaseMVPActivity<SprayOrderConfirmPresenter> implements SprayOrderConfirmView,View.OnClickListener{

    //头部
    private ImageView ivMaintainBack;
    private TextView tv_title;
    private TextView tv_right;
    //预约时间选择
    private TextView tvDayGoShopsMSD;
    private TextView tvTimeGoShopsMSD;
    private LinearLayout linearTimeGoShopsMSD;
    private LinearLayout linearDayGoShopsMSD;
    //底部
    private TextView tvTotalProjectMSD;
    private TextView tvSaleValueMSD;
    private TextView tvPriceMSD;
    private Button bnPayMSD;
    //订单详情
    private RecyclerView recyclerView;
    private TextView tvItemCount;
    private JbtRefreshLayout refreshLayout;

    /**
     * Read from the "shop" extra in onCreate; initUI calls shop.getId() without a null check, so
     * this extra must be present.
     */
    private MetalBusinessListResp.SprayShop shop; /*店家信息*/
    private String itemIds; /*订单项目ids*/
    private VehicleListBean carInfo; /*车辆信息*/
    /**
     * Null until a details response with data arrives; createOrder refuses to create an order
     * while it is null, and gotoPay reads the amount from it.
     */
    private MetalBusinessDetailsResp.OrderConfirm orderConfirm; /*订单信息*/

    /**
     * Built as year-month-day and joined with appointTime by a space when the order is created;
     * that joined string is then checked against the pattern yyyy-MM-dd HH:mm.
     */
    private String appointDay; /*预约日期*/
    private String appointTime; /*预约时间*/
    /**
     * Both hours left at 0 mean there are no usable shop hours, and onTimePicker then turns its
     * time limit off; initAppointTime also resets them to 0 when the opening hour is not before
     * the closing hour.
     */
    private int startHour = 0; /*营业时间*/
    private int endHour = 0;
    private int startMinute;
    private int endMinute;
    /**
     * Raw hour and minute strings split from the shop hours; the opening-time defaults are printed
     * from these rather than from the int fields.
     */
    private String[] startTimeData; /*工作时间*/
    private String[] endTimeData;

    /**
     * Set after the first successful create; while it is set, the pay button goes straight to
     * payment instead of creating another order.
     */
    private String orderNum;
    private SprayOrderConfirmAdapter adapter;

    /**
     * 显示当前日期
     */
    @SuppressLint("SetTextI18n")
    private void initDayCurrent(boolean isNext) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        if (isNext) {
            day += 1;
            if (day > DateUtils.getDayOfMonth()) {
                day = 1;
                month += 1;
            }
            if (month > 12) {
                month = 1;
                year += 1;
            }
        }
        // The weekday is looked up from the unpadded y-m-d string, while appointDay and the label
        // use the formateTenCount forms of month and day.
        String week = DateUtils.getWeek(year + "-" + month + "-" + day);
        String monthOfTenCount = TimeUtils.formateTenCount(month);
        String dayOfTenCount = TimeUtils.formateTenCount(day);
        appointDay = year + "-" + monthOfTenCount + "-" + dayOfTenCount;
        // The label shows only month-day plus the weekday after 周; the year is kept only in
        // appointDay.
        tvDayGoShopsMSD.setText(monthOfTenCount + "-" + dayOfTenCount + "  周" + week);
    }

    /**
     * 预约时间(当后台没有选择时间时用当前时间)
     *
     * @param data
     */
    @SuppressLint("SetTextI18n")
    private void initAppointTime(String data) {
        Calendar calendar = Calendar.getInstance();
        // The one-hour shift makes the suggested slot start an hour from now rather than
        // immediately.
        Date date = new Date(System.currentTimeMillis() + 60 * 60 * 1000);
        calendar.setTime(date);
        //得到当前小时和分钟
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        // With no shop hours, only the label is filled, with the hour-ahead time.
        if (TextUtils.isEmpty(data)) {
            tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
        } else {

            String[] split = data.split("-");
            // Input that does not split into exactly two ranges, or whose sides lack exactly one
            // colon, leaves the hour fields and the label unchanged; a non-numeric hour or minute
            // throws NumberFormatException.
            if (split.length == 2) {
                startTimeData = split[0].split(":");
                endTimeData = split[1].split(":");
                if (startTimeData.length != 2 || endTimeData.length != 2)
                    return;
                // An opening hour that is not before the closing hour zeroes both hours, which the
                // time picker reads as no limit; the minute fields keep their previous values.
                if (Integer.parseInt(startTimeData[0]) >= Integer.parseInt(endTimeData[0])) {
                    startHour = 0;
                    endHour = 0;
                } else {
                    startHour = Integer.parseInt(startTimeData[0]);
                    endHour = Integer.parseInt(endTimeData[0]);
                    startMinute = Integer.parseInt(startTimeData[1]);
                    endMinute = Integer.parseInt(endTimeData[1]);
                }
                // Only hours are compared here, so minutes matter only in the two boundary
                // branches below.
                if (currentHour < startHour) {
                    initDayCurrent(false);
                    appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                    tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":"
                            + DateUtils.fillZero(startTimeData[1]));
                } else if (currentHour > startHour && currentHour < endHour) {
                    initDayCurrent(false);
                    appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                    tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                } else if (currentHour > endHour) {
                    initDayCurrent(true);
                    appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]);
                    tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":"
                            + DateUtils.fillZero(startTimeData[1]));
                } else if (currentHour == startHour) {
                    if (startMinute >= currentMinute) {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":"
                                + DateUtils.fillZero(startTimeData[1]));
                    } else {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                    }
                } else if (currentHour == endHour) {
                    if (endMinute <= currentMinute) {
                        initDayCurrent(true);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":"
                                + DateUtils.fillZero(startTimeData[1]));

                    } else {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                    }
                }
            }
        }
    }

    /**
     * Must run after initUI, because the views it wires are looked up there; the back arrow gets
     * its own listener in initUI.
     */
    @Override
    public void setListener() {
        linearTimeGoShopsMSD.setOnClickListener(this);
        linearDayGoShopsMSD.setOnClickListener(this);
        bnPayMSD.setOnClickListener(this);
    }

    /**
     * 日期选择器
     */
    public void onDayPicker() {
        // Opens a date wheel that spans from this year to two years ahead, with the shop hours
        // handed to CommonUtils.showShopsDateLimit. The picked strings are stored in appointDay as
        // year-month-day and shown as month-day with the weekday.
        DateFutureMaintainPicker picker = new DateFutureMaintainPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setLineVisible(false);
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 2);
        CommonUtils.showShopsDateLimit(picker, startHour, startMinute, endHour, endMinute);
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                appointDay = year + "-" + month + "-" + day;
                String week = DateUtils.getWeek(year + "-" + month + "-" + day);
                tvDayGoShopsMSD.setText(month + "-" + day + "  周" + week);
            }
        });
        picker.show();
    }


    /**
     * 时间选择器
     */
    public void onTimePicker() {
        final TimeSingleLimitPicker picker = new TimeSingleLimitPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        // The 0/0 hour pair, from the field defaults or from initAppointTime, means no shop hours,
        // so any time can be picked.
        if (startHour == 0 && endHour == 0)
            picker.setLimitTime(false);
        else {
            picker.setRange(startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        picker.setTextSize(20);
        picker.setLineVisible(false);
        // The preselected time is the current time during opening hours or with no shop hours,
        // otherwise the opening time.
        if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            picker.setSelectedItem(startHour, startMinute);
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour)
            picker.setSelectedItem(startHour, startMinute);
        picker.setOnTimePickListener(new TimeSingleLimitPicker.OnTimeSinglePickListener() {
            @Override
            public void onTimeSinglePicked(String hour, String minute) {
                // A pick overwrites appointTime and the label; otherwise the default set by
                // initAppointTime stays.
                appointTime = hour + ":" + minute;
                tvTimeGoShopsMSD.setText(hour + ":" + minute);

            }
        });
        picker.show();
    }


    @Override
    public void onClick(View v) {
        // Routes taps from the views registered in setListener; the pay button goes through
        // createOrder, which either creates the order or reuses orderNum.
        switch (v.getId()) {
            case R.id.ivBackMSD:
            case R.id.ivBackDetailGShops:
                onBackPressed();
                break;
            case R.id.linearDayGoShopsMSD:
                onDayPicker();
                break;
            case R.id.linearTimeGoShopsMSD:
                onTimePicker();
                break;
            case R.id.bnPayMSD:
                createOrder();
                break;
        }
    }

    /**
     * 去支付
     *
     * @param orderNum
     */
    private void gotoPay(String orderNum) {
        // The amount is the loaded total current price turned into a string, so orderConfirm must
        // be non-null here.
        PayActivity.launch(this, "" + orderConfirm.getTotalCurrentPrice(),
                orderNum, PayActivity.ACTION_CODE_SPRAY_ORDER_CONFIRM);
    }

    //=============================M-V-P===========================================


    @Override
    protected SprayOrderConfirmPresenter createPresenter() {
        return new SprayOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_order_confirm);
        ButterKnife.bind(this);
        // The extras must be read before initUI, which reads shop, and setListener must follow
        // initUI because it uses the views found there.
        itemIds = getIntent().getStringExtra("itemIds");
        shop = (MetalBusinessListResp.SprayShop) getIntent().getSerializableExtra("shop");
        carInfo = (VehicleListBean) getIntent().getSerializableExtra("carInfo");
        initUI();
        setListener();
        // Starts the first load through the refresh layout, whose listener then asks the presenter
        // for the order details.
        initData();
        // Paired with the unregister in onDestroy; while registered, onEvent receives the payment
        // result.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initUI() {
        ivMaintainBack = (ImageView) findViewById(R.id.ivMaintainBack);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tvTotalProjectMSD = (TextView) findViewById(R.id.tvTotalProjectMSD);
        tvSaleValueMSD = (TextView) findViewById(R.id.tvSaleValueMSD);
        tvPriceMSD = (TextView) findViewById(R.id.tvPriceMSD);
        bnPayMSD = (Button) findViewById(R.id.bnPayMSD);
        tvDayGoShopsMSD = (TextView) findViewById(R.id.tvDayGoShopsMSD);
        tvTimeGoShopsMSD = (TextView) findViewById(R.id.tvTimeGoShopsMSD);
        linearTimeGoShopsMSD = (LinearLayout) findViewById(R.id.linearTimeGoShopsMSD);
        linearDayGoShopsMSD = (LinearLayout) findViewById(R.id.linearDayGoShopsMSD);
        tvItemCount = (TextView) findViewById(R.id.tvItemCount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (JbtRefreshLayout) findViewById(R.id.refreshLayout);

        tv_title.setText("订单确认");
        tv_right.setVisibility(View.INVISIBLE);
        ivMaintainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The store card is a GoldStoreFragment given the shop id and an order-confirm flag;
        // commitAllowingStateLoss lets the transaction proceed even after the state has been
        // saved.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        GoldStoreFragment frag = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shop.getId());
        bundle.putBoolean("isOrderConfirm", true);
        frag.onGetBundle(bundle);
        supportFragmentManager.beginTransaction().replace(R.id.goldShopFrag,frag).commitAllowingStateLoss();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SprayOrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);
        // Load-more is off, so each refresh reloads the whole order detail.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Without shop or item ids, no request is made; otherwise the user's saved address
                // coordinates are sent with the scheme number, item ids and shop id.
                if (shop != null && itemIds != null) {
                    String latLon = SharedFileUtils.getInstance(SprayOrderConfirmActivity.this).getMineAddressLatLon();
                    mvpPresenter.metalBusinessDetails(shop.getSchemeNumber(), itemIds, shop.getId(), latLon);
                }
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void showConfirmOrderInfo(MetalBusinessDetailsResp metalBusinessDetailsResp) {
        // The refresh is finished as successful before the null check, so the spinner stops even
        // when the response carries no data.
        refreshLayout.finishRefresh(true);
        orderConfirm = metalBusinessDetailsResp.getData();
        if (orderConfirm != null) {

            // This runs on every successful refresh, so it can overwrite a slot the user has
            // already picked.
            initAppointTime(orderConfirm.getShopHours());

            tvItemCount.setText(String.format("(共计%s项)", orderConfirm.getMetalItemCount()));
            tvTotalProjectMSD.setText(getString(R.string.maintain_service_detail_info_1) + orderConfirm.getMetalItemCount() + getString(R.string.maintain_service_detail_info_2));
            tvPriceMSD.setText(getString(R.string.unit_money_eng) + orderConfirm.getTotalCurrentPrice());
            tvSaleValueMSD.setText(getString(R.string.unit_money_eng) + orderConfirm.getTotalDiscount());

            // Clearing first makes each refresh replace the list instead of appending to it.
            adapter.clear();
            adapter.addAll(orderConfirm.getMetalItems());
        }

    }

    @Override
    public void onLoadConfirmInfoError(String msg) {
        // Only the refresh indicator is finished as failed; the message is not shown and the data
        // already on screen stays.
        refreshLayout.finishRefresh(false);
    }

    /**
     * Creates the order only once. While orderNum is null, it needs loaded details, builds the
     * appointment string and the vehicle JSON, and asks the presenter to create the order. After a
     * successful create it goes straight to payment.
     */
    public void createOrder() {
        if (orderNum == null) {
            if (orderConfirm != null) {
                String finalDate = appointDay + " " + appointTime;
                String userName = SharedFileUtils.getInstance(this).getUserName();
                String mobile = SharedFileUtils.getUserInfo().getTelephone();
                VehicleInfo vehicleInfo = new VehicleInfo();
                // Car fields are renamed on the way: plateNum goes to vehicleNum, vehicleNum to
                // modelNum and vehicleName to vehicleType, and mileage is sent as a string.
                // carInfo is read without a null check, so the "carInfo" extra must be present.
                vehicleInfo.setImage(carInfo.getImage());
                vehicleInfo.setVehicleNum(carInfo.getPlateNum());
                vehicleInfo.setModelNum(carInfo.getVehicleNum());
                vehicleInfo.setVehicleType(carInfo.getVehicleName());
                vehicleInfo.setMileage(carInfo.getMileage() + "");
                String vehicle = GsonUtils.toJsonStr(vehicleInfo);

                // The order is created only when TimeUtils.isTimeAvalide accepts the joined
                // string; otherwise a toast asks for a time later than now.
                if (TimeUtils.isTimeAvalide(finalDate, "yyyy-MM-dd HH:mm"))
                    this.mvpPresenter.createMetalOrder(shop.getSchemeNumber(),
                            orderConfirm.getMetalItemIds(), shop.getId(), userName, mobile,
                            finalDate, vehicle);
                else
                    showToast("预约时间必须大于当前时间");

            } else {
                showToast("获取订单信息失败,请刷新重试");
            }
        } else {
            gotoPay(orderNum);
        }

    }

    @Override
    public void onCreateOrderSuccess(CreateMetalOrderResp createOrderResp) {
        // Storing the number first means a later tap on pay reuses this order instead of creating
        // another.
        orderNum = createOrderResp.getOrderNum();
        gotoPay(createOrderResp.getOrderNum());
    }

    @Override
    public void onCreateOrderError(String msg) {
        showToast(msg);
    }

    /**
     * @param shop  传店信息
     * @param ids   套餐Id
     * @param bean 车辆信息
     */
    public static void start(Context context, MetalBusinessListResp.SprayShop shop, String ids, VehicleListBean bean) {
        // The extra keys here must match those read in onCreate; FLAG_ACTIVITY_NEW_TASK lets a
        // context that is not an activity start this screen.
        Intent starter = new Intent(context, SprayOrderConfirmActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("shop", shop);
        starter.putExtra("itemIds", ids);
        starter.putExtra("carInfo", bean);
        context.startActivity(starter);
    }

    public void onEvent(EvenTag even) {
        // Only the "sprayPaySuccess" tag is handled: it opens the order list for the spray service
        // module, passing 1001, and closes this screen; any other tag is ignored.
        if ("sprayPaySuccess".equals(even.getTag())) {
            BidQuoteOrderListActivity.launch(activity, ServiceModule.SERVICE_3005.getServiceModule() + "", 1001);
            finish();
        }
    }
}
