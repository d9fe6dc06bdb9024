/*
 * Shows the amount due for one order, lets the user pick Alipay or WeChat, and starts the payment.
 * launch passes orderNum and an action code; onGetBundle reads them. onCreate binds views,
 * registers a broadcast receiver and EventBus, builds the two-entry payment list and asks the
 * presenter for the price. The presenter answers through the CommonPayView callbacks: the price
 * result fills the pay button, and each order-form result hands off to the matching SDK. WeChat
 * outcomes arrive later as a broadcast, and an EventBus tag can close the screen.
 */
package com.jallalor.bid.activity.common.pay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.presenter.CommonPayPresenter;
import com.jallalor.bid.adapter.service.PayListAdapter;
import com.jallalor.bid.utils.AliPaySdk;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.WeChatPaySdk;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.PayWay;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 描    述：支付金额页面
 */
public class CommonPayActivity extends BaseMVPActivity<CommonPayPresenter> implements CommonPayView {
    /**
     * Intent extra key for the action code; orderNum and pricePay use literal keys.
     */
    private static final String ACTION_CODE = "actionCode";
    /**
     * ACTION_CODE_BID is also the default when the extra is absent; ACTION_CODE_ORDER_CONFIRM
     * makes reback post orderConfirmSuccess before closing.
     */
    public static final int ACTION_CODE_BID = 1000;
    public static final int ACTION_CODE_ORDER_CONFIRM = 1001;
    /**
     * Request code used by both launch overloads, so callers can tell this screen's result apart.
     */
    public static final int REQUEST_CODE = 100;
    private String orderNum;
    private RequestBroadcast requestBroadcast;
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.payList)
    MyListView payList;
    @BindView(R.id.bnPayPrice)
    Button bnPayPrice;
    private int actionCodeValue;
    /**
     * Null until getOrderPriceInfoResult succeeds; then handed to CommonPaySuccessActivity after
     * Alipay, or saved through SharedFileUtils before WeChat.
     */
    private OrderPriceResponse.RepayBean repayBean;
    private PayListAdapter payListAdapter;
    /**
     * Index 0 is Alipay and index 1 is WeChat; payPrice relies on this order, and exactly one
     * entry is checked at a time.
     */
    private List<PayWay> mPayWayList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears every check, then marks the tapped row, so the list acts as a single choice;
            // tapping position 1 leaves Alipay false and WeChat true.
            for (PayWay way : mPayWayList) {
                way.setCheck(false);
            }
            mPayWayList.get(position).setCheck(true);
            payListAdapter.notifyDataSetChanged();
        }
    };

    public static void launch(Activity activity, String orderNum, int actionCode) {
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Fragment fragment, String pricePay, String orderNum, int actionCode) {
        Intent intent = new Intent(fragment.getActivity(), CommonPayActivity.class);
        intent.putExtra("pricePay", pricePay);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        try {
            if (getIntent().getExtras() == null) {
                showToast("数据加载失败");
                finish();
            }
            orderNum = getIntent().getStringExtra("orderNum");
            // With no extra this falls back to ACTION_CODE_BID, so reback then only finishes.
            actionCodeValue = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay);
        // Must follow setContentView so the ids resolve, and come before initUI and setListener,
        // which use the bound fields.
        ButterKnife.bind(this);
        // The receiver and the EventBus subscription are both undone in onDestroy.
        registerBroadcast();
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        // Sends the price request; the screen stays on the loading view set in initUI until the
        // result arrives.
        initData();
    }

    @Override
    public void setListener() {
        payList.setOnItemClickListener(mOnItemClickListener);
    }

    //获取初始业务数据
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        getOrderPriceInfo();
    }

    @Override
    protected CommonPayPresenter createPresenter() {
        return new CommonPayPresenter(this, lifecycleSubject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
        EventBus.getDefault().unregister(this);
        JbtOkHttpLogger.i("====CommonPayActivity-onDestroy", "====" + activity + "====");
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("请选择支付方式");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        mPayWayList.clear();
        // Alipay starts checked, so pressing pay without choosing goes to Alipay.
        mPayWayList.add(new PayWay("支付宝支付", R.drawable.ic_pay_ali, true));
        mPayWayList.add(new PayWay("微信支付", R.drawable.ic_pay_weixin, false));
        payListAdapter = new PayListAdapter(this, mPayWayList);
        payList.setAdapter(payListAdapter);
        // Stays on until getOrderPriceInfoResult switches to the normal or the error view.
        layoutSmart.showLoadingView();
    }

    //注册广播
    private void registerBroadcast() {
        requestBroadcast = new RequestBroadcast();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach RequestBroadcast, and only while this
        // activity is registered.
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    //注销广播
    private void unRegisterBroadcast() {
        // The null check and reset make a second call do nothing.
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * 获取订单金额信息
     */

    @Override
    public void getOrderPriceInfo() {
        // method names the server operation, username comes from SharedFileUtils, and orderNum
        // comes from the intent.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.price");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        // The presenter answers through getOrderPriceInfoResult.
        mvpPresenter.getOrderPriceInfo(map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getOrderPriceInfoResult(boolean isSuccess, String message, OrderPriceResponse.RepayBean repayBean) {
        if (isSuccess) {
            // Keeps the server bean and stamps it with this order number and the fixed pay way, so
            // the success screen and the WeChat path carry them.
            this.repayBean = repayBean;
            this.repayBean.setOrderNum(orderNum);
            this.repayBean.setPayWay("线上支付");
            // The text is 立即支付 and a space, then the unit_money_eng string, then the price; a
            // price of 99.00 ends the text with 99.00.
            bnPayPrice.setText("立即支付 " + getString(R.string.unit_money_eng) + repayBean.getPrice());
            layoutSmart.showNormal();
        } else {
            layoutSmart.showErrorView();
        }

    }

    /*
      获取支付宝支付订单
     */
    public void getAliPayOrderForm() {
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.order.user.aliPay");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("clientNum", Config.ClientNUM);
        mvpPresenter.payAli(map);
        // The presenter answers through payAliSuccess or payAliErrors, and both hide this loading
        // dialog.
        showLoading("");
    }

    @Override
    public void payAliSuccess(AliPayMaintainOrderFormParent entity) {
        hideLoading();
        // On success it toasts and opens CommonPaySuccessActivity with repayBean; on failure it
        // only toasts. The screen stays open either way until back or the bidQuoteOrderDetail
        // event.
        AliPaySdk.builder().success(new AliPaySdk.Success() {
            @Override
            public void success() {
                JbtOkHttpLogger.i("====CommonPayActivity-success", "====-success11" + activity + "====1111");
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                CommonPaySuccessActivity.launch(activity, repayBean);
                JbtOkHttpLogger.i("====CommonPayActivity-success", "====-success22" + activity + "====2222");

            }
        }).failed(new AliPaySdk.Failed() {
            @Override
            public void failed() {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }).build().payRequest(activity, entity.getData());
    }

    @Override
    public void payAliErrors(String message) {
        hideLoading();
        showToast(message);
    }

    /*
   获取微信支付订单
  */
    public void weixinPayOrder() {
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.order.user.weChatPay");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("clientNum", Config.ClientNUM);
        mvpPresenter.payWeChat(map);
        showLoading("");
    }

    @Override
    public void payWeChatSuccess(WeiXinPayMaintainOrderFormParent entity) {
        hideLoading();
        // When isOk is false the loading dialog just hides with no message.
        if (entity.isOk()) {
            // Saved before the request because the WeChat outcome arrives outside this call,
            // through RequestBroadcast.
            SharedFileUtils.setRepayBean(repayBean);
            WeChatPaySdk.getInstance().payRequest(entity);
        }
    }

    @Override
    public void payWeChatErrors(String message) {
        hideLoading();
        showToast(message);
    }

    //接收EvenBus消息
    public void onEventMainThread(EvenTag baseEnevtTag) {
        // Only the bidQuoteOrderDetail tag closes the screen; null and other tags are ignored.
        if (null != baseEnevtTag && "bidQuoteOrderDetail".equals(baseEnevtTag.getTag())) {
            JbtOkHttpLogger.i("====CommonPayActivity--onEventMainThread--finish", "--finish11" + activity + "====");
            finish();
            JbtOkHttpLogger.i("====CommonPayActivity--onEventMainThread--finish22", "--finish22" + activity + "====");
        }
    }

    //微信支付接收广播
    public class RequestBroadcast extends BroadcastReceiver { // 创建一个广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 means success, -1 error and -2 cancel. A missing extra reads as 10 and hits
            // default, which does nothing. Error and cancel also post insuranceBidOrderListUpdate.
            int errorCode = intent.getIntExtra("Code", 10); // 获取返回值
            switch (errorCode) {
                case 0: // 成功
                    showToast(getString(R.string.weixin_success));
                    break;
                case -1: // 错误
                    showToast(getString(R.string.weixin_failue));
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                case -2: // 取消
                    showToast("您已取消支付");
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                default:
                    break;
            }
        }
    }

    //返回事件
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Only when opened from order confirmation does leaving post orderConfirmSuccess.
        if (actionCodeValue == ACTION_CODE_ORDER_CONFIRM) {
            EventBus.getDefault().post(EvenTag.build("orderConfirmSuccess", null));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through reback so the same event is posted; finish closes the screen instead
        // of the superclass handler.
        reback();
    }

    //立即支付
    @OnClick(R.id.bnPayPrice)
    public void payPrice() {
        // Index 0 is the Alipay entry; any other selection means WeChat.
        if (mPayWayList.get(0).isCheck()) {
            getAliPayOrderForm();
        } else {
            weixinPayOrder();
        }
    }
}
