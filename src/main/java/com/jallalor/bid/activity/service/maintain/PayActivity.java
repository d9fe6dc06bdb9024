/*
 * Lets the user pay one order by Alipay or WeChat, then returns to the screen it was opened from.
 * Callers open it through launch with a price string, an order number and an action code, which
 * onGetBundle reads back. initView builds a two-entry payment list with Alipay checked, and
 * initData shows the price. The pay button calls getAliPayOrderForm or weixinPayOrder, which
 * choose a server method from actionCode, fetch payment data and pass it to the payment SDK.
 * Alipay results come back through aliPay's callbacks and WeChat results through RequestBroadcast,
 * and both success paths end in gotoOrderFormList.
 */
package com.jallalor.bid.activity.service.maintain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListActivity;
import com.jallalor.bid.adapter.service.PayListAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.utils.AliPaySdk;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.WeChatPaySdk;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.PayWay;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付界面
 */
public class PayActivity extends BaseWashActivity {
    /**
     * Assigned when initView calls ButterKnife.bind, so both views are usable only after that
     * call.
     */
    @BindView(R.id.payList)
    MyListView payList;
    @BindView(R.id.tvPricePay)
    TextView tvPricePay;
    private PayListAdapter payListAdapter;
    /**
     * Always holds two entries, Alipay at index 0 and WeChat at index 1; bnPayPriceClick depends
     * on that order, and the item click listener keeps exactly one entry checked.
     */
    private List<PayWay> mPayWayList = new ArrayList<>();


    /**
     * Raw price text from the intent; initData parses it with BigDecimal, so it must be a decimal
     * number.
     */
    private String price;
    /**
     * Sent as orderNum in every payment request and also as biddingId for insurance. It goes back
     * to callers after wash payments and is carried by the spray success event.
     */
    private String orderNum;

    /**
     * WeChat result receiver, registered in initView and unregistered in onDestroy; it is reset to
     * null so that a second unregister is skipped.
     */
    private RequestBroadcast requestBroadcast;


    /**
     * 保养订单确认列表-立即支付
     */
    public static final int ACTION_CODE_MAINTAN_ORDER = 1004;
    /**
     * 保养订单列表-支付
     */
    public static final int ACTION_CODE_MAINTAN_ORDERLIST = 1005;
    /**
     * 保养订单详情-支付
     */
    public static final int ACTION_CODE_MAINTAN_ORDERINFO = 1006;
    /**
     * 待报价订单未报价跳支付
     */
    public static final int ACTION_CODE_REPAIR_HOME = 1007;
    /**
     * 车险待投保跳支付
     */
    public static final int ACTION_CODE_INSURANCE_HOME = 1008;
    /**
     * 焊喷待确认单子跳支付
     */
    public static final int ACTION_CODE_SPRAY_ORDER_CONFIRM = 1009;

    /**
     * 竞价报价单列表
     */
    public static final int ACTION_CODE_BID_QUOTE_LIST = 1010;

    /**
     * 洗车订单
     */
    public static final int ACTION_CODE_WASHCAR_ORDER = 1001;
    /**
     * 洗车订单列表
     */
    public static final int ACTION_CODE_WASHCAR_ORDERLIST = 1002;
    /**
     * 洗车订单详情
     */
    public static final int ACTION_CODE_WASHCAR_ORDERINFO = 1003;
    private static final String ACTION_CODE = "actionCode";//从哪个界面跳转过来的
    /**
     * Shared by both launch variants, so callers match the result by it; gotoOrderFormList sets
     * 2004 for the maintenance list and -1 for the wash list and detail.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Defaults to 0 when the extra is absent; 0 matches no case in either payment switch, so the
     * request map then holds only orderNum.
     */
    private int actionCode;

