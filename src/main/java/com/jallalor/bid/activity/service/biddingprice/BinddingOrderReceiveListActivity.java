/*
 * Shows the technicians who took up one bidding order and lets the user navigate to them, phone
 * them, pay for the order, see its closing code or open a detail screen. The order arrives as a
 * serialized extra written by launch, and its state seeds the adapter. Pull-to-refresh and
 * load-more both post the same list request, and its handler fills listTotal, which was handed to
 * the adapter. Payment goes through a popup and then a server request whose reply reaches
 * onSuccess. From there it goes to the Alipay SDK on a worker thread or to the WeChat SDK. Success
 * through mHandler or RequestBroadcast marks the order state "3" and reloads the list.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.bidding.BinddingOrderReceiveListAdapter;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.GoldTechnicianModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.core.base.AppActivityManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击订单进入后列表
 */

public class BinddingOrderReceiveListActivity extends BaseWashActivity {
    /**
     * Extra key shared by launch and onGetBundle; both must use the same key for the order to
     * arrive.
     */
    private static final String RECORD = "biddingRecordModel";
    /**
     * The what-code that tags the Alipay result message the payment thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private View emptyView;
    private View errorView;

    private BinddingOrderReceiveListAdapter mAdapter;
    /**
     * Set by onRefresh; while true, a successful response clears listTotal before adding the new
     * rows.
     */
    private boolean mRefresh;
    private SelectNavPopupWindow2 menuWindow;//导航弹窗

    private BiddingRecordModel biddingRecordModel;

    /**
     * Created in initData; onSuccess uses it to check the WeChat app and to send the pay request,
     * so it must exist before any WeChat payment reply is handled.
     */
    private IWXAPI api;

    private RequestBroadcast requestBroadcast; //支付结果的广播
    /**
     * Starts as "0" and is overwritten with the incoming order's state in onGetBundle.
     */
    private String orderInitillyState = "0";
    /**
     * Rows for the adapter: cleared on refresh, appended to on each successful response, and
     * checked for emptiness to choose between the empty view and the error view.
     */
    private List<GoldTechnicianModel> listTotal = new ArrayList<>();

    /**
     * Puts the order into the intent as a Serializable under RECORD so that onGetBundle can read
     * it back.
     */
    public static void launch(Activity activity, BiddingRecordModel biddingRecordModel) {
        Intent intent = new Intent(activity, BinddingOrderReceiveListActivity.class);
        intent.putExtra(RECORD, biddingRecordModel);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // The extra must be present, because the next line calls getState on the result.
        biddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra(RECORD);
        orderInitillyState = biddingRecordModel.getState();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_common_list);
        // Binding must happen before initUi, which uses the bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mTvTitle.setText("接单信息");
        mTvRight.setVisibility(View.GONE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);

