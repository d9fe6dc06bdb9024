/*
 * Shows one bid on a repair order and drives it through agreement and payment. onGetBundle loads a
 * BiddingRecordModel and a GoldTechnicianModel, initView binds views and builds the project list
 * under a price header, and initData fills the header totals and registers the WeChat API and a
 * payment-result receiver. The record's state string decides which bottom button is shown, and the
 * pay button's label routes clicks to bid confirmation or to a payment popup. Alipay results come
 * back through mHandler and WeChat results through RequestBroadcast; both success paths set state
 * "3", post the same two EventBus events and redraw the buttons.
 */
package com.jallalor.bid.fragment.service.repair;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.repair.BiddingOrderComfirmAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.common.evenbus.EvenTag;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class BiddingOrderDetailFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0x3f0;
    /**
     * Marks Alipay result messages posted from the thread in alipay; mHandler handles only this
     * what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Bound by ButterKnife in initView; these are null before binding.
     */
    @BindView(R.id.projectList)
    RecyclerView mProjectList;
    @BindView(R.id.btnEmpty)
    TextView mBtnEmpty;
    @BindView(R.id.bnItemDistaanceOFM)
    TextView mBnItemDistaanceOFM;
    @BindView(R.id.bnItemPhoneOFM)
    TextView mBnItemPhoneOFM;
    @BindView(R.id.bnItemDeletFormOFM)
    TextView mBnItemDeletFormOFM;
    @BindView(R.id.bnItemPayOFM)
    TextView mBnItemPayOFM;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.layoutController)
    LinearLayout layoutController;

    /**
     * Header holder created in initUi; initData writes every total into it, so initView must have
     * run first.
     */
    private ViewHolder mViewHolder;
    private IWXAPI api;
    private BiddingOrderComfirmAdapter mOrderComfirmAdapter;
    /**
     * Backing list handed by reference to the adapter; it is filled in onGetBundle and shown after
     * notifyDataSetChanged.
     */
    private List<MainProject> mMainProjectList = new ArrayList<>();
    /**
     * Read without null checks by initUi, initOrderState and the click methods, so it must be set
     * before the view is built.
     */
    private BiddingRecordModel biddingRecordModel;
    private GoldTechnicianModel goldTechnicianModel;
    /**
     * Non-null exactly while the receiver is registered; unRegisterBroadcast resets it.
     */
    private RequestBroadcast requestBroadcast;
    /**
     * Created on the first navigation click and reused on every later one.
     */
    private SelectNavPopupWindow2 menuWindow;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // State "3" makes initOrderState show the order-tracking button; the two
                    // events let other screens refresh their records.
                    biddingRecordModel.setState("3");
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
                    initOrderState();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("BiddingRecordModel");
            goldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable("GoldTechnicianModel");
            if (goldTechnicianModel != null) {
                if (goldTechnicianModel.getListMainProject() != null) {
                    mMainProjectList.addAll(goldTechnicianModel.getListMainProject());
                }
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.frag_bidding_order_detail2, viewGroup, false);
        // Binding must come before initUi, which uses mProjectList, viewLine and the other bound
        // fields.
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mProjectList.setLayoutManager(new LinearLayoutManager(activity));
        // The header is inflated without a parent, and ViewHolder binds its nine TextViews from it
        // before it is attached to the adapter.
        View header = getLayoutInflater().inflate(R.layout.header_bidding_order_confirm, null);
        mViewHolder = new ViewHolder(header);
        mOrderComfirmAdapter = new BiddingOrderComfirmAdapter(mMainProjectList);
        mOrderComfirmAdapter.addHeaderView(header);
        mProjectList.setAdapter(mOrderComfirmAdapter);
        // Buttons are set from the current state first; the check below may then hide the whole
        // bar.
        initOrderState();
        // When the price was already accepted and the bid state is "0", the separator and the
        // entire control bar are hidden, so none of the action buttons can be reached.
        if (biddingRecordModel.isAcceptPrice() && "0".equals(goldTechnicianModel.getBid_state())) {
            viewLine.setVisibility(View.GONE);
            layoutController.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the state string to the bottom buttons. "0" shows the pay button labelled 同意竞价 (agree
     * to bid), "1" labels it 立即支付 (pay now), and "3" to "8" plus "-5" and "-6" hide it and show
     * 订单跟踪 (order tracking) on btnEmpty. Any other state, such as "2", leaves the buttons as they
     * were. The early branches call getState().equals, so the state must not be null.
     * bnItemPayOFMClick routes on these exact labels.
     */
    private void initOrderState() {
        if (biddingRecordModel.getState().equals("0")) {//同意竞价
            mBtnEmpty.setVisibility(View.INVISIBLE);
            mBnItemPayOFM.setVisibility(View.VISIBLE);
            mBnItemPayOFM.setText("同意竞价");
        } else if (biddingRecordModel.getState().equals("1")) {//立即支付
            mBtnEmpty.setVisibility(View.INVISIBLE);
            mBnItemPayOFM.setVisibility(View.VISIBLE);
            mBnItemPayOFM.setText("立即支付");
        } else if (biddingRecordModel.getState().equals("3")) {//订单跟踪
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if (biddingRecordModel.getState().equals("4")) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if (biddingRecordModel.getState().equals("5")) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if (biddingRecordModel.getState().equals("6")) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if (biddingRecordModel.getState().equals("7")) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if ("-6".equals(biddingRecordModel.getState())) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if ("-5".equals(biddingRecordModel.getState())) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        } else if ("8".equals(biddingRecordModel.getState())) {
            mBtnEmpty.setVisibility(View.VISIBLE);
            mBtnEmpty.setText("订单跟踪");
            mBnItemPayOFM.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        // api must be set before a WeChat pay reply reaches onSuccess, which uses it without a
        // null check.
        registerWX("YOUR_WECHAT_APP_ID");
        // Paired with unRegisterBroadcast in onDestroyView.
        registerBroadcast();
        // Sums over every project. For example, work prices 30 and 20 with material prices 10 and
        // 5 give a count of 2, a work total of 50.0 and a material total of 15.0; itemCount always
        // ends equal to the list size.
        double MaterialTotalPrice = 0.0;
        double workingTotalPrice = 0.0;
        int itemCount = 0;
        if ((mMainProjectList != null) && (mMainProjectList.size() != 0)) {
            for (int i = 0; i < mMainProjectList.size(); i++) {
                itemCount = itemCount + 1;
                workingTotalPrice = workingTotalPrice + mMainProjectList.get(i).getWorkPrice();
                MaterialTotalPrice = MaterialTotalPrice + mMainProjectList.get(i).getMaterialPrices();
            }
        }
        mViewHolder.mTvProjectCount.setText("共计" + itemCount + "项");
        // Each double is concatenated into a string and passed through NumberUtils.sacleNumber,
        // and the result is prefixed with ¥.
        mViewHolder.mTvMaterialTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber("" + MaterialTotalPrice));
        mViewHolder.mTvWorkingTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber("" + workingTotalPrice));
        // This price is both the total shown here and the amount passed to the payment popup.
        String m_TvTotalDiscountPrice = goldTechnicianModel.getPrice();
        // Discount type "0" hides the savings label; any other value, including null, shows
        // original price minus price. For example, original "120" and price "100" give 20.0, which
        // is formatted and shown in (共优惠¥…). Both strings must parse as doubles or parseDouble
        // throws.
        if ((goldTechnicianModel.getDiscount_type() != null) && ("0".equals(goldTechnicianModel.getDiscount_type()))) {
            mViewHolder.mTvDiscountPrice.setVisibility(View.INVISIBLE);
        } else {
            double discount = NumberUtils.subtract(Double.parseDouble(goldTechnicianModel.getOriginal_price()), Double.parseDouble(m_TvTotalDiscountPrice));
            String m_TvDiscountPrice = NumberUtils.sacleNumber("" + discount);
            mViewHolder.mTvDiscountPrice.setVisibility(View.VISIBLE);
            mViewHolder.mTvDiscountPrice.setText("(共优惠¥" + m_TvDiscountPrice + ")");
        }
        mViewHolder.mTvTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber(m_TvTotalDiscountPrice));
        mViewHolder.mTvProjectDesc.setText(goldTechnicianModel.getRepairs_item());
        mOrderComfirmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset in unRegisterBroadcast keep a second call from unregistering
        // the same receiver twice.
        unRegisterBroadcast();
    }

    private void registerWX(String APPId) {
        // The third argument of createWXAPI is the signature-check flag, passed here as false.
        api = WXAPIFactory.createWXAPI(context, APPId, false);
        api.registerApp(APPId);
    }

    private void registerBroadcast() {
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        // 注册广播接受者java代码
        IntentFilter intentFilter = new IntentFilter();
        // 指定广播接受者，接收的广播类型
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        // Registered on the host activity, so it must also be unregistered through that activity,
        // as unRegisterBroadcast does.
        activity.registerReceiver(requestBroadcast, intentFilter);
    }

    private void unRegisterBroadcast() {
        if (null != requestBroadcast) {
            activity.unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * 请求方法 返回：后台异步请求返回
     */
    private void payRequestInbackground(GoldTechnicianModel goldTechnicianModel, int paySchema) {
        // paySchema 1 is Alipay and 0 is WeChat, matching the popup callbacks; 1 selects service
        // code "32" and any other value selects "34". paySchema is also passed as the request code
        // so onSuccess can tell the replies apart. With no network only a toast is shown and no
        // request is sent.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            if (1 == paySchema) {
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32", Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), biddingRecordModel.getOrderNum(), goldTechnicianModel.getBid_id())
                        , true, this, paySchema);
            } else {
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), biddingRecordModel.getOrderNum(), goldTechnicianModel.getBid_id())
                        , true, this, paySchema);
            }
            // The dialog is closed in onSuccess or onFailure.
            showProgressDialog(null, "正在起调支付...");
        } else {
            ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
        }
    }

    @Override
    public void onSuccess(String content, int requestCode) {
        super.onSuccess(content, requestCode);
        dismissProgressDialog();
        if (requestCode == 1) {
            try {
                // Concatenating with "" turns a null result into the string "null", so the equals
                // calls below cannot throw.
                String code = "" + JsonHelper.getMapResultDtc(content);
                if (code.equals("0000")) {
                    JSONObject jsonObject = new JSONObject(content);
                    jsonObject = jsonObject.getJSONObject("data");
                    String orderString = jsonObject.getString("orderString");
                    // The signed order string goes to Alipay on a worker thread; its outcome
                    // returns through mHandler.
                    alipay(orderString);
                } else {
                    Map<String, String> map = Config.setNetReturnToastDtc();
                    for (String key : map.keySet()) {
                        if (code.equals(key)) {
                            ToastView.setToast(activity, map.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0) {
            try {
                boolean wxAvailable = false;
                // WeChat must be installed and must support the API; otherwise the weixin_unexit
                // toast is shown and the reply is not read.
                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                    wxAvailable = true;
                }
                String code = "" + JsonHelper.getMapResultDtc(content);
                if (wxAvailable) {
                    if (code.equals("0000")) {
                        // Each PayReq field is copied from the reply's data object; a missing key
                        // throws JSONException, which is caught below and shown as a toast.
                        PayReq request = new PayReq();
                        JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getString("timestamp");
                        request.packageValue = jsonObject.getString("package");
                        request.sign = jsonObject.getString("sign");
                        // Opens WeChat; the outcome arrives later through RequestBroadcast.
                        api.sendReq(request);
                    } else {
                        Map<String, String> map = Config.setNetReturnToastDtc();
                        for (String key : map.keySet()) {
                            if (code.equals(key)) {
                                ToastView.setToast(activity, map.get(key));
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
    public void onFailure(boolean onFailure) {
        super.onFailure(onFailure);
        // A failed payment request only closes the progress dialog.
        dismissProgressDialog();
    }

    /**
     * On code "0000" the state becomes "1", so the same button is relabelled 立即支付 and the next
     * click opens payment. "9999" shows a generic message containing the code, and other codes use
     * Config's message map.
     */
    private void confirmBidingPriceInbackground(RequestParams params, final GoldTechnicianModel goldTechnicianModel) {
        AsyncHttpClient ahc = HttpClientHelper.getClient();
        ahc.addHeader("Content-Type", "text/html");
        ahc.addHeader("charset", "UTF-8");
        ahc.post("http://api.bidding.example:8080/bid/Service/", params,
                new AsyncHttpResponseHandler() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String code = "" + JsonHelper.getMapResultDtc(new String(responseBody));
                        if (code.equals("0000")) {
                            ToastView.setToast(context, "竞价确认成功");
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                            EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
                            biddingRecordModel.setState("1");
                            initOrderState();
                        } else if (code.equals("9999")) {
                            showToast("操作异常code:" + code);
                        } else {
                            Map<String, String> map = Config.setNetReturnToastDtc();
                            for (String key : map.keySet()) {
                                if (code.equals(key)) {
                                    ToastView.setToast(context, map.get(key));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        CustomProgress.dismissDialog();
                        Toast.makeText(context, getResources().getString(R.string.net_noresponse), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opened here is closed in onFinish, and also in onFailure.
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    protected void alipay(final String payInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread; its result map is
        // then posted to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R.id.btnEmpty)
    public void btnEmptyClick() {

    }

    @OnClick(R.id.bnItemDistaanceOFM)
    public void bnItemDistaanceOFMClick() {
        if (menuWindow == null) {
            // The first two comma-separated parts of getGps are passed to the window, so the
            // string must contain a comma. Because the window is cached, later changes to the
            // string are not picked up.
            String[] split = goldTechnicianModel.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
        }
        // 显示窗口
        menuWindow.showAtLocation(mProjectList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    @OnClick(R.id.bnItemPhoneOFM)
    public void bnItemPhoneOFMClick() {
        CommonUtils.phoneRelate(context, goldTechnicianModel.getContact());
    }


    @OnClick(R.id.bnItemPayOFM)
    public void bnItemPayOFMClick() {
        // Routes by the button's visible text, which initOrderState sets from the state; any other
        // label does nothing. Agreeing sends service code "7" with the bid id and the record id.
        if ("同意竞价".equals(mBnItemPayOFM.getText().toString().trim())) {
            confirmBidingPriceInbackground(ParamsPostData.paramsDtcBiddingAgree("7", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), goldTechnicianModel.getBid_id(), biddingRecordModel.getId())
                    , goldTechnicianModel);
        } else if ("立即支付".equals(mBnItemPayOFM.getText().toString().trim())) {
            // Opens the payment chooser for the technician's price; the Alipay choice requests
            // schema 1 and the WeChat choice schema 0.
            PayPopupWindowHelper.builder()
                    .withActivity(activity)
                    .withMoney(goldTechnicianModel.getPrice())
                    .withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
                        @Override
                        public void onAlipay() {
                            payRequestInbackground(goldTechnicianModel, 1);
                        }
                    })
                    .withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
                        @Override
                        public void onWeChatPay() {
                            payRequestInbackground(goldTechnicianModel, 0);
                        }
                    })
                    .builder()
                    .showPayWindow();
        }
    }


    /**
     * Views of the list header, bound in initUi from the inflated header layout.
     */
    static class ViewHolder {
        @BindView(R.id.tvMaterialTotalDiscountPrice)
        TextView mTvMaterialTotalDiscountPrice;
        @BindView(R.id.tvMaterialTotalPrice)
        TextView mTvMaterialTotalPrice;
        @BindView(R.id.tvWorkingTotalDiscountPrice)
        TextView mTvWorkingTotalDiscountPrice;
        @BindView(R.id.tvWorkingTotalPrice)
        TextView mTvWorkingTotalPrice;
        @BindView(R.id.tvTotalDiscountPrice)
        TextView mTvTotalDiscountPrice;
        @BindView(R.id.tvDiscountPrice)
        TextView mTvDiscountPrice;
        @BindView(R.id.tvProjectDesc)
        TextView mTvProjectDesc;
        @BindView(R.id.tvProjectContent)
        TextView mTvProjectContent;
        @BindView(R.id.tvProjectCount)
        TextView mTvProjectCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the WeChat payment result as the int extra "Code". 0 is treated like an Alipay
     * success, -1 and -2 show a failure toast, and a missing extra defaults to 10 and is ignored.
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:
                    biddingRecordModel.setState("3");
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
                    initOrderState();
                    break;
                case -1:
                case -2:
                    showToast("支付失败");
                    break;
                default:
                    break;
            }
        }
    }
}