    /**
     * 带意图的启动方式
     *
     * @param context 当前的activity
     * @param price   价格
     * @param orderNO 订单号
     */
    public static void launch(Activity context, String price, String orderNO, int actionCode) {
        // The extra keys "pricePay" and "orderNum" must match the keys onGetBundle reads.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("pricePay", price);
        intent.putExtra("orderNum", orderNO);
        intent.putExtra(ACTION_CODE, actionCode);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 在Fragment中使用该方法，带意图的启动方式
     *
     * @param context 当前的fragment对象
     * @param price   价格
     * @param orderNo 订单号
     */
    public static void launch(Fragment context, String price, String orderNo, int actionCode) {
        // The intent is built from the host activity, but it is started from the fragment, so the
        // fragment receives the result.
        Intent intent = new Intent(context.getActivity(), PayActivity.class);
        intent.putExtra("pricePay", price);
        intent.putExtra("orderNum", orderNo);
        intent.putExtra(ACTION_CODE, actionCode);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundleSavedInstance) {
        super.onGetBundle(bundleSavedInstance);
        try {
            // With no extras at all, the user gets a toast and the screen is closed.
            if (getIntent().getExtras() == null) {
                showToast("数据加载失败");
                finish();
            }
            price = getIntent().getStringExtra("pricePay");
            orderNum = getIntent().getStringExtra("orderNum");
            actionCode = getIntent().getIntExtra(ACTION_CODE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView(Bundle bundleSavedInstance) {
        setContentView(R.layout.activity_pay);
        // Binding has to come before initView, which sets the adapter on payList.
        ButterKnife.bind(this);
        registerBroadcast();
        initView();
    }

    @Override
    public void setListener() {
        payList.setOnItemClickListener(mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // A null or non-numeric price throws here. For "12.5", BigDecimal gives "12.5", and the
        // text becomes the money unit string followed by sacleNumber's form of "12.5".
        BigDecimal bigDecimal = new BigDecimal(this.price);
        tvPricePay.setText(getString(R.string.unit_money_eng) + NumberUtils.sacleNumber(bigDecimal.toString()));
    }

    @Override
    protected void onDestroy() {
        Log.d("TAG", "###--PayActivity onDestroy()--#####");
        // Pairs with registerBroadcast; without it the receiver would stay registered after the
        // activity is gone.
        unRegisterBroadcast();
        super.onDestroy();
    }

    @SuppressLint({"UseSparseArrays", "SetTextI18n"})
    private void initView() {
        setActionBar(R.drawable.back_new_maintain, "请选择支付方式", null, false, false);
        // Clearing first keeps the list at exactly two entries if initView runs more than once.
        mPayWayList.clear();
        // Alipay starts checked, so pressing pay without picking a method uses Alipay.
        mPayWayList.add(new PayWay("支付宝支付", R.drawable.pay_ali, true));
        mPayWayList.add(new PayWay("微信支付", R.drawable.pay_weixin, false));
        payListAdapter = new PayListAdapter(this, mPayWayList);
        payList.setAdapter(payListAdapter);
    }

    private void registerBroadcast() {
        requestBroadcast = new RequestBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, intentFilter);
    }

    private void unRegisterBroadcast() {
        if (null != requestBroadcast) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Unchecks every entry, then checks the tapped one, so only one is ever selected.
            // Tapping position 1 leaves Alipay false and WeChat true, so bnPayPriceClick goes to
            // weixinPayOrder.
            for (PayWay temp : mPayWayList) {
                temp.setCheck(false);
            }
            mPayWayList.get(position).setCheck(true);
            payListAdapter.notifyDataSetChanged();
        }
    };


    /**
     * 微信支付
     */
    public void weixinPayOrder() {
        HashMap<String, Object> requestMap = new HashMap<>(8);
        // Each branch sets the server method and the client-number key: customerNo for
        // maintenance, clientNum for the others. Repair orders leave through payRepairRecord
        // before any request is sent.
        switch (actionCode) {
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                requestMap.put("method", "ims.maintain.wxPayOrder");
                requestMap.put("customerNo", Config.ClientNUM);
                break;
            case ACTION_CODE_REPAIR_HOME:
                payRepairRecord(false);
                return;
            case ACTION_CODE_INSURANCE_HOME:
                requestMap.put("method", "ims.carInsurance.orderPayWx");
                requestMap.put("biddingId", orderNum);
                requestMap.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                requestMap.put("method", "ims.metal.user.metalWeChatPay");
                requestMap.put("userName", user);
                requestMap.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_WASHCAR_ORDER://洗車下單
            case ACTION_CODE_WASHCAR_ORDERLIST:// 洗车订单列表付款
            case ACTION_CODE_WASHCAR_ORDERINFO://洗车订单详情付款
                requestMap.put("method", "ims.bid.carwash.wxPayOrder");
                requestMap.put("clientNum", Config.ClientNUM);
                break;
        }
        // Added after the switch, so every route sends the order number.
        requestMap.put("orderNum", this.orderNum);
// 本处直接拿订单编号
        getModel().weixinOrderForm(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<WeiXinPayMaintainOrderFormParent>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayMaintainOrderFormParent weiXinPayMaintainOrderFormParent) {
                        super.onNext(weiXinPayMaintainOrderFormParent);
                        // WeChat is started only when result equals "10000"; any other result does
                        // nothing here.
                        if ("10000".equals(weiXinPayMaintainOrderFormParent.getResult())) {
                            // The outcome of the WeChat payment arrives later through
                            // RequestBroadcast, not through this subscriber.
                            WeChatPaySdk.getInstance().payRequest(weiXinPayMaintainOrderFormParent);
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */

    public void getAliPayOrderForm() {
        HashMap<String, Object> requestMap = new HashMap<>(8);
        // Same routing as weixinPayOrder, but with the Alipay server methods; repair orders call
        // payRepairRecord(true) and return.
        switch (actionCode) {
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                requestMap.put("method", "ims.maintain.alipayPayOrder");
                requestMap.put("customerNo", Config.ClientNUM);
                break;
            case ACTION_CODE_REPAIR_HOME:
                payRepairRecord(true);
                return;
            case ACTION_CODE_INSURANCE_HOME://车险待投保跳支付
                requestMap.put("method", "ims.carInsurance.orderPayAli");
                requestMap.put("biddingId", orderNum);
                requestMap.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                requestMap.put("method", "ims.metal.user.metalAliPay");
                requestMap.put("userName", user);
                requestMap.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_WASHCAR_ORDER://洗车订单支付宝
            case ACTION_CODE_WASHCAR_ORDERLIST:// 洗车订单列表付款
            case ACTION_CODE_WASHCAR_ORDERINFO://洗车订单详情付款
                requestMap.put("method", "ims.bid.carwash.aliPayOrder");
                requestMap.put("clientNum", Config.ClientNUM);
                break;
        }
        requestMap.put("orderNum", this.orderNum);
        getModel().aliOrderForm(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayMaintainOrderFormParent>(PayActivity.this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AliPayMaintainOrderFormParent aliPayMaintainOrderFormParent) {
                        super.onNext(aliPayMaintainOrderFormParent);
                        // Passes true for every action code, so a failed Alipay payment on this
                        // path also posts the insurance list refresh event.
                        if ("10000".equals(aliPayMaintainOrderFormParent.getResult())) {
                            aliPay(aliPayMaintainOrderFormParent.getData(), true);
                        }
                    }
                });
    }

    /**
     * 支付宝付款；insuranceListUpdate: 失败时通知车险订单列表刷新（竞价服务记录不需要）
     */
    private void aliPay(String orderInfo, final boolean insuranceListUpdate) {
        // Builds an AliPaySdk with success and failure callbacks, then starts payment from the
        // current activity with orderInfo. On success the toast is followed by gotoOrderFormList,
        // which redirects or closes the screen depending on actionCode.
        AliPaySdk.builder().success(new AliPaySdk.Success() {
            @Override
            public void success() {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                gotoOrderFormList();

            }
        }).failed(new AliPaySdk.Failed() {
            @Override
            public void failed() {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                // Only getAliPayOrderForm passes true; payRepairRecord passes false, so a failed
                // repair payment posts no event.
                if (insuranceListUpdate) {
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                }
            }
        }).build().payRequest(activity, orderInfo);

    }

    /**
     * 竞价服务记录支付: 与竞价维修记录相同, 支付宝走 payAliRepairForm, 微信走 34 号服务; 只带订单号
     */
    private void payRepairRecord(boolean ali) {
        // Repair Alipay payments use their own model call with guid, user and order number, and
        // they check result_code against "0000" rather than result against "10000".
        if (ali) {
            getModel().payAliRepairForm(mSharedFileUtils.getGuid(), user, orderNum, "", Config.ClientNUM)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<AliPayRepairFormParent>(PayActivity.this, "") {
                        @Override
                        public void onNext(AliPayRepairFormParent parent) {
                            super.onNext(parent);
                            if (!"0000".equals(parent.getResult_code())) {
                                // Any other code becomes a toast looked up by that code through
                                // Config.setNetReturnToastDtc, and payment is not started.
                                showToast(Config.setNetReturnToastDtc().get(parent.getResult_code()));
                                return;
                            }
                            // false stops a failed repair payment from posting the insurance
                            // refresh event.
                            aliPay(parent.getData().getOrderString(), false);
                        }
                    });
            return;
        }
        // Repair WeChat payments bypass the model and post form parameters for service "34" with a
        // loopj handler, sending guid, user and order number.
        HttpClientHelper.getClient().post(HttpClientHelper.URL_BID_SERVICE, ParamsPostData.paramsOrderForm("34",
                Config.ClientNUM, mSharedFileUtils.getGuid(), user, orderNum, ""), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is read twice: once for the result code, then fully into the same bean
                // that the general WeChat path passes to WeChatPaySdk.
                String content = new String(responseBody);
                String resultCode = JsonHelper.getMapResultDtc(content);
                if ("0000".equals(resultCode)) {
                    WeChatPaySdk.getInstance().payRequest(new Gson().fromJson(content, WeiXinPayMaintainOrderFormParent.class));
                } else {
                    // A non-"0000" code shows the mapped message and starts no payment.
                    showToast(Config.setNetReturnToastDtc().get(resultCode));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any HTTP failure is reported as a network error toast.
                showToast(getString(com.jallalor.ui.R.string.no_network));
            }
        });
    }

    /**
     * 跳转到支付成功之后的界面,或者是关闭当前的界面，各种动作返回码均不一样
     */
    private void gotoOrderFormList() {
        // Runs after either payment succeeds. Each action code opens a follow-up screen, sets a
        // result for the caller, or posts EventBus events, and the final finish closes the screen
        // in every case.
        Intent intent = new Intent();
        switch (actionCode) {
            case ACTION_CODE_MAINTAN_ORDER://保养订单确认列表立即支付
            case ACTION_CODE_MAINTAN_ORDERINFO://保养订单详情跳支付
                intent.setClass(PayActivity.this, MineOrderFormActivity.class);
                startActivity(intent);
                break;
            case ACTION_CODE_MAINTAN_ORDERLIST:// 保养订单列表
                // The maintenance list receives 2004 under REQUEST_CODE; the intent carries no
                // extras.
                setResult(2004, intent);
                break;
            case ACTION_CODE_REPAIR_HOME:
                // Repair payments only close the screen.
                break;
            case ACTION_CODE_INSURANCE_HOME://车险跳支付页
                // Insurance posts two events: one for payment success and one to refresh the
                // insurance bid list.
                EventBus.getDefault().post(EvenTag.build("insurancePaySuccess", "actionSuccess"));
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", "actionSuccess"));
                finish();
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                // The spray success event carries the order number.
                EventBus.getDefault().post(EvenTag.build("sprayPaySuccess", orderNum));
                finish();
                break;
            case ACTION_CODE_WASHCAR_ORDER://洗车下单
                // A wash order paid at checkout opens the wash order list before this screen
                // closes.
                WashOrderListActivity.luanch(activity);
                break;
            case ACTION_CODE_WASHCAR_ORDERLIST:// 洗车订单列表
            case ACTION_CODE_WASHCAR_ORDERINFO://洗车订单详情确认支付
                // The wash list and detail receive -1 with the order number in the result intent.
                intent.putExtra("orderNum", orderNum);
                setResult(-1, intent);
                break;
        }
        // Runs for every action code, including those that already called finish above.
        finish();
    }

    @OnClick(R.id.linearMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.bnPayPrice)
    public void bnPayPriceClick() {
        //判断支付方式
        if (mPayWayList.get(0).isCheck()) {
            // A checked first entry means Alipay; anything else means WeChat, since the click
            // listener always keeps exactly one entry checked.
            getAliPayOrderForm();
        } else {
            weixinPayOrder();
        }
    }

    /**
     * Handles the WeChat result broadcast on the action registered in registerBroadcast. A missing
     * Code extra defaults to 10, which matches no case and is ignored.
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("Code", 10)) {
                // Both the -2 and -1 branches post the insurance list refresh event whatever the
                // action code, the same way the Alipay failure path does.
                case -2:
                    showToast("您已取消支付");
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                case -1:
                    showToast(PayActivity.this.getString(R.string.weixin_failue));
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                // 0 is the only code that continues to gotoOrderFormList, the same route as Alipay
                // success.
                case 0:
                    showToast(PayActivity.this.getString(R.string.weixin_success));
                    gotoOrderFormList();
                    break;
            }
        }
    }
}
