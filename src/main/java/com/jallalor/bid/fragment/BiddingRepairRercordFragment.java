/*
 * Shows the user's bidding repair records in a pull-to-refresh list and lets each record be paid,
 * cancelled, opened or booked for a free check. A refresh, fired by initData, the error tip, a
 * returning activity or an OnBiddingSuccessEvent, posts a request whose answer comes back through
 * onSuccess or onFailure and rebuilds listTotal, the list the adapter reads. Paying goes through a
 * bottom popup with two routes: one fetches an order string and runs PayTask on a worker thread
 * that reports to mHandler, the other sends a WeChat PayReq whose outcome arrives in
 * RequestBroadcast. Both routes remember the row in positionPay and set it to state "3" on
 * success; cancelling a bid sets state "5".
 */
package com.jallalor.bid.fragment;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckAppointInfoActivity;
import com.jallalor.bid.adapter.DtcBiddingRecordAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.BiddingRecordModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.PayPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements NetResponseCallBack so that HttpClientHelper hands the record-list response to
 * onSuccess or onFailure; the pay and cancel requests use their own response handlers instead.
 */
@Deprecated
public class BiddingRepairRercordFragment extends BaseFragment implements
        NetResponseCallBack {

    /**
     * Filled by the ViewBinder when ButterKnife.bind runs in initView and nulled on unbind, so it
     * is null before that bind.
     */
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    /**
     * True while the next onSuccess must replace the rows instead of appending to them. It starts
     * true so the first load replaces, onRefresh sets it again, and every success clears it.
     */
    private boolean mRefresh = true;

    private DtcBiddingRecordAdapter mAdapter;
    /**
     * The backing list the adapter was built on. It is mutated in place and passed back through
     * setNewData, so the row indexes used by the pay and free-check lookups always point into this
     * same list.
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();

    private static final int REQUEST_CODE = 10086;
    private int status = 1;
    /**
     * Created in registerWX during initView; getNetContent needs it both to check that the app is
     * installed and to send the pay request.
     */
    private IWXAPI api;
    /**
     * Wired to the error view's tip in setListener, so tapping it runs the same refresh path as a
     * pull.
     */
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mRefreshLayout.autoRefresh();
        }
    };
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // mRefresh is set before the request so that onSuccess clears the old rows. This
            // fragment is passed as the callback, so the answer lands in onSuccess or onFailure.
            mRefresh = true;
            HttpClientHelper.getRefreshNetContent("http://service.example:8080/bid/Service/",
                    0,
                    ParamsPostData.paramsBiddingRecord("25",
                            mSharedFileUtils.getUserName(),
                            mSharedFileUtils.getGuid(), "", "0", "1"),
                    false, BiddingRepairRercordFragment.this);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more never requests data. After two seconds it stops both animations and marks
            // no more data, so the list only ever holds what the last refresh returned.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }
            }, 2000);
        }
    };

    /**
     * Registered on the hosting activity by registerBroadcast and released in onDestroy.
     */
    private RequestBroadcast requestBroadcast;
    /**
     * Keeps the most recent payment popup so that the popup's click handler can dismiss it before
     * a payment starts.
     */
    private PayPopupWindow payPopupWindow;
    /**
     * Both views are inflated once in initView and set as the adapter's empty view: mErrorView
     * after a failed load with no rows, mEmptyView after a successful load with none.
     */
    private View mErrorView;
    private View mEmptyView;


    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.frag_repair_record,
                null);
        // bind must come before initView(contentView), because that method uses the bound refresh
        // layout and list. The registrations below are undone in onDestroyView and onDestroy.
        ButterKnife.bind(this, contentView);
        // Needed for onEventMainThread to receive events; it is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        registerWX("YOUR_WX_APP_ID");
        registerBroadcast();

        initView(contentView);
        return contentView;
    }

    @SuppressLint("InflateParams")
    private void initView(View contentView) {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);

        mErrorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        mEmptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);

        TextView errorTipTv = mErrorView.findViewById(R.id.tv_tip);
        // The tip text is replaced with the reload prompt, and setListener makes the same tip
        // trigger a refresh.
        errorTipTv.setText(getString(R.string.load_again_dtc));

        mAdapter = new DtcBiddingRecordAdapter(listTotal, false);

        // Despite its name this value is in pixels, because getDimensionPixelSize converts the
        // dimension. It sets the gap that SpaceItemDecoration puts between rows.
        int spaceDp = getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceDp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so no later event calls autoRefresh on a layout
        // that has been torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Uses mAdapter and mErrorView, so it must run after initView has created them.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mErrorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    private DtcBiddingRecordAdapter.OnItemClickListener mOnItemClickListener = new DtcBiddingRecordAdapter.OnItemClickListener() {

        @Override
        public void onPayClick(BiddingRecordModel model) {
            // Looks up the clicked row by order number, and the index stays 0 when nothing
            // matches. Example: with rows A, B and C, clicking C gives index 2, which is bound
            // into PayOnclickRepairRecord and used to read the price shown in the popup.
            int positon = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(model.getOrderNum())) {
                    positon = i;
                    break;
                }
            }
            payPopupWindow = new PayPopupWindow(context, new PayOnclickRepairRecord(positon),
                    listTotal.get(positon).getPrice(), getActivity());
            payPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onCancleClick(BiddingRecordModel model) {
            // Nothing is sent until the user confirms in the dialog.
            cancleDtcBiddingDlg(activity.getString(R.string.dialog_message_dtc_clear), model);
        }

        @Override
        public void onBiddingRecord(BiddingRecordModel model) {
        }

        @Override
        public void onFreeCheck(BiddingRecordModel model) {
            // Uses the same order-number lookup as onPayClick. The index, id and order number go
            // to FreeCheckAppointInfoActivity under request code 101, and onActivityResult
            // refreshes when that activity returns 201.
            int positon = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(model.getOrderNum())) {
                    positon = i;
                    break;
                }
            }

            Intent intent = new Intent(context,
                    FreeCheckAppointInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", positon);
            bundle.putString("fault_id", listTotal.get(positon).getId());
            bundle.putString("order_num", listTotal.get(positon)
                    .getOrderNum());
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        }

        @Override
        public void onAllItemClick(BiddingRecordModel infoModel) {
            Intent intent = new Intent(context,
                    BiddingInfoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordInfo", infoModel);
            intent.putExtras(bundle);
            // Passes the record itself as a Serializable extra and starts through context, so no
            // result comes back to this fragment.
            context.startActivity(intent);
        }

        @Override
        public void onTrackDtcClick(BiddingRecordModel model) {

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // autoRefresh fires onRefresh, which sends the first request. The progress dialog shown
        // next is dismissed in onSuccess or onFailure.
        mRefreshLayout.autoRefresh();
        showProgressDialog(null, "");


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //noinspection unchecked
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // positionPay was set by getPayAliRepair before the payment started. State
                        // "3" is the same value RequestBroadcast sets on a WeChat success, so both
                        // routes leave the row in the same state.
                        listTotal.get(positionPay).setState("3");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void registerWX(String appID) {
        // The same id goes to createWXAPI and to registerApp, and the false argument turns off
        // signature checking.
        api = WXAPIFactory.createWXAPI(context,
                appID, false);
        api.registerApp(appID);
    }

    private void registerBroadcast() {
        // Reuses an existing receiver. Only broadcasts carrying this action reach
        // RequestBroadcast.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        activity.registerReceiver(requestBroadcast,
                intentFilter);
    }

    private void unRegisterBroadcast() {
        // The null check and reset make a second call do nothing instead of unregistering a
        // receiver that is no longer registered, which the platform rejects with an exception.
        if (requestBroadcast != null) {
            activity.unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    @Override
    public void onDestroy() {
        unRegisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onFailure(boolean isRefresh) {
        super.onFailure(isRefresh);

        dismissProgressDialog();
        // Both animations are stopped because one callback serves refresh and load. mRefresh is
        // left as it was, so a later success still replaces the rows.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Rows already shown stay visible; the error view appears only when the list is empty.
        if (listTotal.size() == 0)
            mAdapter.setEmptyView(mErrorView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String result, int invokExeNum) {
        dismissProgressDialog();

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Only the first success after a refresh clears the rows. The same list instance goes to
        // setNewData, so the adapter and listTotal stay shared.
        if (mRefresh) {
            listTotal.clear();
            mAdapter.setNewData(listTotal);
        }
        mRefresh = false;

        BiddingRecordModelResponse recordResponse = new Gson().fromJson(
                result, BiddingRecordModelResponse.class);
        // Rows are added only when the response parses and reports a positive count. Example:
        // count 3 with three records leaves three rows, while count 0 after a refresh leaves the
        // list empty and shows mEmptyView.
        if (recordResponse != null && recordResponse.getCount() > 0) {
            listTotal.addAll(recordResponse.getData());
        }

        if (listTotal.size() == 0)
            mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code refreshes only on its own result code. 101 with 201 matches the
        // free-check launch in onFreeCheck, and any other pair leaves the list untouched.
        switch (requestCode) {
            case 1002:
                if (resultCode == 2002) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 1008:
                if (resultCode == 200) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 101:
                if (resultCode == 201) {
                    mRefreshLayout.autoRefresh();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Index into listTotal of the row being paid. Either pay route writes it, but only once the
     * server accepts the order, and mHandler and RequestBroadcast read it. The latest accepted
     * order overwrites any earlier one.
     */
    private int positionPay;

    /**
     * Click handler for the payment popup, bound to the row index chosen in onPayClick. Clicks on
     * views other than the two pay options are ignored.
     */
    private class PayOnclickRepairRecord implements View.OnClickListener {
        private int mPositon;

        public PayOnclickRepairRecord(int positon) {
            mPositon = positon;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payLi:
                    if (payPopupWindow != null)
                        payPopupWindow.dismiss();
                    // The popup is dismissed first; the order string is then requested with the
                    // row's order number and bid id.
                    getPayAliRepair(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                            listTotal.get(mPositon).getOrderNum(),
                            listTotal.get(mPositon).getBid_id(), Config.ClientNUM, mPositon);
                    break;
                case R.id.wechatMoney:
                    if (payPopupWindow != null)
                        payPopupWindow.dismiss();
                    // This route checks connectivity first, then asks the server for WeChat pay
                    // parameters with the wait view shown.
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        getNetContent(ParamsPostData.paramsOrderForm("34",
                                Config.ClientNUM, mSharedFileUtils.getGuid(),
                                mSharedFileUtils.getUserName(),
                                listTotal.get(mPositon).getOrderNum(),
                                listTotal.get(mPositon).getBid_id()),
                                true, 0, mPositon);
                    } else {
                        ToastView.setToast(context,
                                context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;

            }
        }
    }

    public void getPayAliRepair(String guid, String userName, String order_num, String bid_id,
                                String clientNum, final int positon) {
        // The request runs on the io scheduler and onNext is delivered on the main thread, so the
        // toast and the positionPay write happen on the UI thread.
        getModel().payAliRepairForm(guid, userName, order_num, bid_id, clientNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayRepairFormParent>(this, "") {
                    @Override
                    public void onNext(AliPayRepairFormParent aliPayRepairFormParent) {
                        super.onNext(aliPayRepairFormParent);
                        // 0000 is treated as accepted. The row index is stored before paying so
                        // that mHandler can update that row when PayTask returns.
                        if ("0000".equals(aliPayRepairFormParent.getResult_code())) {
                            positionPay = positon;
                            final String orderInfo = aliPayRepairFormParent.getData()
                                    .getOrderString();   // 订单信息

                            alipay(orderInfo);

                        } else {
                            // Any other code is looked up in Config's message map and shown as a
                            // toast; a code missing from the map shows nothing.
                            Map<String, String> hashMap = Config.setNetReturnToastDtc();
                            for (String key : hashMap.keySet()) {
                                if (aliPayRepairFormParent.getResult_code().equals(key)) {
                                    ToastView.setToast(context,
                                            hashMap.get(key));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Tags the pay-result message so that mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    protected void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the payment screen finishes, which is why it runs on its own
                // thread and only hands its result map to mHandler.
                Map<String, String> result = alipay.payV2(orderInfo, true);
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

    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Code extra yields 10, which matches no case. Codes other than success,
            // general failure and user cancel are ignored as well.
            int respCode = intent.getIntExtra("Code", 10);
            switch (respCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(context,
                            getString(R.string.weixin_success),
                            Toast.LENGTH_SHORT).show();
                    // Sets the row at positionPay to state "3", the same change mHandler makes on
                    // the other route.
                    listTotal.get(positionPay).setState("3");
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(context, getString(R.string.weixin_failue),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 维修预约支付的网络请求
     */
    public void getNetContent(final RequestParams requestParams, final boolean isShowWaitView,
                              int type, final int position) {
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://service.example:8080/bid/Service/", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset.
                String content = new String(responseBody);
                try {
                    boolean isInstallWX = true;
                    // If WeChat is missing or too old, the response is ignored and only a toast is
                    // shown, even when the server accepted the order.
                    if (!(api.isWXAppInstalled() && api.isWXAppSupportAPI())) {
                        isInstallWX = false;
                    }
                    String resultCode = JsonHelper.getMapResultDtc(content);
                    if (isInstallWX) {
                        // 0000 means pay parameters came back. The row index is stored, each field
                        // of data is copied into the PayReq, and sendReq hands it to WeChat; the
                        // outcome is handled later in RequestBroadcast.
                        if (resultCode != null && resultCode.equals("0000")) {
                            positionPay = position;
                            PayReq req = new PayReq();
                            JSONObject result = new JSONObject(content).getJSONObject("data");
                            req.appId = result.getString("appid");
                            req.partnerId = result.getString("partnerid");
                            req.prepayId = result.getString("prepayid");
                            req.nonceStr = result.getString("noncestr");
                            req.timeStamp = result.getString("timestamp");
                            req.packageValue = result.getString("package");
                            req.sign = result.getString("sign");
                            api.sendReq(req); // 跳转至微信支付页面
                        } else {
                            Map<String, String> hashMap = Config.setNetReturnToastDtc();
                            for (String key : hashMap.keySet()) {
                                if (key.equals(resultCode)) {
                                    ToastView.setToast(context,
                                            hashMap.get(key));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.weixin_unexit),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing field in data aborts before sendReq, and the exception text is
                    // shown as a toast.
                    e.printStackTrace();
                    ToastView.setToast(context,
                            e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // 判断请求失败的状态
                if (isShowWaitView) {
                    CustomProgress.dismissDialog();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isShowWaitView) {
                    CustomProgress.show(context, "",
                            true, false, null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish also runs after a failure, so the wait view is closed in either case.
                if (isShowWaitView) {
                    CustomProgress.dismissDialog();
                }
            }

        });
    }

    /**
     * 取消竞价请求
     */
    public void cancleDtcBiddingRequest(final RequestParams params, final BiddingRecordModel item) {
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://service.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // 控制进度框显示
                CustomProgress.show(activity, null, true, false, null);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                String resultCode = JsonHelper.getMapResultDtc(result);


                // On 0000 the row with the same order number is set to state "5", falling back to
                // index 0 when none matches. The adapter is then refreshed over the same list.
                if (resultCode.equals("0000")) {
                    ToastView.setToast(activity,
                            "取消竞价成功");
                    int positon = 0;
                    for (int i = 0; i < listTotal.size(); i++) {
                        if (listTotal.get(i).getOrderNum().equals(item.getOrderNum())) {
                            positon = i;
                            break;
                        }
                    }
                    listTotal.get(positon).setState("5");

                    mAdapter.setNewData(listTotal);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Other codes are shown through Config's message map, as in the pay routes.
                    Map<String, String> hashMap = Config.setNetReturnToastDtc();
                    for (String key : hashMap.keySet()) {
                        if (resultCode.equals(key)) {
                            ToastView.setToast(activity,
                                    hashMap.get(key));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the dialog closes even though
                // onFailure itself does nothing.
                CustomProgress.dismissDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {

            }
        });
    }

    public void cancleDtcBiddingDlg
            (String msg, final BiddingRecordModel item) {
        QuestionDlg.Builder builder = new QuestionDlg.Builder(activity);
        builder.setMessage(msg)
                .setYesButton(activity.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Connectivity is checked only after confirmation. The request sends the
                        // item's id, while the response is matched back to a row by order number.
                        if (NetWorkWhetherConnect
                                .isNetworkAvailable(activity)) {
                            cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8",
                                    mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(),
                                    item.getId()), item);
                        } else {
                            ToastView.setToast(activity,
                                    activity
                                            .getString(com.jallalor.ui.R.string.no_network));
                        }

                    }
                })
                .setNoButton(activity.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        QuestionDlg alertDialog = builder.create();
        alertDialog.setOwnerActivity(activity);
        // Neither the back key nor a tap outside closes the dialog, so the user has to choose yes
        // or no.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * EventBus calls this method on the main thread for each posted OnBiddingSuccessEvent while
     * the fragment is registered, that is, between initView and onDestroyView.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        mRefreshLayout.autoRefresh();
    }
}
