/*
 * Shows the bids made on one bidding record and lets the user confirm a bid, pay for it, phone or
 * navigate to a shop, and open shop details. Pull-to-refresh calls getNetContent, which posts a
 * request, refills listTotal in place, sorts it and updates the unread notice text. The record in
 * mBiddingRecordModel is shared state: list loads, bid confirmation, both payment paths, the
 * broadcast receiver and EventBus events all rewrite its state and then reload the list. Alipay
 * results come back through mHandler; the WeChat path only sends the request, and outcomes are
 * handled by RequestBroadcast and onEventMainThread.
 */
package com.jallalor.bid.activity.service.repair;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.jallalor.bid.activity.service.common.view.OrderTrackingActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.RepairBiddingShopsAdapter;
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
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The same mBiddingRecordModel instance is handed to the adapter, and it is also passed on to the
 * confirm and detail screens.
 */
@Deprecated
public class RepairBiddingShopsPartRecordActivity extends BaseWashActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Request code used by launch, so the calling screen receives this activity's result.
     */
    public static final int REQUEST_CODE = 1008;
    /**
     * Request code for the free-check screen; onActivityResult closes this screen only when that
     * screen returns RESULT_OK.
     */
    public static final int REQUEST_CODE_CHECK = 10001;//确认的标记


    /**
     * Both refresh and load-more set this to true, so every response replaces the list instead of
     * appending to it.
     */
    private boolean mRefresh;
    private RepairBiddingShopsAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<GoldTechnicianModel> listTotal = new ArrayList<>();
    private IWXAPI api;

    private SelectNavPopupWindow2 menuWindow;

    private BiddingRecordModel mBiddingRecordModel;
    private RequestBroadcast requestBroadcast;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Number of unread shops as counted by LogicUtils.getShopsReadCount over listTotal; it is
     * recounted after every load and after each successful mark-as-read.
     */
    private int countRead;
    private TextView tvNotice;
    private View noticeView;
    private View errorView;
    private TextView bnFreeCheck;

    /**
     * The model travels as a Serializable extra under RECORD_BEAN and is read back in onGetBundle;
     * the activity starts for a result with REQUEST_CODE.
     */
    public static void launch(BaseActivity context, BiddingRecordModel model) {
        Intent intent = new Intent(context, RepairBiddingShopsPartRecordActivity.class);
        intent.putExtra(RECORD_BEAN, model);
        AppActivityManager.getInstance().goFoResult(context, intent, REQUEST_CODE);
    }

    private static final String RECORD_BEAN = "recordBean";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        Intent intent = getIntent();
        // This is null if the activity was started without the extra, and later calls such as
        // getId() need it.
        mBiddingRecordModel = (BiddingRecordModel) intent.getSerializableExtra(RECORD_BEAN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.act_common_list);
        ButterKnife.bind(this);
        // Registration lets the onEventMainThread methods receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initUi();
    }

    private void initUi() {
        mTvTitle.setText("竞价信息");
        mTvRight.setVisibility(View.GONE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);

        //添加局部错误提示
        errorView = activity.getLayoutInflater().inflate(R.layout.include_nodata_free_check,
                (ViewGroup) mRecyclerView.getParent(),false);
        // errorView is passed to the adapter as its empty view whenever a load ends with no bids.
        bnFreeCheck = (TextView)errorView.findViewById(R.id.bnFreeCheck);

        // Needs mBiddingRecordModel from onGetBundle, and it must exist before setListener
        // attaches the item listener.
        mAdapter = new RepairBiddingShopsAdapter(mBiddingRecordModel, listTotal);

        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        //添加头部
        View headerView =getLayoutInflater().inflate(R.layout.item_headerview_space_10dp,null);
        mAdapter.addHeaderView(headerView);

        noticeView = activity.getLayoutInflater().
                inflate(R.layout.header_unread_record_notice, (ViewGroup) mRecyclerView.getParent(), false);
        // tvNotice gets the bid total and unread count text after each load and each mark-as-read.
        tvNotice = (TextView) noticeView.findViewById(R.id.tvNotice);
    }

    @Override
    public void setListener() {
        // Uses mAdapter and bnFreeCheck created in initUi, so this must run after initView.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        bnFreeCheck.setOnClickListener(mOnFreeCheckClickListener);

    }

    @Override
    public void initData() {
        // api must exist before a WeChat pay response reaches onSuccess, which calls it.
        registerWX("YOUR_WECHAT_APP_ID");
        registerBroadcast();
        // The first load happens here: autoRefresh fires onRefresh, which calls getNetContent.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unRegisterBroadcast();
    }

    private void registerWX(String APP_ID) {// 注册到微信
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    private void registerBroadcast() {// 注册广播
        // Created once and reused; the receiver only sees broadcasts carrying this exact action.
        if (requestBroadcast == null)
            requestBroadcast = new RequestBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    private void unRegisterBroadcast() {// 销毁广播
        // The null check plus the reset keeps a second call from unregistering an unregistered
        // receiver, which Android rejects with an exception.
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };

    /**
     * Refresh and load-more both fetch the full list again, and the response always replaces what
     * is shown.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            mRefresh = true;
            getNetContent();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            mRefresh = true;
            getNetContent();
        }
    };

    public void getNetContent() {

        // Builds the bid-list request for this record from the stored user name, guid and saved
        // location.
        RequestParams params = ParamsPostData.paramsDtcBiddingRecordShops("30",
                mSharedFileUtils.getUserName(),
                mSharedFileUtils.getGuid(),
                mBiddingRecordModel.getId(),
                mSharedFileUtils.getMineAddressLatLon());
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://api.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both finish calls stop whichever animation started this request; setNoMoreData
                // then turns off further load-more, because a response carries the whole list.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);
                String str = new String(responseBody);
                Gson gson = new Gson();
                GoldTechnicianModelResponse response = gson.fromJson(str, GoldTechnicianModelResponse.class);

                // The record state follows fault_state even when the response holds no bids.
                mBiddingRecordModel.setState(response.getFault_state() + "");

                // Clearing and handing the same list back to the adapter empties the rows before
                // the new data is added.
                if (mRefresh) {
                    listTotal.clear();
                    mAdapter.setNewData(listTotal);
                }

                // If any bid has bid_state "1", the record is flagged as having an accepted price;
                // the loop stops at the first match.
                if (response.getCount() > 0) {
                    for (GoldTechnicianModel model : response.getData()) {
                        if ("1".equals(model.getBid_state())) {
                            mBiddingRecordModel.setAcceptPrice(true);
                            break;
                        }
                    }
                    //更新竞价记录的状态
                    mBiddingRecordModel.setState(response.getFault_state() + "");
                    listTotal.addAll(response.getData());
                    //按照是否检车排序
                    Collections.sort(listTotal, new Comparator<GoldTechnicianModel>() {
                        @Override
                        public int compare(GoldTechnicianModel o1, GoldTechnicianModel o2) {
                            if (Integer.parseInt(o1.getIstesting()) > Integer.parseInt(o2.getIstesting())) {
                                return -1;
                            } else if (o1.getIstesting().equals(o2.getIstesting())) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                }

                // Shows the free-check error view when there are no bids, and its button opens
                // FreeCheckServiceShopsActivity.
                if (listTotal.size() == 0) {
                    mAdapter.setEmptyView(errorView);
                }
                //设置头部是否未读信息可见
                tvNotice.setText(context.getString(R.string.repair_shops_remind_1) + listTotal.size() +
                        context.getString(R.string.repair_shops_remind_2) +
                        countRead +
                        context.getString(R.string.repair_shops_remind_3));

                //修改数据后，要及时更新
                countRead = LogicUtils.getShopsReadCount(listTotal);
                // The notice view is shown only while at least one shop is unread.
                if (countRead > 0) {
                    noticeView.setVisibility(View.VISIBLE);
                } else {
                    noticeView.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the rows already shown are kept; the empty view appears only if
                // nothing was ever loaded.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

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
                super.onFinish();
            }
        });
    }

    /**
     * Posts a bid confirmation and, on result code "0000", opens the order confirm screen for the
     * chosen bid and reloads the list.
     */
    private void confirmBidingPriceInbackground(RequestParams params, final GoldTechnicianModel goldTechnicianModel) {
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://api.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Concatenating with "" turns a null result into the string "null", so the equals
                // checks below never throw.
                String respCode = "" + JsonHelper.getMapResultDtc(new String(responseBody));
                if (respCode.equals("0000")) {
                    ToastView.setToast(RepairBiddingShopsPartRecordActivity.this.context, "竞价确认成功");
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    // The record is set to state "1" and the list reloaded by calling onRefresh
                    // directly; the event posted above also triggers an autoRefresh through
                    // onEventMainThread.
                    BiddingOrderConfirmActivity.launch(activity, mBiddingRecordModel, goldTechnicianModel);
                    mBiddingRecordModel.setState("1");
                    mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
                } else if (respCode.equals("9999")) {
                    showToast("操作异常code:" + respCode);
                } else {
                    // Other codes are looked up in the shared code-to-message map; a code missing
                    // from the map shows nothing.
                    Map<String, String> codeMap = Config.setNetReturnToastDtc();
                    for (String code : codeMap.keySet()) {
                        if (respCode.equals(code)) {
                            ToastView.setToast(RepairBiddingShopsPartRecordActivity.this.context, codeMap.get(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The dialog shown in onStart is dismissed here and again in onFinish, so each end
                // path closes it.
                CustomProgress.dismissDialog();
                Toast.makeText(RepairBiddingShopsPartRecordActivity.this.context, getResources().getString(R.string.net_noresponse), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(RepairBiddingShopsPartRecordActivity.this.context, "", true, false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }
        });
    }

    /**
     * 更新师傅单次载入结果
     *
     * @param goldTechnicianModel
     * @param isGoToDetail        是否进入师傅详情
     */
    public void getReadResultToNetShops(final GoldTechnicianModel goldTechnicianModel, final boolean isGoToDetail) {

        // Marks one bid as read on the server; the work subscribes on the io scheduler and
        // observes on the main thread, so onNext may update views.
        getModel().getReadResultToNetShops(mSharedFileUtils.getGuid(), goldTechnicianModel.getBid_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("0000".equals(baseBean.getResult_code())) {
                            //设置头部是否未读信息可见
                            countRead--;
                            tvNotice.setText(context.getString(R.string.repair_shops_remind_1) + listTotal.size() +
                                    context.getString(R.string.repair_shops_remind_2) +
                                    countRead +
                                    context.getString(R.string.repair_shops_remind_3));
                            countRead = LogicUtils.getShopsReadCount(listTotal);
                            if (countRead > 0) {
                                noticeView.setVisibility(View.VISIBLE);
                            } else {
                                noticeView.setVisibility(View.GONE);
                            }
                            // The detail screen opens only after the server accepts the read mark;
                            // on any other code the message is shown and the user stays here.
                            if (isGoToDetail) {
                                gotoDetailShops(goldTechnicianModel);
                            }
                        } else {
                            ToastView.setToast(RepairBiddingShopsPartRecordActivity.this.context, baseBean.getMessage());
                        }
                    }
                });

    }


    /**
     * @param payType 0:微信 1:支付宝
     */
    private void payRequestInbackground(GoldTechnicianModel goldTechnicianModel, int payType) {
        // With no network the method returns before any request or progress dialog.
        if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {
            ToastView.setToast(context, context.getString(R.string.no_network));
            return;
        }
        // payType is passed on with the request, and onSuccess branches on requestCode with the
        // same values: 1 for Alipay and 0 for WeChat.
        if (1 == payType) {
            HttpClientHelper.getNetContent(

                    ParamsPostData.paramsOrderForm("32",
                            Config.ClientNUM,
                            mSharedFileUtils.getGuid(),
                            mSharedFileUtils.getUserName(),
                            mBiddingRecordModel.getOrderNum(),
                            goldTechnicianModel.getBid_id()), true,
                    RepairBiddingShopsPartRecordActivity.this, payType);

        } else {

            HttpClientHelper.getNetContent(

                    ParamsPostData.paramsOrderForm("34",
                            Config.ClientNUM,
                            mSharedFileUtils.getGuid(),
                            mSharedFileUtils.getUserName(),
                            mBiddingRecordModel.getOrderNum(),
                            goldTechnicianModel.getBid_id()),

                    true, RepairBiddingShopsPartRecordActivity.this, payType);
        }
        // The dialog is dismissed in onSuccess or onFailure.
        showProgressDialog(null, "正在起调支付...");
    }

    @Override
    public void onSuccess(String resultList, int requestCode) {
        super.onSuccess(resultList, requestCode);
        dismissProgressDialog();
        if (requestCode == 1) {
            try {
                String respCode = "" + JsonHelper.getMapResultDtc(resultList);
                if (respCode.equals("0000")) {

                    JSONObject jsonObject = new JSONObject(resultList);
                    // On "0000", the Alipay order string is read from data.orderString and passed
                    // to alipay.
                    JSONObject jsObj = jsonObject.getJSONObject("data");
                    String orderString = jsObj.getString("orderString");
                    alipay(orderString);

                } else {

                    Map<String, String> codeMap = Config.setNetReturnToastDtc();
                    for (String code : codeMap.keySet()) {
                        if (respCode.equals(code)) {
                            ToastView.setToast(getApplicationContext(),
                                    codeMap.get(code));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0) {
            try {
                boolean isPaySupported = false;
                // WeChat payment goes ahead only if the app is installed and supports the API;
                // otherwise the weixin_unexit message is shown.
                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                    isPaySupported = true;
                }
                String respCode = "" + JsonHelper.getMapResultDtc(resultList);
                if (isPaySupported) {
                    if (respCode.equals("0000")) {

                        PayReq req = new PayReq();
                        // Each PayReq field is copied from the data object by key; a missing key
                        // throws a JSONException, which is caught below and shown as a toast.
                        JSONObject jsonObject = new JSONObject(resultList);
                        JSONObject jsObj = jsonObject.getJSONObject("data");

                        String appId = jsObj.getString("appid");
                        String partnerId = jsObj.getString("partnerid");
                        String prepayId = jsObj.getString("prepayid");
                        String nonceStr = jsObj.getString("noncestr");
                        String timeStamp = jsObj.getString("timestamp");
                        String packageValue = jsObj.getString("package");
                        String sign = jsObj.getString("sign");
                        req.appId = appId;
                        req.partnerId = partnerId;
                        req.prepayId = prepayId;
                        req.nonceStr = nonceStr;
                        req.timeStamp = timeStamp;
                        req.packageValue = packageValue;
                        req.sign = sign;
                        // Only sends the request; the outcome is not returned here, and the shown
                        // code handles pay outcomes in RequestBroadcast and onEventMainThread.
                        api.sendReq(req);

                    } else {

                        Map<String, String> codeMap = Config.setNetReturnToastDtc();
                        for (String code : codeMap.keySet()) {
                            if (respCode.equals(code)) {
                                ToastView.setToast(getApplicationContext(), codeMap.get(code));
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastView.setToast(context, e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(boolean isSuccess) {
        super.onFailure(isSuccess);
        dismissProgressDialog();

    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    protected void alipay(final String orderString) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
        // its result map to mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RepairBiddingShopsPartRecordActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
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

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // Only status "9000" counts as success; every other status, including a cancel,
                // shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(RepairBiddingShopsPartRecordActivity.this.context, "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    // Marks the record paid (state "3") and reloads the list; the posted event
                    // also triggers a reload.
                    mBiddingRecordModel.setState("3");
                    mRefreshLayout.autoRefresh();
                } else {
                    Toast.makeText(RepairBiddingShopsPartRecordActivity.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private RepairBiddingShopsAdapter.OnItemClickListener mOnItemClickListener =
            new RepairBiddingShopsAdapter.OnItemClickListener() {
                @Override
                public void onclick(GoldTechnicianModel goldTechnicianModel) {

                }

                @Override
                public void onNavigationClick(GoldTechnicianModel goldTechnicianModel) {
                    //进入导航
                    String gps = goldTechnicianModel.getGps();
                    // gps must hold at least two comma-separated parts: "a,b" splits to ["a","b"],
                    // and those two are passed to the popup, while fewer parts would throw.
                    String[] gpsParts = gps.split(",");
                    menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
                    menuWindow.showAtLocation(mRefreshLayout,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }

                @Override
                public void onPhoneClick(GoldTechnicianModel goldTechnicianModel) {
                    CommonUtils.phoneRelate(context,
                            goldTechnicianModel.getContact());
                }

                @Override
                public void onPayClick(final GoldTechnicianModel goldTechnicianModel) {
                    //进入支付
                    if (goldTechnicianModel.getBid_state().equals("1")) {
                        PayPopupWindowHelper.builder().withActivity(activity)
                                .withMoney(goldTechnicianModel.getPrice()).
                                withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
                            @Override
                            public void onAlipay() {
                                payRequestInbackground(goldTechnicianModel, 1);
                            }
                        }).withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
                            @Override
                            public void onWeChatPay() {
                                payRequestInbackground(goldTechnicianModel, 0);
                            }
                        }).builder()
                                .showPayWindow();
                    }
                }

                @Override
                public void onAgreeBiddingPriceClick(GoldTechnicianModel goldTechnicianModel) {

                    //竞价确认
                    RequestParams params = ParamsPostData.paramsDtcBiddingAgree("7",
                            mSharedFileUtils.getUserName(),
                            mSharedFileUtils.getGuid(),
                            goldTechnicianModel.getBid_id(),
                            mBiddingRecordModel.getId());
                    confirmBidingPriceInbackground(params, goldTechnicianModel);
                    getReadResultToNetShops(goldTechnicianModel, false);
                }

                @Override
                public void onOrderTrackingClick(GoldTechnicianModel goldTechnicianModel) {
                    //订单跟踪
                    Intent intent = new Intent(context, OrderTrackingActivity.class);
                    // The tracking screen gets the record's order number under "trackorder".
                    intent.putExtra("trackorder", mBiddingRecordModel.getOrderNum());
                    context.startActivity(intent);
                }

                /**
                 * 进入查看师傅详情
                 */
                @Override
                public void onAllItemClick(GoldTechnicianModel goldTechnicianModel) {

                    // Read state "1" opens details at once, "0" marks the bid read first and opens
                    // details on success, and an empty or other value also opens details directly.
                    if(!TextUtils.isEmpty(goldTechnicianModel.getRead_state())&&"1".equals(goldTechnicianModel.getRead_state())){
                        gotoDetailShops(goldTechnicianModel);
                    }else if(!TextUtils.isEmpty(goldTechnicianModel.getRead_state())&&"0".equals(goldTechnicianModel.getRead_state())){
                        getReadResultToNetShops(goldTechnicianModel,true);
                    }else{
                        gotoDetailShops(goldTechnicianModel);
                    }

                }
            };

    private View.OnClickListener mOnFreeCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Opens free-check shops for this record; the result comes back under
            // REQUEST_CODE_CHECK.
            Intent intent = new Intent(context, FreeCheckServiceShopsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fault_id", mBiddingRecordModel.getId());
            bundle.putString("old_business_id", "0");
            bundle.putInt("freecheckshop", 2);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_CHECK);
        }
    };

    private void gotoDetailShops(GoldTechnicianModel goldTechnicianModel) {
        // Opens the shop detail screen with the bid and the record; its request code 100 is not
        // handled in onActivityResult.
        Intent intent = new Intent(context, ShopsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("detailinfo", 1);
        bundle.putSerializable("shopsInfo", goldTechnicianModel);
        bundle.putSerializable("recordinfo", mBiddingRecordModel);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "Code" extra defaults to 10, which matches no case, so nothing happens; 0
            // marks the record paid and reloads, while -1 and -2 show the failure toast.
            int respCode = intent.getIntExtra("Code", 10);
            switch (respCode) {
                case 0:
                    //调起支付成功 ,更新记录的状态
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    mBiddingRecordModel.setState("3");
                    //刷新顾客竞价记录概要/详情
                    mRefreshLayout.autoRefresh();
                    break;
                case -1:
                    showToast("支付失败");
                    break;
                case -2:
                    showToast("支付失败");
                    break;
            }
        }
    }

    /**
     * 关闭该页面
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    public void onEventMainThread(EvenTag eventTag) {
        // Only "repairRecordUpdate" events are handled: "pay" sets state "3", "confirmPrice" sets
        // state "1", any other value leaves the state alone, and the list reloads in every case.
        if (eventTag == null) {
            return;
        }
        String updateTag = eventTag.getTag();
        if (!"repairRecordUpdate".equals(updateTag)) {
            return;
        }
        String val = "" + eventTag.getVal();
        if ("pay".equals(val)) {
            //调起支付成功
            mBiddingRecordModel.setState("3");
        } else if ("confirmPrice".equals(val)) {
            //顾客确认竞价成功
            mBiddingRecordModel.setState("1");
        }
        mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
    }

    public void onEventMainThread(OnBiddingSuccessEvent event) {
        // This activity posts this event itself after a confirmed bid or payment, so those paths
        // also reload the list here.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 检车处理success
     * 直接关闭当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful free check closes this screen, with result code 200; other results,
        // including those from the detail screen, are ignored.
        if (requestCode == REQUEST_CODE_CHECK && resultCode == RESULT_OK) {
            setResult(200);
            finish();
        }
    }
}