        // Both views are inflated with the list's parent for layout params but are not attached;
        // the adapter shows one of them as its empty view when there are no rows.
        errorView = activity.getLayoutInflater()
                .inflate(R.layout.layout_error, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = activity.getLayoutInflater()
                .inflate(R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);

        // The adapter starts with the order's state; later state changes reach it through
        // setOrderState.
        mAdapter = new BinddingOrderReceiveListAdapter(listTotal,
                biddingRecordModel.getState());
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceSize));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        // With a null parent the header root's layout_* attributes are ignored, which is why the
        // InflateParams lint warning is suppressed.
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void setListener() {
        // Uses mAdapter and errorView, so it must run after initUi has created them.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // error view 重试
        TextView tipView = (TextView) errorView.findViewById(R.id.tv_tip);
        tipView.setText(getResources().getString(R.string.load_again_dtc));
        // Tapping the tip on the error view triggers another auto-refresh, which goes back through
        // onRefresh and reloads from scratch.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    @Override
    public void initData() {
        // Must run before any WeChat payment reply is handled, because onSuccess dereferences api.
        RegisterWX("YOUR_WECHAT_APP_ID"); //注册微信支付
        // Registered here and removed in onDestroy, so the receiver lives only as long as the
        // screen.
        registerBroadcast();

        // autoRefresh fires onRefresh on the listener installed in setListener, and that call
        // issues the first list request.
        mRefreshLayout.autoRefresh();
        showProgressDialog(null, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
    }

    /**
     * 获取接单列表
     */
    private void getReceiverInBackground() {
        // Built from the saved user name, guid and location together with this order's id.
        RequestParams paramsGet = ParamsPostData.paramsDtcBiddingRecordShops("30",
                mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(),
                biddingRecordModel.getId(), mSharedFileUtils.getMineAddressLatLon());
        AsyncHttpClient httpClientGet = HttpClientHelper.getClient();
        httpClientGet.addHeader("Content-Type", "text/html");
        httpClientGet.addHeader("charset", "UTF-8");
        httpClientGet.post("http://api.example:8080/bid/Service/", paramsGet, new AsyncHttpResponseHandler() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Both indicators are closed whichever one started the request. No-more-data is
                // set after every success, so load-more stays off once a response arrives.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);

                dismissProgressDialog();
                // Decoded with the platform default charset.
                String back = new String(responseBody);
                Gson gson = new Gson();
                GoldTechnicianModelResponse response = gson.fromJson(back, GoldTechnicianModelResponse.class);
                // On a refresh the old rows are dropped; otherwise new rows are appended. For
                // example, 5 rows shown and a load-more reply with count 3 gives 8 rows.
                if (mRefresh) {
                    listTotal.clear();
                }

                if (response != null && response.getCount() > 0) {
                    listTotal.addAll(response.getData());
                }
                // The empty view appears only when no rows remain at all; a count of 0 after
                // earlier rows leaves those rows visible.
                if (listTotal.size() == 0) {
                    mAdapter.setEmptyView(emptyView);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                dismissProgressDialog();

                // A failure shows the retry view only when nothing is listed yet; existing rows
                // stay on screen.
                if (listTotal.size() == 0) {
                    mAdapter.setEmptyView(errorView);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Runs after either callback, so the indicators and the progress dialog are closed
                // whichever path ran.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                dismissProgressDialog();
            }
        });
    }

    /**
     * 显示结单码
     */
    private void setCodeStatement(String checkCode) {
        // Shows the order's check code in a dialog; the dismiss listener only dismisses that
        // dialog again.
        AppointFreeCheckCodeDialog
                .showDialog(activity, checkCode)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 回退事件
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * 支付请求
     */
    private void payRequestInbackground(GoldTechnicianModel technicianModel, final int payType) {
        // Offline, no request is sent and only a toast appears. payType goes to getNetContent
        // together with this activity, and onSuccess branches on the same values: 1 for Alipay and
        // 0 for WeChat.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            if (1 == payType) {//支付宝支付
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32",
                        Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                        biddingRecordModel.getOrderNum(), technicianModel.getBid_id()),
                        true, this, payType);
            } else {//微信支付
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34",
                        Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                        biddingRecordModel.getOrderNum(), technicianModel.getBid_id()),
                        true, this, payType);
            }

            // The dialog is dismissed at the start of onSuccess.
            showProgressDialog(null, "正在起调支付...");
        } else {
            ToastView.setToast(context, context.getString(R.string.no_network));
        }
    }

    @Override
    public void onSuccess(String response, int requestType) {
        super.onSuccess(response, requestType);
        dismissProgressDialog();
        // The payment proceeds only when the WeChat app is installed and supports the API and the
        // server code is "0000". The fields under data are then copied one by one into the PayReq
        // that is sent.
        if (requestType == 0) {//微信支付
            try {
                boolean isPaySupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
                JSONObject object;

                String code = JsonHelper.getMapResultDtc(response);
                if (isPaySupported) {
                    if (code != null && code.equals("0000")) {
                        PayReq req = new PayReq();
                        object = new JSONObject(response).getJSONObject("data");
                        req.appId = object.getString("appid");
                        req.partnerId = object.getString("partnerid");
                        req.prepayId = object.getString("prepayid");
                        req.nonceStr = object.getString("noncestr");
                        req.timeStamp = object.getString("timestamp");
                        req.packageValue = object.getString("package");
                        req.sign = object.getString("sign");
                        api.sendReq(req);
                    } else {
                        // Any other code is looked up in the table from
                        // Config.setNetReturnToastDtc; a code with no entry shows nothing.
                        Map<String, String> map = Config.setNetReturnToastDtc();
                        for (String key : map.keySet()) {
                            if (key.equals(code)) {
                                ToastView.setToast(getApplicationContext(), map.get(key));
                            }
                        }
                    }
                } else {
                    // If WeChat is unavailable, the server reply is not inspected further.
                    Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastView.setToast(context, e.getMessage());
            }
        } else if (requestType == 1) {//支付宝支付
            try {
                JSONObject object;
                String code = JsonHelper.getMapResultDtc(response);
                if (code != null && code.equals("0000")) {
                    object = new JSONObject(response).getJSONObject("data");
                    alipay(object.getString("orderString"));
                } else {
                    Map<String, String> map = Config.setNetReturnToastDtc();
                    for (String key : map.keySet()) {
                        if (code.equals(key)) {
                            ToastView.setToast(getApplicationContext(), map.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, including a missing data field, is only logged; the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used by the error view's retry text.
            mRefreshLayout.autoRefresh();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Refresh replaces the list, while onLoadMore leaves mRefresh unchanged and sends the
            // same request.
            mRefresh = true;
            getReceiverInBackground();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getReceiverInBackground();
        }
    };

    private BinddingOrderReceiveListAdapter.OnItemClickListener mOnItemClickListener
            = new BinddingOrderReceiveListAdapter.OnItemClickListener() {

        @Override
        public void onNavigationClick(GoldTechnicianModel gold) {
            String position = gold.getGps();
            // gps must contain a comma with text on both sides; the first and second parts go to
            // the navigation popup in that order. For example, "a,b" gives gpsStr[0] "a" and
            // gpsStr[1] "b".
            String[] gpsStr = position.split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsStr[0], gpsStr[1]);
            menuWindow.showAtLocation(mRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(GoldTechnicianModel gold) {
            CommonUtils.phoneRelate(context, gold.getContact());
        }

        @Override
        public void onPayClick(final GoldTechnicianModel technicianModel) {
            // Only a bid in state "1" can be paid, and a tap does nothing in any other state. The
            // amount shown comes from the order, not from the technician.
            if (technicianModel.getBid_state().equals("1")) {
                //支付弹出框
                PayPopupWindowHelper.builder()
                        .withActivity(activity)
                        .withMoney(biddingRecordModel.getPrice())
                        .withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
                            @Override
                            public void onAlipay() {
                                //支付宝支付
                                payRequestInbackground(technicianModel, 1);
                            }
                        })
                        .withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
                            @Override
                            public void onWeChatPay() {
                                //微信支付
                                payRequestInbackground(technicianModel, 0);
                            }
                        })
                        .builder().showPayWindow();
            }

        }

        @Override
        public void onOrderFinishConfirm(GoldTechnicianModel gold) {
            // The check code is shown only for bid state "8" or "3"; in every other state the user
            // is told to pay first.
            if ("8".equals(gold.getBid_state()) || "3".equals(gold.getBid_state())) {
                setCodeStatement(biddingRecordModel.getCheckCode());
            } else {
                showToast("订单支付完成后方可生成结单码");
            }
        }

        @Override
        public void onAllItemClick(GoldTechnicianModel gold) {
            BiddingOrderDetailActivity.launch(activity, biddingRecordModel, gold);
        }

    };

    /**
     * 支付宝支付业务
     *
     * @param payInfo 支付参数
     */
    protected void alipay(final String payInfo) {
        // payV2 blocks until the SDK returns, so it runs on its own thread and sends the result
        // map back through mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(BinddingOrderReceiveListActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();
                // Any status other than "9000", including cancellation, is reported as a failure.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();

                    // Posts OnBiddingSuccessEvent and marks the order state "3" both on the model
                    // and in the adapter, then reloads the list; RequestBroadcast does the same
                    // steps for a WeChat success.
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    biddingRecordModel.setState("3");
                    if (mAdapter != null) {
                        mAdapter.setOrderState("3");
                    }
                    mRefreshLayout.autoRefresh();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Creates the WeChat API for this context and registers the given app id with it.
     */
    private void RegisterWX(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    private void registerBroadcast() {
        // The receiver is created lazily and the instance is reused when one already exists.
        if (requestBroadcast == null)
            requestBroadcast = new RequestBroadcast();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, so senders of payment results must
        // use the same string.
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    private void unRegisterBroadcast() {
        // The null check and reset mean a second call, or a call when nothing was registered, does
        // nothing.
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is absent, Code defaults to 10, which matches no case, so the
            // broadcast is ignored.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0://支付成功
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    biddingRecordModel.setState("3");
                    if (mAdapter != null) {
                        mAdapter.setOrderState("3");
                    }
                    mRefreshLayout.autoRefresh();
                    break;
                case -1://失败
                    showToast("支付失败");
                    break;
                // Cancellation shows the same failure message as -1.
                case -2://取消
                    showToast("支付失败");
                    break;
            }
        }
    }
}
