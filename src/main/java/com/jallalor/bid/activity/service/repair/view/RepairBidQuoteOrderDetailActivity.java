/*
 * Shows one bid or quote service order and offers the actions its state allows. launch puts the
 * order number and an optional service-module code into the Intent, and onGetBundle reads them
 * back. onCreate binds views, registers with EventBus, builds the list header, footer and adapter
 * in initUI, then starts the first load through initData. bidQuoteOrderDetail sends a request
 * through the presenter. The presenter answers in bidQuoteOrderDetailResult, which picks the
 * module's sub-bean, stores it in repairBiddingResponse and fills the list. updateUi then fills
 * the views, and setOrderState sets the bottom buttons. The button labels set there are the same
 * strings the click handlers compare, so labels and handlers must change together. Cancel and
 * delete go through the presenter, post EventBus tags and then reload or close the screen.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairBidQuoteOrderDetailPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.eums.BidQuoteOrderDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.service.ServiceRepairType;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class RepairBidQuoteOrderDetailActivity  extends BaseMVPActivity<RepairBidQuoteOrderDetailPresenter> implements RepairBidQuoteOrderDetailView{

    /**
     * Extra keys shared by both launch methods and onGetBundle; they must stay identical.
     */
    private static final String ORDER_NUMBER = "orderNum";
    private static final String SERVICE_MOUDLE = "serviceModule";

    /**
     * Passes the service-module code as well, so the adapter built in initUI starts with the right
     * module.
     */
    public static void launch(Activity activity,int serviceMoudle,String orderNumber){
        Intent intent = new Intent(activity,RepairBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        intent.putExtra(SERVICE_MOUDLE, serviceMoudle);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    /**
     * Without a module extra, onGetBundle falls back to the SERVICE_1001 code until a response
     * replaces it.
     */
    public static void launch(Activity activity,String orderNumber){
        Intent intent = new Intent(activity,RepairBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The default matters because serviceModule is given to the adapter in initUI, before any
        // response arrives.
        serviceModule = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected RepairBidQuoteOrderDetailPresenter createPresenter() {
        return new RepairBidQuoteOrderDetailPresenter(this,lifecycleSubject);
    }

    /**
     * Fields bound by ButterKnife must not be private, because the binder assigns them directly on
     * the activity.
     */
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    /**状态**/
    private TextView mTvOrderState;

    /**预约服务时间**/
    private TextView tvTimeAppointDetail;
    /**报价项目**/
    private TextView tvProjectCountKey;
    /**剩余**/
    private TextView mTvValidateTime;
    /**商户名字**/
    private TextView tvBusinessName;
    /**认证**/
    private TextView tvSignLabel;
    /**分数**/
    private TextView tv_score;
    /**
     * Shows the business's getCount(). Like the other views in this block that have no binding
     * annotation, it is found in the inflated header or footer by initUI, not in the activity
     * layout.
     */
    private TextView tvOrderCount;
    /**电话**/
    private TextView tvPhone;
    /**地址**/
    private TextView tvAddress;
    /**距离**/
    private TextView tvDistance;
    /**评论分数*/
    private RatingBar ratingBar;

    /**服务方式**/
    private TextView tvServiceMode;
    /**服务时间**/
    private TextView tvServiceTime;
    /**确认时间订单**/
    private RelativeLayout rlTimeOrderConfirm;
    /**共计“项”**/
    private TextView tvItemCount;
    /**报价项目*/
    private ProjectExpandAdapter mAapter;
    /**
     * The same list instance is handed to the adapter. Result handling clears and refills it in
     * place, and its positions are the group indices expanded after each load.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();

    /**
     * Footer view holding the price breakdown; updateUi hides it for several service modules.
     */
    LinearLayout linearTotalPrice;
    /****原价****/
    private TextView tvOriPriceOrder;
    /****总价****/
    private TextView tvTotalPriceOrderConfirm;

    /**材料费**/
    private TextView tvMaterialTotalPrice;
    /**工时费**/
    private TextView tvTimeTotalPrice;
    /**上门费**/
    private TextView tvDoorPrice;
    /**上门费 key**/
    private TextView tvDoorPriceKey;
    /**运费**/
    private TextView tvFreightPrice;
    /**服务费**/
    private TextView tvServicePrice;
    /**已返**/
    private TextView tvReturnPrice;
    /**服务支付**/
    private TextView tvServicePayPrice;

    /**订单号：**/
    private TextView tvOrderNumber;
    /**下单时间：**/
    private TextView tvOrderTime;
    /**支付方式：**/
    private TextView tvOrderPayType;
    /**发票类型**/
    private TextView tvOrderInvoiceWay;

    /**左侧选择**/
    @BindView(R.id.tvLeftController)
    TextView mTvLeftController;
    /**中间选择**/
    @BindView(R.id.tvMiddleController)
    TextView mTvMiddleController;
    /**右侧选择**/
    @BindView(R.id.tvRightController)
    TextView mTvRightController;
    /**
     * Container of the three action buttons; setOrderState hides it when the state matches none of
     * its cases.
     */
    @BindView(R.id.layoutController)
    LinearLayout mLayoutController;

    List<String> listMode;
    private String orderNum;
    /**
     * Starts as the intent value and is overwritten by the module in each successful response.
     */
    private int serviceModule;
    /**
     * Navigation popup, created on the first tap on the distance text and reused afterwards.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Pull-to-refresh listener for refreshLayout. Only a refresh reloads the order; load-more is
     * turned off in initUI, so onLoadMore just defers to the base class.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            bidQuoteOrderDetail();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    /**
     * Sub-bean of the current response for this module, or null before the first load that finds
     * one. Cancel, delete, phone, evaluation and navigation all read their data from it.
     */
    private OrderDetailsResponse.DataBean.RepairBiddingBean repairBiddingResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the ids up in it.
        setContentView(R.layout.act_repair_bid_quote_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initUI must run before initData, because the load result writes into the adapter and the
        // header and footer views that initUI creates.
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initUI() {
        mTvTitle.setText("订单详情");
        mTvRight.setVisibility(View.GONE);
        // Built with serviceModule from the intent, because the response has not arrived yet.
        mAapter = new ProjectExpandAdapter(activity,serviceModule);
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_repair_bid_quote_order_detail, null);
        mTvOrderState = (TextView)headView. findViewById(R.id.tvOrderState);
        tvTimeAppointDetail = (TextView)headView. findViewById(R.id.tvTimeAppointDetail);
        tvTimeAppointDetail.setText("预约服务时间");
        tvProjectCountKey = (TextView)headView. findViewById(R.id.tvProjectCountKey);
        mTvValidateTime = (TextView)headView. findViewById(R.id.tvValidateTime);
        tvBusinessName = (TextView)headView. findViewById(R.id.tvBusinessName);
        tvSignLabel = (TextView)headView. findViewById(R.id.tvSignLabel);
        tv_score = (TextView)headView. findViewById(R.id.tv_score);
        tvOrderCount= (TextView)headView.  findViewById(R.id.tvOrderCount);
        tvPhone = (TextView)headView. findViewById(R.id.tvPhone);
        // Taps on the phone and distance texts go to this activity's onClick, which chooses the
        // action by view id.
        tvPhone.setOnClickListener(this);
        tvAddress = (TextView) headView.findViewById(R.id.tvAddress);
        tvDistance = (TextView)headView. findViewById(R.id.tvDistance);
        tvDistance.setOnClickListener(this);
        ratingBar = (RatingBar)headView.findViewById(R.id.ratingBar);
        tvServiceMode = (TextView)headView. findViewById(R.id.tvServiceMode);
        tvServiceTime = (TextView)headView. findViewById(R.id.tvServiceTime);
        tvItemCount = (TextView)headView. findViewById(R.id.tvItemCount);
        rlTimeOrderConfirm = (RelativeLayout)headView. findViewById(R.id.rlTimeOrderConfirm);


        View footView =  LayoutInflater.from(activity).inflate(R.layout.footview_repair_bid_quote_order_detail, null);
        linearTotalPrice = (LinearLayout)footView. findViewById(R.id.linearTotalPrice);
        tvMaterialTotalPrice = (TextView) footView.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = (TextView)footView. findViewById(R.id.tvTimeTotalPrice);
        tvDoorPrice = (TextView)footView. findViewById(R.id.tvDoorPrice);
        tvDoorPriceKey = (TextView) footView.findViewById(R.id.tvDoorPriceKey);
        tvFreightPrice = (TextView)footView. findViewById(R.id.tvFreightPrice);
        tvServicePrice = (TextView)footView. findViewById(R.id.tvServicePrice);
        tvReturnPrice = (TextView)footView. findViewById(R.id.tvReturnPrice);
        tvServicePayPrice = (TextView)footView. findViewById(R.id.tvServicePayPrice);
        tvOrderNumber = (TextView)footView. findViewById(R.id.tvOrderNumber);
        tvOrderTime = (TextView)footView. findViewById(R.id.tvOrderTime);
        tvOrderPayType = (TextView)footView. findViewById(R.id.tvOrderPayType);
        tvOrderInvoiceWay = (TextView)footView. findViewById(R.id.tvOrderInvoiceWay);

        tvOriPriceOrder=  (TextView)footView. findViewById(R.id.tvOriPriceOrder);
        tvTotalPriceOrderConfirm = (TextView)footView. findViewById(R.id.tvTotalPriceOrderConfirm);

        // The header and footer are added before setAdapter, which older Android versions require
        // for list headers and footers.
        expandListView.addHeaderView(headView);
        expandListView.addFooterView(footView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The adapter gets the shared itemListBeans instance, which is still empty at this point.
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);
        listMode = Arrays.asList(getResources().getStringArray(R.array.pay_mode));

        // A refresh of the outer layout shows its loading view first; the result handler later
        // replaces it with the normal or error view.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                bidQuoteOrderDetail();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load by refreshing the outer layout rather than calling
        // bidQuoteOrderDetail directly, so the load shows that layout's loading state.
        layoutSmartC.onRefresh();
    }

    @Override
    public void bidQuoteOrderDetail() {
        // The method value selects the server operation; the username and the order number from
        // the intent identify the order.
        WeakHashMap<String ,Object> params=new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.details");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", orderNum);
        // gps is sent only when a saved location exists; otherwise the key is left out.
        if(!TextUtils.isEmpty( SharedFileUtils.getInstance(activity).getMineAddressLatLon())){
            params.put("gps",SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        mvpPresenter.bidQuoteOrderDetail(params);
    }

    @Override
    public void bidQuoteOrderDetailResult(boolean isSuccess, String errorInfo, OrderDetailsResponse repairBidQuoteOrderDetailBean) {
        // Both loading indicators are stopped first, whatever the outcome, so neither stays
        // spinning after a failure.
        hideLoading();
        refreshLayout.finishRefresh();
        // A success flag with no data is handled as a failure: toast and error view.
        if(isSuccess&&repairBidQuoteOrderDetailBean.getData() != null){
            layoutSmartC.showNormal();
            // Replaces the intent's module, so later module checks in updateUi use the server's
            // value.
            serviceModule =repairBidQuoteOrderDetailBean.getData().getServiceModule();
            // Picks the sub-bean that holds this module's order. For example, module SERVICE_1004
            // reads getMaintainOrder(). For SERVICE_3008 the appointment row is also shown only
            // when supportAppointment is 1. An unlisted module leaves repairBiddingResponse as it
            // was after an earlier load.
            switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)){
                case SERVICE_3005:
                    repairBiddingResponse = repairBidQuoteOrderDetailBean.getData().getMetalOrder();
                    break;
                case SERVICE_1001:
                case SERVICE_2001:
                    repairBiddingResponse = repairBidQuoteOrderDetailBean.getData().getRepairBidding();
                    break;
                case SERVICE_3004:
                case SERVICE_1004:
                    repairBiddingResponse = repairBidQuoteOrderDetailBean.getData().getMaintainOrder();
                    break;
                case SERVICE_3008:
                    repairBiddingResponse=repairBidQuoteOrderDetailBean.getData().getCarWashOrder();
                    if (repairBiddingResponse!=null&&repairBiddingResponse.getBusinessInfo()!=null){
                        if (repairBiddingResponse.getBusinessInfo().getSupportAppointment()==1){
                            rlTimeOrderConfirm.setVisibility(View.VISIBLE);
                        }else {
                            rlTimeOrderConfirm.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            // With no bean the screen stays in its normal state but keeps the items and texts from
            // any earlier load.
            if(repairBiddingResponse==null) return;
            itemListBeans.clear();
            itemListBeans.addAll(repairBiddingResponse.getItemList());
            mAapter.setDatas(itemListBeans);
            // Expands every group; with 3 items, groups 0, 1 and 2 open, so all quoted items are
            // visible without tapping.
            for (int i = 0; i < itemListBeans.size(); i++) {
                expandListView.expandGroup(i);
            }
            // Texts are filled before notifyDataSetChanged redraws the list.
            updateUi(repairBiddingResponse);
            mAapter.notifyDataSetChanged();
        }else {
            showToast(errorInfo);
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void bidQuoteOrderDetailResultErrors(boolean isSuccess, String errorCode, String errorInfo) {
        showToast(errorInfo);
        finish();
    }

    @Override
    public void bidQuoteOrderCancel(String reason) {
        WeakHashMap<String ,Object> params=new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.cancel");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", repairBiddingResponse.getOrderNum());
        params.put("reason", reason);
        mvpPresenter.bidQuoteOrderCancel(params);
        showLoading("订单取消中...");
    }

    @Override
    public void bidQuoteOrderCancelResult(boolean isSuccess, String errorInfo) {
        // On success the loading dialog stays up until the reload's result calls hideLoading.
        // Since this activity is registered itself, the posted tag also reaches onEvent, which
        // starts another load through initData.
        if(isSuccess) {
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            bidQuoteOrderDetail();
        }else {
            hideLoading();
            showToast(errorInfo);
        }
    }

    @Override
    public void bidQuoteOrderDelete() {
        WeakHashMap<String ,Object> params=new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.delete");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", repairBiddingResponse.getOrderNum());
        mvpPresenter.bidQuoteOrderDelete(params);
        showLoading("订单删除中...");
    }

    @Override
    public void bidQuoteOrderDeleteResult(boolean isSuccess, String errorInfo) {
        // On success, two tags are posted so other screens can update before this one closes.
        hideLoading();
        if(isSuccess){
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderMessageUpdate", null));
            finish();
        }else {
            showToast(errorInfo);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUi(OrderDetailsResponse.DataBean.RepairBiddingBean response){
        // setOrderState runs first; it reads expireTime and currentTime from
        // repairBiddingResponse, which the caller has already set to this same bean.
        if(response==null)return;
        setOrderState(response.getOrderState(),response.getCancelState(), response.getRefundState());

        BusinessOrderInfo businessInfo = response.getBusinessInfo();

        // Five stars in total; the rating text is the same value shown as the score below.
        ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(businessInfo.getEvaluateLevel()) ? 0f : Float.parseFloat(businessInfo.getEvaluateLevel()));
        tvBusinessName.setText(businessInfo.getCompany());
        tvSignLabel.setText(businessInfo.getCertifiedStateDesc());
        tv_score.setText(businessInfo.getEvaluateLevel());
        // The count is turned into a string so that setText does not treat the int as a string
        // resource id.
        tvOrderCount.setText(businessInfo.getCount()+"");
        tvAddress.setText(businessInfo.getAddress());
        // An empty distance shows a fixed "distance not available" text instead of a bare unit.
        if(!TextUtils.isEmpty(businessInfo.getDistance())){
            tvDistance.setText(businessInfo.getDistance()+"KM");
        }else {
            tvDistance.setText("未获取到距离");
        }

        tvItemCount.setText("共计" + response.getItemList().size() + "项");
        //服务方式
        tvServiceMode.setText(ServiceModule.getServiceType(response.getServiceType()));
        tvServiceTime.setText(response.getArriveTime());
        tvServiceTime.setCompoundDrawables(null, null, null, null);

        // Five modules share the price breakdown and differ only in the label: SERVICE_1001 gets
        // the bidding label and keeps the total-price row, while 3004, 1004, 3005 and 3008 get the
        // choose label and hide that row. SERVICE_2001 hides both the total-price row and the
        // struck-through original price.
        switch (ServiceModule.SERVICE_1001.stateToObj(response.getServiceModule())) {
            case SERVICE_1001:
            case SERVICE_3004:
            case SERVICE_1004:
            case SERVICE_3005:
            case SERVICE_3008:
                //报价项目
                if (ServiceModule.SERVICE_1001 == ServiceModule.SERVICE_1001.stateToObj(response.getServiceModule())) {
                    tvProjectCountKey.setText("竞价项目内容");
                } else if (ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3004 ||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_1004||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule) ==ServiceModule.SERVICE_3005||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule) ==ServiceModule.SERVICE_3008) {
                    tvProjectCountKey.setText(getString(R.string.project_count_choose));
                    linearTotalPrice.setVisibility(View.GONE);
                }
                //费用计算
                //材料费
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + response.getTotalMaterial());
                //工时费
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + response.getTotalHour());
                //上门费
                if (response.getServiceType() == ServiceRepairType.SERVICE_TYPE_0_SHOPS.getServiceRepairType()) {
                    tvDoorPrice.setVisibility(View.GONE);
                    tvDoorPriceKey.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(response.getToDoor())) {
                        tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + response.getToDoor());
                    } else {
                        tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + "0.00");
                    }
                }

                tvOriPriceOrder.setText( "原价"+ activity.getString(R.string.unit_money_en) + response.getOriginalPrice());
                tvOriPriceOrder.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间加横线
                break;
            case SERVICE_2001:
                tvProjectCountKey.setText("抢单项目内容");
                linearTotalPrice.setVisibility(View.GONE);
                tvOriPriceOrder.setVisibility(View.GONE);

                break;
        }

        //总计
        tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_en) + response.getPrice());

        //订单信息
        tvOrderNumber.setText("订单编号：" + response.getOrderNum());
        tvOrderTime.setText("下单时间：" + TimeUtils.longToTime(response.getCreateTime(), -1));
        // Only pay modes 1 and 2 set a label; any other mode leaves the text from the layout or
        // from an earlier load.
        if (response.getPayMode() == ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule()) {
            tvOrderPayType.setText("支付方式：" + ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());
        } else if (response.getPayMode() == ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModule()) {
            tvOrderPayType.setText("支付方式：" + ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModuleDesc());
        }

        // Always shows the no-invoice description; the response is not consulted.
        tvOrderInvoiceWay.setText("发票类型：" + ServiceModule.SERVICE_INVOICE_0_NO.getServiceModuleDesc());

    }

    @SuppressLint("SetTextI18n")
    private void setOrderState(int state, int cancelState, int refundState) {
        // The order, cancel and refund codes are combined into one enum state, which decides both
        // the status text and the buttons.
        BidQuoteOrderDetailState bidQuoteOrderDetailState = BidQuoteOrderDetailState.STATE_UNKNOWN.setOrderState(state,cancelState, refundState);
        mTvOrderState.setText(bidQuoteOrderDetailState.getStateDesc());
        // Everything is reset first so that each case shows only its own buttons. INVISIBLE keeps
        // the buttons' space, so the visible ones stay in place.
        mTvLeftController.setVisibility(View.INVISIBLE);
        mTvMiddleController.setVisibility(View.INVISIBLE);
        mTvRightController.setVisibility(View.INVISIBLE);
        mTvValidateTime.setVisibility(View.GONE);

        switch (bidQuoteOrderDetailState){
            // Unpaid: the middle button cancels and the right one pays. The remaining time counts
            // from the server's currentTime to expireTime and shows hours and minutes only.
            case STATE_UNPAY:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("取消订单");
                mTvRightController.setText("去支付");
                mTvValidateTime.setVisibility(View.VISIBLE);
                HashMap map = TimeUtils.timeSlotHoursMinuteSecond(repairBiddingResponse.getExpireTime(), repairBiddingResponse.getCurrentTime());
                String times = ((String) map.get("hourString") + "小时" + (String) map.get("minuteString") + "分");
                mTvValidateTime.setText("剩余：" + times);
                break;
            // Paid and accepted orders share one action: the right button, which opens the
            // check-code dialog.
            case STATE_PAY:
            case STATE_ACCEPT:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("确认结单");
                break;
            // The texts here are what tvLeftControllerClick and tvRightControllerClick compare, so
            // the middle button deletes and the right one opens the existing evaluation.
            case STATE_FINISH:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("查看评价");
                break;
            case STATE_FINISH_EVA:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("评价晒单");
                break;
            case STATE_INVALIDATE:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("删除订单");
                break;
            case STATE_REFUND_FAIL:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("联系商家");
                break;
            case STATE_REFUND_VERY_ING:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("联系商家");
                break;
            default:
                mLayoutController.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * EventBus calls this by method name. Any of the three tags reloads the order, other tags are
     * ignored, and a null event does nothing.
     */
    public void onEvent(EvenTag evenTag){
        if (evenTag == null) return;
        if ("insuranceBidAgree".equals(evenTag.getTag())) {
            initData();
        } else if ("bidQuoteOrderDetail".equals(evenTag.getTag())) {
            initData();
        }  else if ("orderDetailEvaSuccess".equals(evenTag.getTag())) {
            initData();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick(){
        finish();
    }

    public void tvPhoneClick() {
        // Uses the phone number from the loaded business info, so it needs an order that has
        // already been loaded.
        CommonUtils.phoneRelate(activity, repairBiddingResponse.getBusinessInfo().getTel());
    }

    /**
     * Serves both the left and the middle button; the middle button's label decides between the
     * cancel dialog and the delete dialog. A cancel with an empty reason shows a toast and sends
     * no request.
     */
    @OnClick({R.id.tvLeftController, R.id.tvMiddleController})
    public void tvLeftControllerClick() {
        if ("联系商家".equals(mTvLeftController.getText().toString())) {
            tvPhoneClick();
        } else if ("取消订单".equals(mTvMiddleController.getText().toString())) {
            CommDialogHelper.builder().withNoticeWords("请输入取消订单原因").withLeftWords("考虑一下")
                    .withRightWords("确定").withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                        @Override
                        public void onRightClick(String inputInfo) {
                            if (!TextUtils.isEmpty(inputInfo)){
                                bidQuoteOrderCancel(inputInfo);
                            }else {
                                showToast("请备注取消订单的原因");
                            }
                        }
                    }).build().showEditDialog(activity);
        } else if ("删除订单".equals(mTvMiddleController.getText().toString())) {
            CommDialogHelper.builder().withNoticeWords("是否删除该订单").withLeftWords("取消").withRightWords("确定").
                    withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete();
                        }
                    }).build().showDialog(activity);
        }
    }

    @OnClick(R.id.tvRightController)
    public void tvRightControllerClick() {
        // Trimmed before comparing, so spaces around a label still match the strings set in
        // setOrderState.
        String content = mTvRightController.getText().toString().trim();
        if ("去支付".equals(content)) {
            // Pays with the order number from the intent, not the one from the loaded bean.
            CommonPayActivity.launch(activity, orderNum, CommonPayActivity.ACTION_CODE_BID);
        } else if ("确认结单".equals(content)) {
            if (repairBiddingResponse != null) {
                // Shows the order's check code. Closing the dialog starts a pull-to-refresh, whose
                // listener reloads the order so that the state changed by the confirmation
                // appears.
                StateMentCodeDialog.showDialogWithNotice(activity, repairBiddingResponse.getCheckCode(), getResources().getString(R.string.wash_order_statement)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        } else if ("删除订单".equals(content)) {
            CommDialogHelper.builder().withNoticeWords("是否删除该订单").withLeftWords("取消").withRightWords("确定").
                    withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete();
                        }
                    }).build().showDialog(activity);
        }  else if ("联系商家".equals(content)) {
            tvPhoneClick();
        } else if ("评价晒单".equals(content)) {
            // The business id is turned into a string for the publish screen; the order number
            // comes from the intent.
            EvaluatePublishActivity.launch(activity,""+repairBiddingResponse.getBusinessInfo().getId(),orderNum,SharedFileUtils.getPhoneNumber());
        } else if ("查看评价".equals(content)) {
            EvaluateLookActivity.launch(activity,orderNum);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the views that initUI gave this activity as their click listener. Navigation
        // opens only when the loaded order has business info with a non-empty gps value.
        switch (v.getId()){
            case  R.id.tvPhone:
                tvPhoneClick();
                break;
            case R.id.tvDistance:
                if(repairBiddingResponse!=null&&repairBiddingResponse.getBusinessInfo()!=null
                        &&!TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getGps())) {
                    if(menuWindow==null) {
                        // The business gps must be in the form "a,b". A value with no comma makes
                        // gpsParts[1] throw. The popup is built once, so later loads with a new
                        // location still use the first one.
                        String[] gpsParts = repairBiddingResponse.getBusinessInfo().getGps().split(",");
                         menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0],gpsParts[1]);
                    }
                    menuWindow.showAtLocation(expandListView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }
}
