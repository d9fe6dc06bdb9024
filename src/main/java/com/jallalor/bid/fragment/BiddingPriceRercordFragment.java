/*
 * Shows a pull-to-refresh list of bidding records and handles the actions on each record: detail
 * screens, cancelling a bid over HTTP, and payment through PayTask or an IWXAPI request. A refresh
 * sets mRefresh and posts a list request; the reply comes back through onSuccess or onFailure,
 * which replace or extend listTotal, the list the adapter shares. A payment records the tapped row
 * in positionPay, and mHandler or RequestBroadcast later marks that row and refreshes again.
 * initView must run before setListener and initData, which use the views and adapter it creates.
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
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.BiddingRepairDetailActivity;
import com.jallalor.bid.activity.DtcBiddingShopsRecordActivity;
import com.jallalor.bid.activity.DtcReportActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.activity.service.biddingprice.BinddingOrderReceiveListActivity;
import com.jallalor.bid.activity.service.common.view.OrderTrackingActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckAppointInfoActivity;
import com.jallalor.bid.adapter.bidding.BiddingPriceRercordListAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.BiddingRecordModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.JudgeTemp;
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
 * 竞价维修 - 竞价记录
 */
@Deprecated
public class BiddingPriceRercordFragment extends BaseFragment implements AdapterView.OnItemClickListener,NetResponseCallBack,
        DtcEnterOnclickToBiddingRecord {

    /**
     * Assigned by ButterKnife.bind in initView(inflater, container); every method that touches it
     * assumes that bind has already run.
     */
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    /**
     * Built over the same listTotal instance, so adding to or clearing listTotal changes what the
     * adapter shows once it is notified.
     */
    private BiddingPriceRercordListAdapter mAdapter;
    /**
     * Created by RegisterWX in initData; getNetContent's success handler dereferences it, so that
     * request must not complete before initData has run.
     */
    private IWXAPI api;
    /**
     * 当前列表数据
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();
    private PayPopupWindow payPopupWindow;
    /**
     * Used as msg.what when the payment thread in alipay posts its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Only appears as a case in mHandler, and that case does nothing.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created lazily in registerBroadcast and set back to null in unRegisterBroadcast, so a second
     * unregister call does nothing.
     */
    private RequestBroadcast requestBroadcast;
    /**
     * Index into listTotal of the row being paid. It is written just before a payment starts and
     * read when mHandler or RequestBroadcast receives the result.
     */
    private int positionPay;
    /**
     * Each is installed as the adapter's empty view: emptyView after a successful reply with no
     * rows, errorView after a failed one.
     */
    private View errorView, emptyView;
    /**
     * Set to true by onRefresh and cleared by onSuccess after that method has emptied the list.
     * onFailure leaves it set, so the next successful reply still starts from an empty list.
     */
    private boolean mRefresh;
    /**
     * 当前竞价状态
     */
    private int status = 1;

    private static final int REQUEST_CODE = 10086;


    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params are not applied against the
        // container; the SuppressLint above covers this.
        View rootView = inflater.inflate(R.layout.frag_repair_record, null);
        // Must come before initView(rootView), which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        // Lets onEventMainThread receive OnBiddingSuccessEvent. It is paired with the unregister
        // in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
        initView(rootView);
        return rootView;
    }

    @SuppressLint("InflateParams")
    private void initView(View rootView) {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
        //错误布局
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        //空布局
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView)errorView.findViewById(R.id.tv_tip)).setText(getString(R.string.load_again_dtc));
        //列表
        mAdapter = new BiddingPriceRercordListAdapter(listTotal, false);
        // The dimension is converted to pixels here because SpaceItemDecoration is given the gap
        // as a pixel count.
        int space = getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.dp_10);
        //通过修改divider来增大间距
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        // The header row sits above the records inside the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerView);

    }

    @Override
    public void onDestroyView() {
        // Unregistering here, rather than in onDestroy, stops events from calling autoRefresh on a
        // view that has been torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Lets reaching the end of the list fire onLoadMore in mSimpleMultiPurposeListener without
        // a pull gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //item点击事件
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // The tip text in the error layout doubles as a retry button that calls autoRefresh.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy; unRegisterBroadcast ignores the call when no receiver was
        // registered.
        unRegisterBroadcast();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any WeChat payment request, because getNetContent's success handler
        // calls methods on api.
        RegisterWX("YOUR_WECHAT_APP_ID");
        registerBroadcast();
        //刷新获取列表数据
        mRefreshLayout.autoRefresh();
        // The dialog is dismissed in onSuccess or onFailure, whichever reply arrives.
        showProgressDialog(null,"");
    }

    @Override
    public void onSuccess(String responseStr, int Request) {
        // Both animations are stopped because the reply could belong either to a pull-down or to a
        // load-more gesture.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissProgressDialog();
        // Example: with 3 rows shown, a refresh reply with count 2 clears the list and then adds 2
        // rows, leaving 2. A reply arriving with mRefresh false would append instead, giving 5.
        if (mRefresh){
            listTotal.clear();
            // Passing listTotal itself keeps the adapter and the fragment working on the same list
            // instance.
            mAdapter.setNewData(listTotal);
        }
        mRefresh = false;
        BiddingRecordModelResponse data = new Gson().fromJson(responseStr, BiddingRecordModelResponse.class);
        // Gson returns null for an empty body, and a count of 0 adds nothing; in both cases the
        // list keeps whatever remains after the clear above.
        if (data != null && data.getCount()>0) {
            listTotal.addAll(data.getData());
        }
        // The empty view is only installed when no rows exist at all, whether or not this reply
        // brought any.
        if (listTotal.size() == 0){
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean failure) {
        dismissProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On failure, rows loaded earlier stay on screen; the error view only appears when there
        // is nothing to show.
        if (listTotal.size() == 0){
            mAdapter.setEmptyView(errorView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Bundle bundle = new Bundle();
        // Records with no fault systems open BiddingRepairDetailActivity. All others open
        // DtcReportActivity with the reportdetail flag added to the bundle.
        if (listTotal.get(position).getListFaultSystem() == null || listTotal.get(position).getListFaultSystem().size() == 0) {
            intent = new Intent(context, BiddingRepairDetailActivity.class);
        } else {
            intent = new Intent(context, DtcReportActivity.class);
            bundle.putInt("reportdetail", JudgeTemp.REPORT_DETAIL_SPRICE_BIDDING_VALUE);
        }
        // Both screens receive the full record as a Serializable under the recordInfo key.
        bundle.putSerializable("recordInfo", listTotal.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param position
     * @param dealState 1-选择竞价 0-取消竞价
     */
    @Override
    public void onclickDtcBiddingRecord(int position, int dealState) {
        // dealState 0 only changes the local row's state to "5" and redraws, without sending any
        // request. dealState 1 opens the shop list for a result under request code 100, passing
        // the position so the reply can find this row.
        if (dealState == 0) {
            listTotal.get(position).setState("5");
            mAdapter.notifyDataSetChanged();
        } else if (dealState == 1) {
            Intent intent = new Intent(context, DtcBiddingShopsRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("isPirceRepair", true);
            bundle.putSerializable("recordInfo", listTotal.get(position));
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled case reads the returned Intent, so a result without data is ignored,
        // including the refresh cases.
        if (data == null) return;
        switch (requestCode) {
            // DTC竞价完成后刷新
            case 100:
                if (resultCode == 200) {
                    // This is the same position that onclickDtcBiddingRecord put into the extras.
                    int position = data.getExtras().getInt("position");
                    String bidding = data.getExtras().getString("biddingState");
                    // The row is updated only when both states are known and they differ, which
                    // avoids a redraw when nothing changed.
                    if (bidding != null && listTotal.get(position).getState() != null) {
                        if (!bidding.equals(listTotal.get(position).getState())) {
                            listTotal.get(position).setState(bidding);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            /**检测项选择界面返回数据*/
            case 1001:
                if (resultCode == 200) {
                    mRefreshLayout.autoRefresh();
                }
            case REQUEST_CODE:
                if (resultCode == 200){
                    //列表项显示检测码时，点击返回，直接刷新列表以更改状态
                    mRefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    //RxJava, 支付宝预支付，得到支付宝支付预生成数据
    public void getPayAliRepair(String id,
                                 String telphone,
                                 String orderNum,
                                 String bidId,
                                 String clientNum,
                                 int position) {

        // getModel's observable does its work on the io scheduler and delivers to the main thread,
        // so onNext can toast and start payment directly.
        getModel().payAliRepairForm(id,
                            telphone,
                            orderNum,
                            bidId,
                            clientNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayRepairFormParent>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AliPayRepairFormParent aliPayRepairParent) {
                        super.onNext(aliPayRepairParent);
                        // Only result code "0000" continues to payment. positionPay is set before
                        // alipay so that mHandler later marks the row that was paid.
                        if ("0000".equals(aliPayRepairParent.getResult_code())) {
                            BiddingPriceRercordFragment.this.positionPay = position;
                            String orderInfo = aliPayRepairParent.getData().getOrderString();
                            alipay(orderInfo);
                        } else {
                            // Any other code is looked up in the map from
                            // Config.setNetReturnToastDtc and its message is toasted. A code that
                            // is not in the map produces no message.
                            Map<String, String> resultMap = Config.setNetReturnToastDtc();
                            for (String key : resultMap.keySet()) {
                                if (aliPayRepairParent.getResult_code().equals(key)) {
                                    ToastView.setToast(context, resultMap.get(key));
                                }
                            }
                        }

                    }
                });
    }

    //http request
    public void getNetContent(RequestParams uploadValue, final boolean isShowDialog, final int intent, final int position) {
        // Both headers are added on each call to the client returned by HttpClientHelper.getClient
        // before the form is posted.
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://service.example:8080/bid/Service/", uploadValue, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // isShowDialog controls the spinner consistently in onStart, onFinish and
                // onFailure.
                if (isShowDialog) {
                    CustomProgress.show(context, "", true, false, null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog) {
                    CustomProgress.dismissDialog();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1,
                                  byte[] arg2, Throwable arg3) {
                if (isShowDialog) {
                    CustomProgress.dismissDialog();
                }
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // The response bytes are decoded with the platform default charset.
                String resultStr = new String(arg2);
                try {
                    // The WeChat check comes before the server code: if WeChat is missing or does
                    // not support the API, only the weixin_unexit toast is shown, whatever the
                    // server returned.
                    boolean isSupport = api.isWXAppInstalled() && api.isWXAppSupportAPI();
                    String code = JsonHelper.getMapResultDtc(resultStr);
                    if (isSupport) {
                        // Comparing a null code against "0000" falls into the else branch, where
                        // the map lookup finds no key equal to null, so nothing is shown.
                        if (code != null && code.equals("0000")) {
                            BiddingPriceRercordFragment.this.positionPay = position;
                            String appId, partnerId, prepayId,
                                    nonceStr, timeStamp, packageValue, sign;
                            PayReq req = new PayReq();
                            // Every PayReq field comes from the data object. A missing key throws
                            // JSONException, which the catch below turns into a toast of its
                            // message.
                            JSONObject jsonObject = new JSONObject(resultStr)
                                    .getJSONObject("data");
                            appId = jsonObject.getString("appid");
                            partnerId = jsonObject.getString("partnerid");
                            prepayId = jsonObject.getString("prepayid");
                            nonceStr = jsonObject.getString("noncestr");
                            timeStamp = jsonObject.getString("timestamp");
                            packageValue = jsonObject.getString("package");
                            sign = jsonObject.getString("sign");
                            req.appId = appId;
                            req.partnerId = partnerId;
                            req.prepayId = prepayId;
                            req.nonceStr = nonceStr;
                            req.timeStamp = timeStamp;
                            req.packageValue = packageValue;
                            req.sign = sign;
                            // After the request is handed off, RequestBroadcast is the only code
                            // here that handles a result, and it uses positionPay to find the row.
                            api.sendReq(req);
                        } else {
                            Map<String, String> resultMap = Config.setNetReturnToastDtc();
                            for (String key : resultMap.keySet()) {
                                if (key.equals(code)) {
                                    ToastView.setToast(context, resultMap.get(key));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastView.setToast(context, e.getMessage());
                }
            }
        });
    }


    /**
     * 扩展功能（生成检测码）
     *
     * @param codeStr
     */
    private void setCodeStatement(String codeStr) {
        // The dialog displays the record's check code; its dismiss listener only closes it.
        AppointFreeCheckCodeDialog builder = AppointFreeCheckCodeDialog.showDialog(activity, codeStr);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 取消DTC竞价
     *
     * @param content
     * @param item
     */
    public void cancleDtcBiddingDlg(String content, final BiddingRecordModel item) {
        // The confirmation dialog is made non-cancelable below, so only the yes or no button
        // closes it.
        QuestionDlg.Builder platFormDlg = new QuestionDlg.Builder(activity);
        platFormDlg.setMessage(content)
                .setYesButton(activity.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The connectivity check runs before the cancel request, and a missing
                        // network only shows a toast.
                        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                            // The cancel request carries the user name, guid and record id; item
                            // is passed along so the reply can find the row again.
                            cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8",
                                    mSharedFileUtils.getUserName(),
                                    mSharedFileUtils.getGuid(),
                                    item.getId()), item);
                        } else {
                            ToastView.setToast(activity, activity.getString(com.jallalor.ui.R.string.no_network));
                        }
                    }
                }).setNoButton(activity.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        QuestionDlg dlg = platFormDlg.create();
        dlg.setOwnerActivity(activity);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * 取消DTC竞价请求
     */
    public void cancleDtcBiddingRequest(RequestParams params, final BiddingRecordModel temp) {
        AsyncHttpClient client = HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://service.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // Unlike getNetContent, this request always shows the spinner, and onFinish always
                // closes it.
                CustomProgress.show(activity, null, true, false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }

            // A failure only ends the request; onFinish still closes the spinner.
            @Override
            public void onFailure(int arg0, Header[] arg1,
                                  byte[] arg2, Throwable arg3) {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String resultStr = new String(arg2);
                String code = JsonHelper.getMapResultDtc(resultStr);
                if (code.equals("0000")) {
                    ToastView.setToast(activity, "取消竞价成功");
                    // The row is found by order number rather than by object identity, so a list
                    // that was refreshed while the dialog was open still finds the matching
                    // record.
                    int position = 0;
                    for (int j = 0; j < listTotal.size(); j++) {
                        if (listTotal.get(j).getOrderNum().equals(temp.getOrderNum())) {
                            position = j;
                            break;
                        }
                    }
                    listTotal.get(position).setState("5");
                    mAdapter.notifyDataSetChanged();
                } else {
                    Map<String, String> resultMap = Config.setNetReturnToastDtc();
                    for (String key : resultMap.keySet()) {
                        if (code.equals(key)) {
                            ToastView.setToast(activity, resultMap.get(key));
                        }
                    }
                }
            }
        });
    }


    /**
     * Created together with the fragment, so handleMessage runs on the main thread even though
     * alipay posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. The paid row is set to "3" at once,
                    // and autoRefresh then replaces the whole list with the server's copy.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        listTotal.get(positionPay).setState("3");
                        mRefreshLayout.autoRefresh();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // This case has no body and falls into default, so the message is ignored.
                case SDK_AUTH_FLAG: {
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 所需的订单信息
     */
    protected void alipay(final String orderInfo) {
        // payV2 blocks until the payment screen returns, so it runs on a new thread and its result
        // is posted back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口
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


    /***
     * 微信注册
     *
     * @param APPID
     */
    private void RegisterWX(String APPID) {
        // The API object is created with signature checking turned off and then registered under
        // the same app id.
        api = WXAPIFactory.createWXAPI(context, APPID, false);
        api.registerApp(APPID);
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // The existing receiver is reused if there is one; a new one is created only when the
        // field is null.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach RequestBroadcast.
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        getActivity().registerReceiver(requestBroadcast, intentFilter);
    }

    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            // Setting the field to null after unregistering makes a second call do nothing.
            getActivity().unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * 微信支付结果广播接收
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Code extra defaults to 10, which falls to default and does nothing.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                // Code 0 sets the positionPay row to "3" and refreshes. Codes -1 and -2 only toast
                // a failure.
                case 0: {
                    int position = positionPay;
                    listTotal.get(position).setState("3");
                    mRefreshLayout.autoRefresh();
                    break;
                }
                case -1:
                case -2:
                    showToast("支付失败");
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 修理记录 点击支付 弹出的POPuP 数据更新回调 修理记录
     */
    private class PayOnclickRepairRecord implements View.OnClickListener {

        /**
         * The row index is captured when the popup is built, so both payment buttons act on the
         * row that opened it.
         */
        private int position;

        public PayOnclickRepairRecord(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // payLi starts the getPayAliRepair and PayTask path. wechatMoney posts a WeChat
                // order request through getNetContent, with the spinner enabled, after a
                // connectivity check.
                case R.id.payLi:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    getPayAliRepair(mSharedFileUtils.getGuid(),
                            mSharedFileUtils.getUserName(),
                            listTotal.get(position).getOrderNum(),
                            listTotal.get(position).getBid_id(),
                            Config.ClientNUM,position);
                    break;
                case R.id.wechatMoney:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        getNetContent(ParamsPostData.paramsOrderForm("34",
                                Config.ClientNUM,
                                mSharedFileUtils.getGuid(),
                                mSharedFileUtils.getUserName(),
                                listTotal.get(position).getOrderNum(),
                                listTotal.get(position).getBid_id()),
                                true, 0, position);
                    } else {
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;

            }
        }

    }

    //重新加载
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        // Retry from the error layout; it runs the same path as a pull-down refresh.
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };


    //分页刷新加载
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            mRefresh = true;
            HttpClientHelper.getRefreshNetContent(
                    "http://service.example:8080/bid/Service/",
                    0,
                    ParamsPostData.paramsBiddingRecord("25",
                            mSharedFileUtils.getUserName(),
                            mSharedFileUtils.getGuid(),
                            "", "1", status + ""), false, BiddingPriceRercordFragment.this);
        }

        @Override
        public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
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

    //列表item点击事件
    private BiddingPriceRercordListAdapter.OnItemClickListener mOnItemClickListener = new BiddingPriceRercordListAdapter.OnItemClickListener() {
        @Override
        public void onPayClick(BiddingRecordModel model) {
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(model.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            // The popup is kept in payPopupWindow so that PayOnclickRepairRecord can dismiss it
            // before starting payment.
            payPopupWindow = new PayPopupWindow(context, new PayOnclickRepairRecord(position), listTotal.get(position).getPrice(), getActivity());
            payPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onOrderFinishConfirmClick(BiddingRecordModel model) {
            // Shows the record's check code in a dialog.
            setCodeStatement(model.getCheckCode());
        }

        @Override
        public void onCancleClick(BiddingRecordModel model) {
            cancleDtcBiddingDlg(activity.getString(R.string.dialog_message_dtc_clear), model);
        }

        //onFreeCheck
        @Override
        public void onFreeCheck(BiddingRecordModel model) {
            // Same order-number lookup as onPayClick; the index and ids go to
            // FreeCheckAppointInfoActivity, which is started for a result under request code 101.
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(model.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            Intent intent = new Intent(context, FreeCheckAppointInfoActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("position", position);
            bun.putString("fault_id", listTotal.get(position).getId());
            bun.putString("order_num", listTotal.get(position).getOrderNum());
            intent.putExtras(bun);
            startActivityForResult(intent, 101);
        }

        //查看竞价结果
        @Override
        public void onBiddingRecord(BiddingRecordModel model) {
            // Hands the whole record to the order receive list screen.
            BinddingOrderReceiveListActivity.launch(activity, model);
        }

        //订单追踪
        @Override
        public void onTrackDtcClick(BiddingRecordModel model) {
            Intent intent = new Intent(activity, OrderTrackingActivity.class);
            // Only the order number is passed; the tracking screen is started without expecting a
            // result.
            intent.putExtra("trackorder", model.getOrderNum());
            startActivity(intent);
        }

        @Override
        public void onAllItemClick(BiddingRecordModel model) {
            // Opens the info detail screen with the whole record, started from context and not for
            // a result.
            Intent intent = new Intent(context, BiddingInfoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordInfo", model);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    /**
     * 竞价成功后刷新列表
     * @param event
     */
    public void onEventMainThread(OnBiddingSuccessEvent event){
        // EventBus calls this on the main thread for each posted OnBiddingSuccessEvent, but only
        // between the register in initView and the unregister in onDestroyView.
        mRefreshLayout.autoRefresh();
    }

}
