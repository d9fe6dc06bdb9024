/*
 * Shows the shops that bid on one repair record and lets the user sort them, refresh them, open a
 * shop, and pay. initView reads the record, its list position and the isPirceRepair flag from the
 * launching intent. It then builds one of two adapters over the shared list and loads the first
 * page. The sort buttons and pull-to-refresh reload the page through getNetContent, which refills
 * list and switches between the content, no-data and network-error panels. WeChat payment results
 * arrive through RequestBroadcast and Alipay results through mHandler; both set the record state
 * to "3". biddingState collects every state change and is handed back to the caller by
 * onBackPressed.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.adapter.repair.DtcBiddingShoppsAdapter;
import com.jallalor.bid.adapter.repair.DtcBiddingShoppsPriceRepairAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.OkDlg;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.NetResponseResultInterface;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.ui.refresh.PullToRefreshBase;
import com.jallalor.ui.refresh.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.phillipcalvin.iconbutton.IconButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 竞价记录详情，竞价维修厂列表
 */
@Deprecated
public class DtcBiddingShopsRecordActivity extends BaseActivity implements NetResponseResultInterface,
        PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener{

    /**
     * list_result holds only the page parsed from the latest reply. list is the object both
     * adapters display. Data reaches the screen by copying list_result into list and notifying the
     * adapter, so the adapter is never pointed at a new list.
     */
    private List<GoldTechnicianModel>list_result,list;
    private DtcBiddingShoppsAdapter dtcBiddingShoppsAdapter;
    /**
     * Sort clause sent by the sort-button requests. It starts as newest first, which matches the
     * time button being disabled in initView.
     */
    private String orderString="updatetime desc";
    @ViewInject(R.id.bnTimeRR)
    private Button bnTimeRR;
    @ViewInject(R.id.bnDistanceRR)
    private Button bnDistanceRR;
    @ViewInject(R.id.bnPriceRR)
    private Button bnPriceRR;
    @ViewInject(R.id.ibFilterRR)
    private IconButton ibFilterRR;
    @ViewInject(R.id.linearShopsContent)
    private LinearLayout linearShopsContent;
    @ViewInject(R.id.lienarNoData)
    private LinearLayout lienarNoData;
    @ViewInject(R.id.tcNoData)
    private TextView tcNoData;
    @ViewInject(R.id.linearRecordNetWork)
    private LinearLayout linearRecordNetWork;
    @ViewInject(R.id.bnLoadNetWork)
    private TextView bnLoadNetWork;
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    /**
     * Both come from the record passed in the intent and are handed to the adapter in initView.
     */
    private String idRecord;
    private boolean isPlaceRepair;
    private BiddingRecordModel biddingRecordModel;
    /**
     * Index of this record in the caller's list. It is returned unchanged in onBackPressed so the
     * caller can update the matching row.
     */
    private int positionRecord;
    private OkDlg okDlg;
    @ViewInject(R.id.pull_refresh_list)
    private PullToRefreshListView lvDtcBiddingRecordShops;
    /**
     * Chooses which adapter initView creates. Every refresh branches on it, because only the
     * chosen adapter is non-null.
     */
    private boolean isPirceRepair;
    private DtcBiddingShoppsPriceRepairAdapter dtcBiddingShoppsPriceRepairAdapter;
    /**
     * Starts at "0". It is overwritten by the server's fault_state, by a result for request 100
     * ("1"), or by a successful payment ("3"), and is returned to the caller on back.
     */
    private String biddingState="0";

    //微信SDK
    private IWXAPI api;
    //支付宝SDK
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The handler is created on the main thread when the activity is built. The Alipay worker
     * thread in alipay posts its result here, so the adapter redraw and toasts run on the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 and sent from the alipay
                    // runnable.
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
                        // The record and biddingState are both set to "3". This way the redrawn
                        // adapter, which shares biddingRecordModel, and the result returned in
                        // onBackPressed agree.
                        biddingRecordModel.setState("3");
                        biddingState = "3";
                        if (isPirceRepair){
                            if(dtcBiddingShoppsPriceRepairAdapter!=null){
                                dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                            }
                        }else {
                            if (dtcBiddingShoppsAdapter!=null){
                                dtcBiddingShoppsAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // 其他值就判断为支付失败
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    //实列化对象
    @Override
    public void initView(Bundle savedInstanceState) {
        // x.view().inject must run after setContentView so that every @ViewInject field finds its
        // view before the rest of initView uses them.
        setContentView(R.layout.activity_dtc_bidding_shops_record);
        x.view().inject(this);
        // api must exist before onSuccess receives a WeChat reply, since that method reads api
        // without a null check.
        RegisterWX("YOUR_WEIXIN_APP_ID");
        // The receiver registered here is removed in onDestroy through UnRegisterBroadcast.
        RegisterBroadcast();
        startLocation(context);
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.title_dtc_bidding_record_shops));
        list_result=new ArrayList<>();
        list=new ArrayList<>();
        lvDtcBiddingRecordShops.setOnRefreshListener(this);
        // Hides all three panels until the first reply or the offline branch below decides which
        // one to show.
        loadDifferent(false,false,false);
        // The launching intent must carry extras "recordInfo" (a BiddingRecordModel), "position"
        // and "isPirceRepair". idRecord and isPlaceRepair are read from the record right after.
        biddingRecordModel= (BiddingRecordModel) getIntent().getExtras().get("recordInfo");
        positionRecord =getIntent().getExtras().getInt("position");
        isPirceRepair=getIntent().getExtras().getBoolean("isPirceRepair");
        idRecord=biddingRecordModel.getId();
        isPlaceRepair=biddingRecordModel.isPlaceContactRepair();
        if (isPirceRepair){
            // Both adapters receive the same list object, so later clear and addAll calls on list
            // are what they display after notifyDataSetChanged.
            dtcBiddingShoppsPriceRepairAdapter=new DtcBiddingShoppsPriceRepairAdapter(context,list,isPlaceRepair,idRecord,
                    biddingRecordModel,isPirceRepair,this,this, mSharedFileUtils);
            lvDtcBiddingRecordShops.setAdapter(dtcBiddingShoppsPriceRepairAdapter);
        }else {
            dtcBiddingShoppsAdapter=new DtcBiddingShoppsAdapter(context,list,isPlaceRepair,idRecord,biddingRecordModel,
                    isPirceRepair,this,this, mSharedFileUtils);
            lvDtcBiddingRecordShops.setAdapter(dtcBiddingShoppsAdapter);
        }
        lvDtcBiddingRecordShops.setOnItemClickListener(this);
        // The time button starts disabled, marking "updatetime desc" as the active sort.
        setPressStateCondition(false,true,true);
        if (NetWorkWhetherConnect.isNetworkAvailable(context)){
            // Same request as the time-sort button, built with the current orderString.
            getNetContent(0,ParamsPostData.paramsBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,orderString,mSharedFileUtils.getMineAddressLatLon()));
        }else {
            // When offline, the pull spinner is stopped and only the network-error panel is shown.
            lvDtcBiddingRecordShops.onRefreshComplete();
            loadDifferent(false,false,true);
        }
    }

    @Override
    public void initData() {

    }

    //设置监听
    @Override
    public void setListener() {
        // The retry button bnLoadNetWork is not wired here. loadDifferent attaches its listener
        // only when the network panel is shown.
        bnTimeRR.setOnClickListener(this);
        bnDistanceRR.setOnClickListener(this);
        bnPriceRR.setOnClickListener(this);
        ibFilterRR.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // Pairs with startLocation in initView. The receiver is unregistered before
        // super.onDestroy.
        stopLocation();
        UnRegisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent(context, DtcShopsDetailsActivity.class);
        Bundle bundle=new Bundle();
        // The row position is shifted down by one to index list, so the row at position 1 opens
        // list element 0.
        bundle.putSerializable("shopsInfo",list.get(position-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null!=data){
            // Only a result with request code 100 and result code 200 is handled. Its "position"
            // indexes list directly, with no offset, and marks that shop's bid_state "1".
            if (requestCode==100&&resultCode==200){
                int position=data.getExtras().getInt("position");
                list.get(position).setBid_state("1");
                biddingState="1";
                biddingRecordModel.setState("1");
                if (isPirceRepair){
                    dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                }else {
                    dtcBiddingShoppsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * refresh selects how a successful reply is applied. Mode 0 stops the pull spinner and
     * replaces list, mode 1 appends to it, and mode 2 shows a progress dialog for the request's
     * lifetime. Every call in this class passes 0.
     */
    public void getNetContent(final int refresh,RequestParams params){
        AsyncHttpClient client=com.jallalor.bid.helper.HttpClientHelper.getClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post("http://api.example:8080/bid/Service/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String response=new String(bytes);
                // Only the result code "0000" leads to parsing shops. Any other code is looked up
                // in Config.setNetReturnToastDtc for a toast.
                String newCode= JsonHelper.getMapResultDtc(response);
                if (newCode.equals("0000")){
                    if (list_result==null){
                        list_result=new ArrayList<>();
                    }
                    Map<String,Object>map = null;
                    try {
                        // count and fault_state are read from the reply's top level. A missing
                        // fault_state gives "0", which also becomes the record's state.
                        map = JsonHelper.jsonStringToMap(response, new String[]{"count","fault_state"}, null);
                        biddingState=map.get("fault_state")==null?"0": map.get("fault_state").toString();
                        if (biddingState!=null){
                            biddingRecordModel.setState(biddingState);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // count decides the branch: a non-zero count parses the "data" array, and zero
                    // takes the empty path below.
                    int countRecord=Integer.parseInt(map.get("count").toString());
                    if (countRecord!=0){
                        loadDifferent(true,false,false);
                        try {
                            // Each element of "data" becomes a GoldTechnicianModel built from the
                            // listed keys.
                            list_result=JsonHelper.jsonStringToListGoldTechnician(response,new String[] {"address","bid_id","bid_state","company","count","fraction",
                                    "gps","level","price","id","repairs_item","tel","updatetime","username","autograph",
                                    "brand","certified_state","contact","distance","evaluate_level","fans_age",
                                    "grade","header_image","maintenance_type","nickname","repair_age","service_area",
                                    "specialty","updatetime","fault_state","personal_style","maintanence_project",
                                    "original_price","discount_type"},"data");
                            // Mode 0 replaces and mode 1 appends. For example, with 5 shops shown
                            // and a reply of 3, mode 0 leaves 3 on screen and mode 1 leaves 8.
                            if (refresh==0){
                                lvDtcBiddingRecordShops.onRefreshComplete();
                                list.clear();
                                list.addAll(list_result);
                                if (isPirceRepair){
                                    dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                                }else {
                                    dtcBiddingShoppsAdapter.notifyDataSetChanged();
                                }
                            }else if (refresh==1){
                                list.addAll(list_result);
                                if (isPirceRepair){
                                    dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                                }else {
                                    dtcBiddingShoppsAdapter.notifyDataSetChanged();
                                }
                            }
                            // list can still be empty after parsing even when count was non-zero.
                            // In that case the no-data panel replaces the content panel shown
                            // above.
                            if (list.size()==0){
                                loadDifferent(false,true,false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // When count is zero in mode 0, list is emptied so the previous sort's
                        // shops do not remain behind the no-data panel.
                        if (refresh==0){
                            if (list!=null){
                                list.clear();
                            }
                            if (isPirceRepair){
                                if (dtcBiddingShoppsPriceRepairAdapter!=null){
                                    dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                                }
                            }else {
                                if (dtcBiddingShoppsAdapter!=null){
                                    dtcBiddingShoppsAdapter.notifyDataSetChanged();
                                }
                            }
                            lvDtcBiddingRecordShops.onRefreshComplete();
                        }
                        // The no-data panel is shown in every mode once count is zero, and the
                        // call also hides the content and network panels.
                        loadDifferent(false,true,false);
                    }
                }else {
                    // The spinner is stopped for mode 0. Codes with no entry in the Config map
                    // produce no toast.
                    if (refresh==0){
                        lvDtcBiddingRecordShops.onRefreshComplete();
                    }
                    Map<String,String> map= Config.setNetReturnToastDtc();
                    for(Map.Entry<String, String> entry : map.entrySet()){
                        if (newCode.equals(entry.getKey())){
                            ToastView.setToast(context,entry.getValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any transport failure stops the mode's indicator and shows only the
                // network-error panel. This hides the list even if shops were already loaded.
                if (refresh==2){
                    CustomProgress.dismissDialog();
                }
                if (refresh==0){
                    lvDtcBiddingRecordShops.onRefreshComplete();
                }
                loadDifferent(false,false,true);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The blocking progress dialog exists only in mode 2. It is dismissed in onFinish,
                // and also in onFailure.
                if (refresh==2){
                    CustomProgress.show(context,"",true,false,null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refresh==2){
                    CustomProgress.dismissDialog();
                }
            }
        });
    }

    @Override
    public void successFailDataNetResponse(String newCode) {

    }

    @Override
    public void noNetResponse() {

    }

    @Override
    public void successNoDataNetResponse() {

    }

    @Override
    public void successNetResponse(String response) {

    }

    @Override
    public void failNetResponse() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bnTimeRR:
                // Each sort button sets its clause, disables itself and re-enables the other two,
                // then reloads in mode 0.
                orderString="updatetime desc";
                setPressStateCondition(false,true,true);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)){
                    getNetContent(0,ParamsPostData.paramsBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,orderString,mSharedFileUtils.getMineAddressLatLon()));
                }else {
                    lvDtcBiddingRecordShops.onRefreshComplete();
                    loadDifferent(false,false,true);
                }
                break;
            case R.id.bnDistanceRR:
                orderString="distance asc";
                setPressStateCondition(true,false,true);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)){
                    getNetContent(0,ParamsPostData.paramsBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,orderString,mSharedFileUtils.getMineAddressLatLon()));
                }else {
                    lvDtcBiddingRecordShops.onRefreshComplete();
                    loadDifferent(false,false,true);
                }
                break;
            case R.id.bnPriceRR:
                orderString="price asc";
                setPressStateCondition(true,true,false);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)){
                    getNetContent(0,ParamsPostData.paramsBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,orderString,mSharedFileUtils.getMineAddressLatLon()));
                }else {
                    lvDtcBiddingRecordShops.onRefreshComplete();
                    loadDifferent(false,false,true);
                }
                break;
            case R.id.ibFilterRR:
                // The filter button opens a message dialog only and sends no request.
                repairDtcBiddingDlg(getString(R.string.bn_no_data));
                break;
            // The retry shows the content panel before sending. Unlike the sort buttons, it uses
            // paramsDtcBiddingRecordShops, which takes no orderString. When offline it only
            // toasts, and the network panel stays visible.
            case R.id.bnLoadNetWork:
                if (NetWorkWhetherConnect.isNetworkAvailable(context)){
                    loadDifferent(true,false,false);
                    getNetContent(0,ParamsPostData.paramsDtcBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,mSharedFileUtils.getMineAddressLatLon()));
                }else {
                    lvDtcBiddingRecordShops.onRefreshComplete();
                    ToastView.setToast(context,getString(R.string.no_network));
                }
                break;
            case R.id.linearBack:
                // Back goes through onBackPressed so that the result carrying biddingState is
                // always set before finishing.
                onBackPressed();
                break;
        }
    }

    // 打开dialog
    public void repairDtcBiddingDlg(String content) {
        // Builds a dialog with one button that only dismisses it. Back and outside touches cannot
        // close it, and the instance is kept in okDlg.
        OkDlg.Builder builder = new OkDlg.Builder(context);
        builder.setMessage(content)
                .setYesButton(context.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        okDlg = builder.create();
        okDlg.setOwnerActivity((Activity) context);
        okDlg.setCancelable(false);
        okDlg.setCanceledOnTouchOutside(false);
        okDlg.show();
    }

    @Override
    public void onBackPressed() {
        // Returns result code 200 with the record's position and the latest biddingState, then
        // finishes. For example, a paid record returns biddingState "3".
        Intent intent=new Intent(context, BiddingRecordActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("position",positionRecord);
        bundle.putString("biddingState",biddingState);
        intent.putExtras(bundle);
        setResult(200,intent);
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh reloads in mode 0 with paramsDtcBiddingRecordShops, so the current
        // orderString is not sent.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)){
            getNetContent(0,ParamsPostData.paramsDtcBiddingRecordShops("30", mSharedFileUtils.getUserName(),mSharedFileUtils.getGuid(),idRecord,mSharedFileUtils.getMineAddressLatLon()));
        }else {
            lvDtcBiddingRecordShops.onRefreshComplete();
            loadDifferent(false,false,true);
        }
    }

    /**
     * Each flag sets the visibility of one panel independently. For example, (false,true,false)
     * hides the list, shows the no-data text with its icon, and hides the network panel.
     */
    private void loadDifferent(boolean isNetContent,boolean isNoData,boolean isNetWork){
        if (isNetContent){
            linearShopsContent.setVisibility(View.VISIBLE);
        }else {
            linearShopsContent.setVisibility(View.GONE);
        }
        if (isNoData){
            lienarNoData.setVisibility(View.VISIBLE);
            tcNoData.setText(getString(R.string.nodata_bidding_shops));
            // setCompoundDrawables draws only with bounds set. Both sides use the height
            // dimension, so the icon is square.
            Drawable drawable = getResources().getDrawable(R.drawable.bidding_nodata_shops);
            drawable.setBounds(0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_height_size),
                    context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_height_size));
            tcNoData.setCompoundDrawables(null,drawable,null,null);
        }else
            lienarNoData.setVisibility(View.GONE);
        if(isNetWork){
            linearRecordNetWork.setVisibility(View.VISIBLE);
            // The retry listener is attached only when the network panel appears, which is the
            // only time the button can be seen.
            bnLoadNetWork.setOnClickListener(this);
        }else
            linearRecordNetWork.setVisibility(View.GONE);
    }

    /**
     * Passing false disables a button, so the active sort is the disabled one. For example,
     * (true,false,true) marks distance.
     */
    private void setPressStateCondition(boolean isTime,boolean isDistance,boolean isPrice){
        bnTimeRR.setEnabled(isTime);
        bnDistanceRR.setEnabled(isDistance);
        bnPriceRR.setEnabled(isPrice);
    }

    /**
     * status selects the payment channel. 0 means a WeChat prepay reply and 1 means an Alipay
     * order string. Both use "0000" as the only code that proceeds to payment.
     */
    @Override
    public void onSuccess(String response, int status) {
        super.onSuccess(response, status);
        if (status==0){
            try {
                // WeChat must be installed and support the API. Otherwise the reply is not
                // examined and only the weixin_unexit toast appears.
                boolean iswxappSupport= api.isWXAppInstalled()&&api.isWXAppSupportAPI();
                String newCode= JsonHelper.getMapResultDtc(response);
                if (iswxappSupport){
                    if (newCode!=null&&newCode.equals("0000")){
                        // The payment fields are copied from the reply's "data" object into
                        // PayReq. The outcome comes back later as a broadcast handled by
                        // RequestBroadcast.
                        PayReq request=new PayReq();
                        JSONObject object=new JSONObject(response);
                        JSONObject jsonObject=object.getJSONObject("data");
                        request.appId=jsonObject.getString("appid");
                        request.partnerId=jsonObject.getString("partnerid");
                        request.prepayId=jsonObject.getString("prepayid");
                        request.nonceStr=jsonObject.getString("noncestr");
                        request.timeStamp=jsonObject.getString("timestamp");
                        request.packageValue=jsonObject.getString("package");
                        request.sign=jsonObject.getString("sign");
                        api.sendReq(request);
                    }else {
                        Map<String,String> map= Config.setNetReturnToastDtc();
                        for(Map.Entry<String, String> entry : map.entrySet()){
                            if (entry.getKey().equals(newCode)){
                                ToastView.setToast(getApplicationContext(),entry.getValue());
                            }
                        }
                    }
                }else {
                    Toast.makeText(context, getString(R.string.weixin_unexit),Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed WeChat reply shows the parser's message as a toast.
                ToastView.setToast(context,e.getMessage());
            }

        }else if (status==1){
            try {
                String newCode= JsonHelper.getMapResultDtc(response);
                if (newCode!=null&&newCode.equals("0000")){
                    JSONObject object=new JSONObject(response);
                    JSONObject jsonObject=object.getJSONObject("data");
                    // The Alipay order string from "data" is handed to alipay, which reports back
                    // through mHandler.
                    alipay(jsonObject.getString("orderString").toString());
                }else {
                    Map<String,String> map= Config.setNetReturnToastDtc();
                    for(Map.Entry<String, String> entry : map.entrySet()){
                        if (newCode.equals(entry.getKey())){
                            ToastView.setToast(getApplicationContext(),entry.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(boolean canceled) {
        super.onStart(canceled);
        // This progress dialog covers requests reported through these BaseActivity callbacks and
        // closes on failure or finish.
        CustomProgress.show(context,"",false,false,null);
    }

    @Override
    public void onFailure(boolean canceled) {
        super.onFailure(canceled);
        CustomProgress.dismissDialog();
    }

    @Override
    public void onFinish(boolean canceled) {
        super.onFinish(canceled);
        CustomProgress.dismissDialog();
    }


    private void RegisterWX(String appId){
        // The WeChat API object is created and registered with the same app id. onSuccess relies
        // on it to check installation and send PayReq.
        api= WXAPIFactory.createWXAPI(context,appId,false);
        api.registerApp(appId);
    }

    /**
     *支付宝支付，结果交给mHandler处理
     */
    protected void alipay(final String orderInfo) {
        // payV2 is run on a new thread and its result map is forwarded to mHandler as
        // SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(DtcBiddingShopsRecordActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles WeChat payment results. "Code" defaults to 10 when absent, which matches no case, so
     * the broadcast is ignored. 0 applies success and -1 or -2 show the failure toast.
     */
    public class RequestBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            int error = intent.getIntExtra("Code", 10);
            switch (error) {
                case 0:
                    Toast.makeText(context, getString(R.string.weixin_success),Toast.LENGTH_SHORT).show();
                    // Same state update as a successful Alipay result in mHandler, so both
                    // channels leave biddingState at "3".
                    biddingRecordModel.setState("3");
                    biddingState="3";
                    if (isPirceRepair){
                        if (dtcBiddingShoppsPriceRepairAdapter!=null){
                            dtcBiddingShoppsPriceRepairAdapter.notifyDataSetChanged();
                        }
                    }else {
                        if (dtcBiddingShoppsAdapter!=null){
                            dtcBiddingShoppsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case -1:
                case -2:
                    Toast.makeText(context, getString(R.string.weixin_failue),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
    /**
     * Keeps the registered instance so that UnRegisterBroadcast removes exactly the receiver that
     * was added.
     */
    private DtcBiddingShopsRecordActivity.RequestBroadcast requestBroadcast;

    private void RegisterBroadcast(){
        // An existing receiver is reused. Only broadcasts with the action below reach it.
        if (requestBroadcast==null){
            requestBroadcast=new DtcBiddingShopsRecordActivity.RequestBroadcast();
        }
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(requestBroadcast,filter,Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(requestBroadcast,filter);
        }
    }

    private void UnRegisterBroadcast(){
        // The field is cleared after unregistering, so a second call does nothing instead of
        // unregistering twice.
        if (requestBroadcast!=null){
            unregisterReceiver(requestBroadcast);
            requestBroadcast=null;
        }
    }
}
