/*
 * Shows the order-confirmation screen for a car-wash service: it lists the wash cards a shop
 * offers for the user's vehicle, keeps one card selected and shows its prices. The shop id comes
 * from the launch intent, and the vehicle and a stored service tag come from shared storage.
 * initData asks the presenter for cards, and the presenter answers in carWashCardResult, which
 * preselects the first card. List taps change the selection and redraw the prices, and submit
 * opens RepairOrderConfirmActivity with the selected card. A broadcast with Code 0 or an EventBus
 * tag of "bidQuoteOrderDetail" closes the screen.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderConfirmPresenter;
import com.jallalor.bid.adapter.wash.OrderConfirmCarsAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/*
      洗车订单  -- 确认订单
 */

public class WashOrderConfirmActivity extends BaseMVPActivity<WashOrderConfirmPresenter> implements WashOrderConfirmView {

    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.listview_cars)
    MyListView listviewCars;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_order_submit)
    TextView mTvOrderSubmit;
    /**
     * The shop response from the last successful card load, kept for its id when an order is
     * created.
     */
    private BusinessCard mBusinessCard;
    /**
     * The card whose prices are shown and whose id is submitted; it is set only by a successful
     * load or a list tap.
     */
    private WashCardsBean mWashCardsBeanSelect;
    @BindView(R.id.tvNumberCar)
    TextView tvNumberCar;
    @BindView(R.id.tvPriceCar)
    TextView tvPriceCar;
    private RequestBroadcast requestBroadcast;
    private OrderConfirmCarsAdapter mOrderConfirmCarsAdapter;
    private String businessId;
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is notified
     * rather than replaced.
     */
    private List<WashCardsBean> carList = new ArrayList<>();
    private boolean isFirstLoad = true;
    private final static String SHOP_ID = "shopId";
    private VehicleListBean vehicleListBean;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The shop id is read from the intent extra written by launch, not from the bundle
        // argument.
        businessId = getIntent().getStringExtra(SHOP_ID);
    }

    public static void launch(Activity activity, String shopId) {
        Intent launcher = new Intent(activity, WashOrderConfirmActivity.class);
        launcher.putExtra(SHOP_ID, shopId);
        activity.startActivity(launcher);
    }

    @Override
    protected WashOrderConfirmPresenter createPresenter() {
        return new WashOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.act_wash_order_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initUI must run first: it creates the adapter that setListener and the card results use,
        // and it shows the loading view before initData starts the request.
        initUI();
        setListener();
        initData();
    }


    @Override
    protected void initUI() {
        mTvTitle.setText("洗车服务");
        tvRight.setVisibility(View.INVISIBLE);
        mOrderConfirmCarsAdapter = new OrderConfirmCarsAdapter(this, carList);
        listviewCars.setAdapter(mOrderConfirmCarsAdapter);
        layoutSmart.showLoadingView();
        registerBroadcast();
    }

    @Override
    public void setListener() {
        listviewCars.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initData() {
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        // The stored "serviceTag" (0 when absent) is sent to the server as washType.
        int serviceTag = SharedFileUtils.getInstance(activity).getInt("serviceTag", 0);
        carWashCard(serviceTag);
    }

    @Override
    protected void onDestroy() {
        // Unregistering nulls the receiver, so a repeated call does nothing.
        unRegisterBroadcast();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.tv_right)
    public void orderPageClick() {
        BidQuoteOrderListActivity.launch(activity,ServiceModule.SERVICE_3008.getServiceModule()+"", 1001);
    }


    @OnClick(R.id.tv_order_submit)
    public void orderSubmitClick() {
        if (vehicleListBean != null) {
            // Relies on mWashCardsBeanSelect having been set by a successful card load, and passes
            // the selected card id as a string with the vehicle's frame number.
            RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3008.getServiceModule(), businessId, mWashCardsBeanSelect.getId() + "", vehicleListBean.getFrameNumber());
        } else {
            showToast("车型信息获取失败,请重新选择编辑车型信息");
        }

    }

    /**
     * 获取车中的洗车卡 - 根据车型
     *
     * @param washType 车型对应的id
     */
    @Override
    public void carWashCard(int washType) {
        // Capacity 4 matches the at most four keys; modelNum is added only when a vehicle was
        // found in storage.
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("businessId", businessId);
        map.put("method", "ims.bid.carwash.carWashCard");
        if (vehicleListBean != null)
            map.put("modelNum", vehicleListBean.getVehicleNum());
        map.put("washType", washType);
        mvpPresenter.carWashCard(map);
    }

    @Override
    public void carWashCardResult(boolean isSuccess, String error, BusinessCard businessCard) {
        if (isSuccess) {
            layoutSmart.setRefreshing(false);
            // Only a non-empty card list counts as data. A null response, a null card list or an
            // empty card list all take the no-data branch.
            if (businessCard != null && businessCard.getCards() != null && businessCard.getCards().size() != 0) {
                // 有数据
                mBusinessCard = businessCard;
                refreshUi();
                layoutSmart.showNormal();
            } else {
                // While isFirstLoad holds, an empty or failed result replaces the page with the
                // empty or error view; otherwise only a toast is shown and the current cards stay.
                if (isFirstLoad) {
                    layoutSmart.showEmptyView();
                    layoutSmart.showEmptyTextView("未匹配到相应的洗车卡服务，可选择其他洗车卡服务");
                } else {
                    showToast("没有该类型的数据");
                }
            }
        } else {
            if (isFirstLoad) {
                layoutSmart.showErrorView();
                layoutSmart.setRefreshing(false);
            } else {
                showToast("没有该类型的数据");
            }
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void createWashOrder() {
        // vehicleListBean must be non-null here, because its fields are read before any check;
        // mileage is turned into a string by concatenation.
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setImage(vehicleListBean.getImage());
        vehicleInfo.setMileage(vehicleListBean.getMileage() + "");
        vehicleInfo.setVehicleNum(vehicleListBean.getPlateNum());
        vehicleInfo.setVehicleType(vehicleListBean.getVehicleName());
        WeakHashMap<String, Object> map = new WeakHashMap<>(8);
        // Both checks run before the loading dialog, so an early return never leaves the dialog
        // showing.
        if (mBusinessCard == null) {
            showToast("数据加载异常");
            return;
        }
        if (mWashCardsBeanSelect == null) {
            showToast("请选择洗车卡");
            return;
        }
        map.put("userName", SharedFileUtils.getInstance(this).getUserName());
        map.put("vehicleInfo", vehicleInfo);
        map.put("carWashCard", mWashCardsBeanSelect.getId());
        map.put("businessId", mBusinessCard.getId());
        map.put("tel", SharedFileUtils.getUserInfo().getTelephone());
        map.put("method", "ims.bid.carwash.createOrder");
        showLoading("订单提交中...");
        mvpPresenter.createWashOrder(map);
    }

    @Override
    public void createWashOrderResult(boolean isSuccess, String message, String info) {
        hideLoading();
        if (isSuccess) {
            // The selected card's price and the returned info string are forwarded to PayActivity.
            PayActivity.launch(activity, mWashCardsBeanSelect.getPrice(), info, PayActivity.ACTION_CODE_WASHCAR_ORDER);
        } else {
            showToast(message);
        }
    }

    /**
     * 刷新UI
     */
    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        // The first card becomes the selection and is flagged so the adapter can mark it; the list
        // is then refilled from the response in order.
        mWashCardsBeanSelect = mBusinessCard.getCards().get(0);
        carList.clear();
        for (int i = 0; i < mBusinessCard.getCards().size(); i++) {
            if (i == 0) {
                mBusinessCard.getCards().get(i).setSelect(true);
            }
            carList.add(mBusinessCard.getCards().get(i));
        }
        mOrderConfirmCarsAdapter.notifyDataSetChanged();
        refreshMoney();
    }

    /**
     * 刷新价格视图
     */
    @SuppressLint("SetTextI18n")
    private void refreshMoney() {
        // Both prices are strings and must parse as numbers, because Double.parseDouble throws
        // otherwise.
        double price = Double.parseDouble(mWashCardsBeanSelect.getPrice());
        double originalPrice = Double.parseDouble(mWashCardsBeanSelect.getOriginalPrice());
        mTvDiscount.setText("¥" + NumberUtils.doubleTrans(originalPrice));
        // setFlags replaces the paint's whole flag set rather than adding strike-through to the
        // existing flags.
        mTvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvTotalPrice.setText("¥" + NumberUtils.doubleTrans(price));
        tvPriceCar.setText("¥" + NumberUtils.doubleTrans(price));
        String carTypeWash = mWashCardsBeanSelect.getVehicleTypeDesc() + "洗车";
        String count = mWashCardsBeanSelect.getCount() + "次";
        // The joined text is passed with each part's length, e.g. "SUV洗车" (5) plus "3次" (2),
        // together with a 12dp size and a colour.
        CommonUtils.getTextDifferentString(activity, tvNumberCar, carTypeWash + count, carTypeWash.length(), count.length(), CommonUtils.dip2px(activity, 12), activity.getResources().getColor(R.color.color_text_little_black));
    }

    /**
     * 选中点击的洗车卡并刷新价格
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every flag is cleared first so that exactly the tapped card is selected afterwards.
            for (WashCardsBean data : carList) {
                data.setSelect(false);
            }
            carList.get(position).setSelect(true);
            mOrderConfirmCarsAdapter.notifyDataSetChanged();
            // After the reset, the first flagged item found is the tapped one, so the scan stores
            // it as the selection.
            for (WashCardsBean data : carList) {
                if (data.isSelect()) {
                    mWashCardsBeanSelect = data;
                    break;
                }
            }

            if (mWashCardsBeanSelect == null) {
                showToast("逻辑处理异常");
                return;
            }
            refreshMoney();
        }
    };

    private void registerBroadcast() {
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            this.unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Code extra defaults to 10, so only an explicit 0 closes the screen.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:
                    finish();
                    break;
            }
        }
    }

    /**
     * greenrobot EventBus delivers events to a method with this name on the main thread, so finish
     * is called on the UI thread.
     */
    public void onEventMainThread(EvenTag tag) {
        if (tag != null) {
            if ("bidQuoteOrderDetail".equals(tag.getTag())) {
                finish();
            }
        }
    }
}
