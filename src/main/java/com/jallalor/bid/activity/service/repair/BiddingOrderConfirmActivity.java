/*
 * Shows the bid chosen for a repair order, totals its projects and prices, and takes payment
 * through Alipay or WeChat. The launch intent carries a BiddingRecordModel and a
 * GoldTechnicianModel. onGetBundle reads them, initView builds a list with a price-summary header,
 * and initData fills that header. A pay tap opens a method picker and posts a server request.
 * onSuccess then either runs an Alipay task on a worker thread, which reports back through
 * mHandler, or sends a WeChat request, whose outcome arrives as a broadcast. Both success paths
 * post the same two EventBus events and close the screen.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.BiddingOrderComfirmAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class BiddingOrderConfirmActivity extends BaseWashActivity {
    /**
     * The what value the Alipay worker thread uses when it posts its result. handleMessage acts
     * only on this flag and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.projectList)
    RecyclerView mProjectList;

    private BiddingOrderComfirmAdapter mOrderComfirmAdapter;
    /**
     * The adapter shares this list by reference, so items added here appear after
     * notifyDataSetChanged. It is filled once, from the technician model.
     */
    private List<MainProject> mMainProjectList = new ArrayList<>();
    /**
     * Registered in initData and unregistered in onDestroy. Setting it to null afterwards makes a
     * second unregister do nothing.
     */
    private RequestBroadcast requestBroadcast;
    private IWXAPI api;
    private GoldTechnicianModel goldTechnicianModel;
    private BiddingRecordModel biddingRecordModel;
    private ViewHolder mViewHolder;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in alipay(). PayResult wraps it
                    // so the status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, listeners are told to refresh with a bidding-success event
                        // and a repairRecordUpdate tag carrying confirmPrice, and then the screen
                        // closes. The broadcast path does the same on code 0.
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                        EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
                        BiddingOrderConfirmActivity.this.finish();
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

    /**
     * Both models travel as serializable extras under the keys that onGetBundle reads back, so the
     * key strings must match in both places.
     */
    public static void launch(BaseActivity baseActivity, BiddingRecordModel biddingRecordModel, GoldTechnicianModel goldTechnicianModel) {
        Intent intent = new Intent(baseActivity, BiddingOrderConfirmActivity.class);
        intent.putExtra("BiddingRecordModel", biddingRecordModel);
        intent.putExtra("GoldTechnicianModel", goldTechnicianModel);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        biddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra("BiddingRecordModel");
        goldTechnicianModel = (GoldTechnicianModel) getIntent().getSerializableExtra("GoldTechnicianModel");
        // With no technician or no project list, the list stays empty and the header later reports
        // zero items and zero totals.
        if (goldTechnicianModel != null && goldTechnicianModel.getListMainProject() != null) {
            mMainProjectList.addAll(goldTechnicianModel.getListMainProject());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bidding_order_confirm);
        ButterKnife.bind(this);
        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.INVISIBLE);
        mProjectList.setLayoutManager(new LinearLayoutManager(activity));
        // The header is inflated without a parent. It goes to the ViewHolder, which binds its
        // TextViews, and to the adapter, which shows it above the project rows.
        View headerView = getLayoutInflater().inflate(R.layout.header_bidding_order_confirm, null);
        mViewHolder = new ViewHolder(headerView);
        mOrderComfirmAdapter = new BiddingOrderComfirmAdapter(mMainProjectList);
        mOrderComfirmAdapter.addHeaderView(headerView);
        mProjectList.setAdapter(mOrderComfirmAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The WeChat API object is created here, before any pay tap, because onSuccess checks the
        // installation and sends the request through it.
        registerWX("YOUR_WECHAT_APP_ID");
        registerBroadcast();

        // Sums work and material prices over all projects. For example, two projects with work
        // prices 50 and 30 and material prices 20 and 10 give count 2, work total 80 and material
        // total 30.
        int count = 0;
        double accessory_total_price = 0;
        double mate_totrial_price = 0;
        if (mMainProjectList != null && mMainProjectList.size() != 0) {
            for (int i = 0; i < mMainProjectList.size(); i++) {
                count++;
                accessory_total_price += mMainProjectList.get(i).getWorkPrice();
                mate_totrial_price += mMainProjectList.get(i).getMaterialPrices();
            }
        }

        mViewHolder.mTvProjectCount.setText("共计" + count + "项");

        // Each total is turned into text by plain concatenation and passed through
        // NumberUtils.sacleNumber before it is shown with the currency sign.
        mViewHolder.mTvMaterialTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber("" + mate_totrial_price));
        mViewHolder.mTvWorkingTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber("" + accessory_total_price));

        // price is the amount shown as the total. The pay popup and the server request use the
        // same model's price and bid id.
        String discount_amount = goldTechnicianModel.getPrice();
        // A discount_type of "0" hides the saving label with INVISIBLE, which keeps its layout
        // space. Any other value, null included, shows the result of NumberUtils.subtract on
        // original_price and price.
        if (goldTechnicianModel.getDiscount_type() != null && "0".equals(goldTechnicianModel.getDiscount_type())) {
            mViewHolder.mTvDiscountPrice.setVisibility(View.INVISIBLE);
        } else {
            String reduce_amount = NumberUtils.subtract(Double.parseDouble(goldTechnicianModel.getOriginal_price()), Double.parseDouble(discount_amount)) + "";
            reduce_amount = NumberUtils.sacleNumber(reduce_amount);
            mViewHolder.mTvDiscountPrice.setVisibility(View.VISIBLE);
            mViewHolder.mTvDiscountPrice.setText("(共优惠¥" + reduce_amount + ")");
        }

        mViewHolder.mTvTotalDiscountPrice.setText("¥" + NumberUtils.sacleNumber(discount_amount) + "");
        mViewHolder.mTvProjectDesc.setText(goldTechnicianModel.getRepairs_item());

        // The adapter holds mMainProjectList, so this refresh shows the rows added in onGetBundle.
        mOrderComfirmAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tvPay)
    public void tvPayClick() {//订单确认去支付
        // The popup only picks the method. The pay type passed on (1 for Alipay, 0 for WeChat) is
        // also handed to the request as the type that onSuccess switches on.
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
                .builder().showPayWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerBroadcast in initData, so the inner receiver is removed when the screen
        // is destroyed.
        unRegisterBroadcast();
    }

    /**
     * 1.微信支付ID
     *
     * @param appId String
     */
    private void registerWX(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    private void registerBroadcast() {
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        // The filter matches only this action string, so a payment result must be broadcast with
        // exactly this action to reach the receiver.
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果接受到支付完成的回调
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
                    BiddingOrderConfirmActivity.this.finish();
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

    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }


    /**
     * 在后台进行支付请求
     *
     * @param payType        支付方式  0 表示微信  1 表示支付宝
     */
    private void payRequestInbackground(GoldTechnicianModel goldTechnician, int payType) {
        // With no network nothing is sent and no dialog appears. Otherwise the dialog stays until
        // onSuccess or onFailure dismisses it.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // The two branches differ only in the first form code, "32" for Alipay and "34" for
            // WeChat. Both send the client number, the user's guid and name, the order number and
            // the bid id.
            if (1 == payType) {
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32", Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                                biddingRecordModel.getOrderNum(), goldTechnician.getBid_id()), true, this,
                        payType);
            } else {
                HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                                biddingRecordModel.getOrderNum(), goldTechnician.getBid_id()), true, this,
                        payType);
            }
            showProgressDialog(null, "正在起调支付...");
        } else {
            ToastView.setToast(context, context.getString(R.string.no_network));
        }
    }

    @Override
    public void onSuccess(String response, int requestType) {
        super.onSuccess(response, requestType);
        dismissProgressDialog();
        if (requestType == 1) {
            try {
                // 判断是否支付成功
                String dtc = "" + JsonHelper.getMapResultDtc(response);
                if (dtc.equals("0000")) {
                    JSONObject jsonObject = new JSONObject(response);
                    // The order string built by the server is passed unchanged to alipay().
                    final String orderString = jsonObject.getJSONObject("data").getString("orderString");
                    alipay(orderString);
                } else {
                    Map<String, String> toast = Config.setNetReturnToastDtc();
                    for (String key : toast.keySet()) {
                        if (dtc.equals(key)) {
                            ToastView.setToast(getApplicationContext(), toast.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                // Parse failures on the Alipay path are only logged, so a malformed reply ends
                // quietly once the dialog has closed.
                e.printStackTrace();
            }
        } else if (requestType == 0) {
            try {
                // WeChat must be installed and support the API before the server result is used.
                // Otherwise only the weixin_unexit message is shown.
                boolean isPaySupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
                String dtc = "" + JsonHelper.getMapResultDtc(response);
                if (isPaySupported) {
                    if (dtc.equals("0000")) {
                        PayReq req = new PayReq();
                        // Each PayReq field comes from the key of the same name in data, except
                        // that package goes to packageValue. A missing key throws and reaches the
                        // catch, which shows the exception message.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        req.appId = jsonObject.getString("appid");
                        req.partnerId = jsonObject.getString("partnerid");
                        req.prepayId = jsonObject.getString("prepayid");
                        req.nonceStr = jsonObject.getString("noncestr");
                        req.timeStamp = jsonObject.getString("timestamp");
                        req.packageValue = jsonObject.getString("package");
                        req.sign = jsonObject.getString("sign");
                        // No result is handled here. This screen reacts only to a later broadcast
                        // on its registered action.
                        api.sendReq(req);
                    } else {
                        Map<String, String> toast = Config.setNetReturnToastDtc();
                        for (String key : toast.keySet()) {
                            if (dtc.equals(key)) {
                                ToastView.setToast(getApplicationContext(), toast.get(key));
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
    public void onFailure(boolean failure) {
        // Closes the dialog opened in payRequestInbackground, so a failed request does not leave
        // it showing.
        super.onFailure(failure);
        dismissProgressDialog();
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    protected void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread. Its
        // result map goes back to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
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

    /**
     * Holds the header's price-summary views. ButterKnife fills them from the inflated header in
     * the constructor, and initData is the only place this class writes to them.
     */
    static class ViewHolder {
        @BindView(R.id.tvProjectDesc)
        TextView mTvProjectDesc;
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
        @BindView(R.id.tvProjectContent)
        TextView mTvProjectContent;
        @BindView(R.id.tvProjectCount)
        TextView mTvProjectCount;


        ViewHolder(View container) {
            ButterKnife.bind(this, container);
        }
    }
}
