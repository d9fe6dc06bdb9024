/*
 * Shows the user's published bid or fixed-price service orders as a paged, pull-to-refresh list
 * and routes each row action to another screen or a server call. serviceValue comes from the
 * intent extra written by launch. It decides thePrice (0 or 1), the title, the create-button text
 * and what the create button opens. Refresh and load-more callbacks set the shared refresh flag
 * and pageNumber, then build a request map for the presenter. The list-result callbacks read that
 * flag to replace or append rows in mPublishListBeanList, which the adapter renders. Cancel,
 * delete and check-code actions send a request and then patch or remove only the affected row.
 * Several activity results and EventBus tags trigger a full autoRefresh.
 */
package com.jallalor.bid.activity.service.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.presenter.BidServiceListPresenter;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.view.FreeCheckAppointInfoActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.service.BidServiceListAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.IGetSelectType;
import com.jallalor.bid.view.repair.SelectSinglePopupWindow;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.DragButton;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 竞价服务列表页面
 *
 */
public class BidServiceListActivity extends BaseMVPActivity<BidServiceListPresenter> implements BidServiceListView, IBidServiceListItemViewClickListener {

    /**
     * onActivityResult reloads the list only when a REQUEST_CODE result carries this value. Any
     * other result code is ignored.
     */
    public static final int RESULT_CODE = 200;
    /**
     * Intent extra key shared by launch, which writes it, and onGetBundle, which reads it.
     */
    private static final String serviceModuleCode = "serviceMainValue";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Only SERVICE_BID_01 and SERVICE_PRICE_02 change the title, thePrice and the create action.
     * Any other value, including the SERVICE_1001 fallback used when the extra is missing, leaves
     * the layout's title and a thePrice of 0.
     */
    private int serviceValue;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    private BidServiceListAdapter mBidServiceListAdapter;

    /**
     * The adapter renders this same instance. It is only changed in place with clear, addAll and
     * remove, each followed by notifyDataSetChanged.
     */
    private List<PublishListResponse.DataBean> mPublishListBeanList = new ArrayList<>();

    /**
     * 请求类型 0:竞价服务 1:定价服务
     */
    private int thePrice = 0;
    /**
     * True after a pull-to-refresh and false after a load-more. The result callbacks read this
     * field, not the request parameter, to choose between replacing and appending and to decide
     * whether to roll pageNumber back.
     */
    private boolean refresh = true;
    /**
     * 1-based page index sent to the server. Reset to 1 on refresh and incremented before each
     * load-more, and stepped back when a load-more fails.
     */
    private int pageNumber = 1;

    /**
     * Request code for every BiddingPushActivity launch, from the popup, the fixed-price path and
     * the empty-result path. It is matched in onActivityResult.
     */
    private final int REQUEST_CODE = 100;
    @BindView(R.id.tvCreateOrderBidService)
    DragButton tvCreateOrderBidService;
    private SelectSinglePopupWindow selectSinglePopupWindow;
    /**
     * Only written in the empty-result path. If serviceValue matches neither branch there, it
     * keeps its previous value, which starts at 0.
     */
    private int serviceModuleValue;
    /**
     * Both views are inflated with no parent. Only the error view's tv_tip gets a listener, and
     * the empty view is handed to the adapter when no rows exist.
     */
    private View errorView, emptyView;

    //点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the error tip only stops the refresh indicator. It sends no new request.
            refreshLayout.finishRefresh();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            // pageNumber must be reset before the call because getBidServiceListRequest reads the
            // field, not a parameter.
            pageNumber = 1;
            getBidServiceListRequest(thePrice, true, null, false);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // The page is incremented before the request, so the next page is the one sent. For
            // example, after page 2 has loaded this sends 3, and if that fails
            // getBidServiceListResultErrors sets it back to 2.
            pageNumber++;
            getBidServiceListRequest(thePrice, false, null, false);
        }
    };

    //启动页面
    public static void launch(Activity activity, int serviceModuleValue) {
        Intent intent = new Intent(activity, BidServiceListActivity.class);
        intent.putExtra(serviceModuleCode, serviceModuleValue);
        // Navigation goes through AppActivityManager rather than a direct startActivity call.
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected BidServiceListPresenter createPresenter() {
        // The presenter receives lifecycleSubject from the base class together with this view.
        return new BidServiceListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        // A missing extra falls back to SERVICE_1001's value. That value matches neither branch
        // below, so thePrice keeps its default of 0.
        serviceValue = getIntent().getIntExtra(serviceModuleCode, ServiceModule.SERVICE_1001.getServiceModule());
        if (serviceValue == ServiceModule.SERVICE_BID_01.getServiceModule()) {
            thePrice = 0;
        } else if (serviceValue == ServiceModule.SERVICE_PRICE_02.getServiceModule()) {
            thePrice = 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_service);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. onEventMainThread receives
        // tags only between the two.
        EventBus.getDefault().register(this);
        // The order matters. setListener uses errorView inflated in initUI, and initData may call
        // autoRefresh, which depends on the listener already being attached.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // serviceValue was set in onGetBundle. A value matching neither branch leaves the layout's
        // own title and button text.
        if (serviceValue == ServiceModule.SERVICE_BID_01.getServiceModule()) {
            mTvTitle.setText("竞价服务");
            tvCreateOrderBidService.setText("发起\n竞价");
        } else if (serviceValue == ServiceModule.SERVICE_PRICE_02.getServiceModule()) {
            mTvTitle.setText("定价服务");
            tvCreateOrderBidService.setText("发起\n定价");
        }

        /*错误布局和空布局*/
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        // The adapter shares the backing list and gets the activity, which implements the
        // row-action callbacks defined further down.
        mBidServiceListAdapter = new BidServiceListAdapter(mPublishListBeanList, this);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidServiceListAdapter, R.color
                .page_bg, 8);
        View headerView = this.getLayoutInflater().inflate(R.layout.item_headerview_space_8dp, null);
        // A spacer header is added above the rows. It is inflated without a parent, like the error
        // and empty views.
        mBidServiceListAdapter.addHeaderView(headerView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // With auto load-more on, scrolling to the end calls onLoadMore in
        // mSimpleMultiPurposeListener.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
    }

    @Override
    protected void initData() {
        VehicleListBean vehicleMessage = SharedFileUtils.getVehicleMessage();
        // The list loads only when a default vehicle is stored. Otherwise the vehicle chooser
        // opens, and its result arrives in onActivityResult under
        // VehicleHomeListActivity.REQUEST_CODE.
        if (vehicleMessage != null) {
            refreshLayout.autoRefresh();
        } else {
            showToast("请先设置默认车型");
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        }
    }

    //竞价服务相关
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////竞价服务列表模块///////////////////////////////////////////////

    @Override
    public void getBidServiceListRequest(int thePrice, boolean refresh, String isHaveOrderNumber, boolean mIsShowLoading) {
        // The page sent is the pageNumber field, set by the refresh or load-more callback just
        // before this call. pageSize is fixed at 10 and thePrice is 0 for bid or 1 for fixed
        // price.
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("method", "ims.bid.bidding.publish.list");
        parmMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        parmMap.put("thePrice", thePrice);
        parmMap.put("page", pageNumber);
        parmMap.put("pageSize", 10);

        // A null row is passed here. getBidServiceSingleItemRequest instead passes the row that
        // should be updated with the result.
        mvpPresenter.bidPublishList(parmMap, mIsShowLoading, null);

    }

    @Override
    public void getBidServiceSingleItemRequest(int thePrice, boolean refresh, String isHaveOrderNumber, boolean showProgress, PublishListResponse.DataBean mDataBean) {
        // Uses the same server method as the list request, filtered by orderNumber. The reply only
        // updates the given row and never touches the paging state.
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("method", "ims.bid.bidding.publish.list");
        parmMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        parmMap.put("thePrice", thePrice);
        parmMap.put("page", 1);
        parmMap.put("pageSize", 10);
        parmMap.put("orderNumber", isHaveOrderNumber);

        mvpPresenter.bidPublishList(parmMap, showProgress, mDataBean);
    }

    @Override
    public void cancleAppointRequest(String mark, String orderId, PublishListResponse.DataBean mCurrentBean) {
        // Sends the same server method as quoteDeleteRequest. The two differ in the mark the
        // caller supplies ("20" here from directBid, "0" there), the last presenter argument (0
        // versus 1) and the loading text.
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("method", "ims.bid.bidding.cancel.base");
        parmMap.put("orderNumber", orderId);
        parmMap.put("mark", mark);

        mvpPresenter.cancleBidding(parmMap, mCurrentBean, 0);
        // The loading indicator shown here is hidden in the cancel result callbacks.
        showLoading("");
    }

    @Override
    public void getBidServiceSingleItemResultSuccess(boolean success, String msg, List<PublishListResponse.DataBean>
            data, PublishListResponse.DataBean mDataBean) {
        hideLoading();
        // A null or empty reply leaves the row as it was. The loading indicator has already been
        // hidden.
        if (data == null || data.size() == 0) return;
        // Only the first returned entry is used. Its state and description are copied onto the
        // existing row object, so the row keeps its position and identity in the list.
        PublishListResponse.DataBean currentBean = data.get(0);
        mDataBean.setBiddingState(currentBean.getBiddingState());
        mDataBean.setStateDescription(currentBean.getStateDescription());
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidServiceSingleItemResultErrors(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void quoteDeleteRequest(String mark, String orderId, PublishListResponse.DataBean mCurrentBean) {
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("method", "ims.bid.bidding.cancel.base");
        parmMap.put("orderNumber", orderId);
        parmMap.put("mark", mark);
        // Passes 1 where cancleAppointRequest passes 0 for the same server method.
        mvpPresenter.cancleBidding(parmMap, mCurrentBean, 1);
        showLoading("删除中...");
    }

    @Override
    public void getBidServiceListResultSuccess(boolean success, String msg, List<PublishListResponse.DataBean>
            data) {
        // Both indicators are finished because this callback cannot tell which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the rows and a load-more appends them. For example, a first page of
        // 10 followed by a load-more returning 4 gives 14 rows.
        if (refresh) {
            mPublishListBeanList.clear();
            mPublishListBeanList.addAll(data);
        } else {
            mPublishListBeanList.addAll(data);
        }
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidServiceListResultErrors(String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more steps the page back so the next attempt asks for the same page again.
        // The pageNumber > 1 guard keeps the value at 1 or above.
        if (!refresh && pageNumber > 1) {
            pageNumber--;
        }
        showToast(error);
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page after a refresh clears the list. After a load-more, the rows already shown
        // are kept.
        if (refresh) {
            mPublishListBeanList.clear();
        }

        // If rows are shown, the empty page marks the end of paging and load-more is turned off.
        // With no rows at all, the empty view is set and the create screen opens straight away.
        if (mPublishListBeanList.size() > 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            mBidServiceListAdapter.setEmptyView(emptyView);

            SelectTypeBean selectTypeBean = new SelectTypeBean();
            // The bid list opens creation as SERVICE_1001 with the bid_repair label. The
            // fixed-price list uses SERVICE_2001 with bid_repair_fix_price.
            if (serviceValue == ServiceModule.SERVICE_BID_01.getServiceModule()) {
                selectTypeBean.setTypeName(getString(R.string.bid_repair), activity);
                serviceModuleValue = ServiceModule.SERVICE_1001.getServiceModule();
            } else if (serviceValue == ServiceModule.SERVICE_PRICE_02.getServiceModule()) {
                selectTypeBean.setTypeName(getString(R.string.bid_repair_fix_price), activity);
                serviceModuleValue = ServiceModule.SERVICE_2001.getServiceModule();
            }
            BiddingPushActivity.launch(activity, serviceModuleValue, selectTypeBean, REQUEST_CODE);
        }
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void bidQuoteOrderDeleteResultSuccess(String msg, PublishListResponse.DataBean data) {
        // List.remove(Object) drops the first element equal to data and then refreshes the list.
        mPublishListBeanList.remove(data);
        mBidServiceListAdapter.notifyDataSetChanged();
        showToast(msg);
    }

    @Override
    public void bidQuoteOrderDeleteResultErrors(String error) {
        showToast(error);
    }

    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse mCancelResultResponse, PublishListResponse.DataBean
            data) {
        hideLoading();
        // The row is changed only when both isOk and isData hold. Otherwise nothing is shown,
        // unlike deleteBidServiceSuccess, which shows the server message.
        if (mCancelResultResponse.isOk() && mCancelResultResponse.isData()) {
            data.setStateDescription("商家报价中");
            // The row is patched locally instead of reloaded: state 20, the description set above,
            // and the reservation value reset to 0.
            data.setBiddingState(20);
            data.setReservationBusiness(0);
            mBidServiceListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancleAppointResultErrors(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void deleteBidServiceSuccess(BiddingCancelResponse mCancelResultResponse, PublishListResponse.DataBean
            data) {
        hideLoading();
        // The row is removed only on an ok response that also carries true data. Otherwise the
        // server's message is shown.
        if (mCancelResultResponse.isOk() && mCancelResultResponse.isData()) {
            mPublishListBeanList.remove(data);
            mBidServiceListAdapter.notifyDataSetChanged();
        } else {
            showToast(mCancelResultResponse.getMessage());
        }
    }

    @Override
    public void deleteBidServiceResultErrors(String error) {
        hideLoading();
        showToast(error);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////列表数据操作点击事件//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void delBidServiceItem(PublishListResponse.DataBean data) {

        // The parameter is copied into a final local so the anonymous dialog callback can use it.
        final PublishListResponse.DataBean dataBean = data;
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            // The confirmation dialog is shown only when the login check passes. The delete
            // request is sent from its right button.
            CommDialogHelper.builder().withNoticeWords(getString(R.string.order_form_message_delete_bid))
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // A mark of "0" is sent through the delete path, which hides loading
                            // and removes the row when it succeeds.
                            quoteDeleteRequest("0", dataBean.getOrderNumber(), dataBean);
                        }
                    }).build().showDialog(activity);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////跟进竞价///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void directBid(final PublishListResponse.DataBean data) {
        final PublishListResponse.DataBean dataBean = data;
        CommDialogHelper.builder().withNoticeWords(getString(R.string.cancle_appointment))
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // A mark of "20" is sent through the cancel path. On success,
                        // cancleAppointResultSuccess patches this row in place.
                        cancleAppointRequest("20", data.getOrderNumber(), dataBean);
                    }
                }).build().showDialog(activity);
    }

    /**
     * 点击底部订单跟进
     *
     * @param data
     */
    @Override
    public void follow(PublishListResponse.DataBean data) {
        // Order tracking receives both the order number and the row's service module.
        OrderTrackingActivity.launch(activity, data.getOrderNumber(), data.getServiceModule());
    }

    /**
     * 点击底部查看预约信息
     *
     * @param data
     */
    @Override
    public void appointInfo(PublishListResponse.DataBean data) {
        FreeCheckAppointInfoActivity.launch(activity, data.getOrderNumber());
    }

    /**
     * 点击底部去竞价信息列表
     *
     * @param data
     */
    @Override
    public void offerInfo(PublishListResponse.DataBean data) {
        // Appending "" turns the order number into the String that launch receives.
        BidQuoteListActivity.launch(activity, data.getServiceModule(), data.getOrderNumber() + "", data
                .getBiddingState());
    }

    /**
     * 去下单详情（已购买页面）
     *
     * @param data
     */
    @Override
    public void orderDetail(PublishListResponse.DataBean data) {
        // stateToObj maps the row's raw module value to a ServiceModule constant. Modules other
        // than the four listed cases do nothing. This path uses getOrderNum, while itemClick uses
        // getOrderNumber.
        switch (ServiceModule.SERVICE_1001.stateToObj(data.getServiceModule())) {
            case SERVICE_1001:
            case SERVICE_2001:
            case SERVICE_1004:
                RepairBidQuoteOrderDetailActivity.launch(activity, data.getServiceModule(), data.getOrderNum());
                break;
            case SERVICE_1002:
                InsuranceBidQuoteOrderDetailActivity.launch(activity, data.getOrderNum());
                break;
        }
    }

    /**
     * 退款取消
     *
     * @param data
     */
    @Override
    public void refundCancle(final PublishListResponse.DataBean data) {
        CommDialogHelper.builder().withNoticeWords(getString(R.string.cancle_refund))
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                    }
                }).build().showDialog(activity);
    }

    /**
     * 查看保单
     *
     * @param data
     */
    @Override
    public void seePolicy(PublishListResponse.DataBean data) {
        // The policy screen receives the bidding state along with the order.
        ElectronicsPolicyActivity.launch(activity, data.getOrderNum(), data.getBiddingState());
    }

    /**
     * 去支付
     *
     * @param data
     */
    @Override
    public void toPay(PublishListResponse.DataBean data) {
        CommonPayActivity.launch(activity, data.getOrderNum(), CommonPayActivity.ACTION_CODE_BID);
    }

    @Override
    public void orderFinishCode(PublishListResponse.DataBean bean) {
        // The check code is turned into a string for the dialog. When the dialog is dismissed,
        // this row is fetched again by its order number.
        setCodeStatement(bean.getOrderNumber(), bean.getCheckCode() + "", bean);
    }

    /**
     * 去填写保单信息去填写订单信息
     *
     * @param data
     */
    @Override
    public void itemClick(PublishListResponse.DataBean data) {
        // Repair-type modules 1001, 2001 and 1004 open BidServiceDetailActivity with the whole
        // row. Module 1002 opens the insurance detail screen, and any other module is ignored.
        if (data.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() || data.getServiceModule() ==
                ServiceModule.SERVICE_2001.getServiceModule() || data.getServiceModule() == ServiceModule
                .SERVICE_1004.getServiceModule()) {
            BidServiceDetailActivity.launch(activity, data.getOrderNumber(), data);
        } else if (data.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
            InsuranceBidDetailActivity.launch(activity, data.getOrderNumber());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////页面其他事件点击//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.tvCreateOrderBidService)
    public void creatBidService() {
        // Passes the current serviceValue, which decides between showing the popup and opening the
        // create screen directly.
        showPopupSelectPopup(serviceValue);
    }

    /**
     * 返回键点击事件
     */
    @OnClick(R.id.ivMaintainBack)
    public void backLeft() {
        // Goes through onBackPressed, so any handling of the system back key also applies here.
        onBackPressed();
    }

    /**
     * 展示竞价服务数据
     *
     * @param serviceValue
     */
    private void showPopupSelectPopup(int serviceValue) {

        // The 3 is only an initial capacity. The list holds one entry per string in
        // R.array.type_bid.
        List<SelectTypeBean> mDatas = new ArrayList<>(3);
        if (serviceValue == ServiceModule.SERVICE_BID_01.getServiceModule()) {
            for (String bidType : activity.getResources().getStringArray(R.array.type_bid)) {
                SelectTypeBean SelectTypeBean = new SelectTypeBean();
                SelectTypeBean.setTypeName(bidType, activity);
                mDatas.add(SelectTypeBean);
            }
            // The callbacks use the selectSinglePopupWindow field. That field is assigned by this
            // statement before the user can pick anything, so dismiss refers to this popup.
            selectSinglePopupWindow = new SelectSinglePopupWindow(activity, activity, mDatas, new IGetSelectType() {
                @Override
                public void getSelectType(SelectTypeBean selectTypeBean) {
                    selectSinglePopupWindow.dismiss();
                    // The service module comes from the chosen bean, so each popup entry can start
                    // a different kind of order.
                    BiddingPushActivity.launch(activity, selectTypeBean.getServiceModule(), selectTypeBean,
                            REQUEST_CODE);
                }

                @Override
                public void dismissSelectType() {
                    selectSinglePopupWindow.dismiss();
                }
            });
            // The popup is anchored at the bottom of the window's decor view with no offset.
            selectSinglePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (serviceValue == ServiceModule.SERVICE_PRICE_02.getServiceModule()) {
            //定价服务
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            // A fixed-price list skips the popup and opens creation with the single fixed-price
            // type.
            selectTypeBean.setTypeName(getString(R.string.bid_repair_fix_price), activity);
            BiddingPushActivity.launch(activity, selectTypeBean.getServiceModule(), selectTypeBean, REQUEST_CODE);
        }
    }

    /**
     * 订单列表点击跳转
     */
    @OnClick(R.id.tv_right)
    public void orderRight() {
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            // The four module values are joined with commas in the order 1001, 1002, 2001, 1004,
            // so the order list can show every one of those modules.
            BidQuoteOrderListActivity.launch(activity, String.valueOf(ServiceModule.SERVICE_1001
                                    .getServiceModule()) + "," +
                            String.valueOf(ServiceModule.SERVICE_1002.getServiceModule()) + "," +
                            String.valueOf(ServiceModule.SERVICE_2001.getServiceModule()) + "," +
                            String.valueOf(ServiceModule.SERVICE_1004.getServiceModule()),
                    1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE://发起竞价/定价，刷新界面
                // The result from creating a bid or fixed-price order reloads the list only when
                // it carries RESULT_CODE.
                if (resultCode == BidServiceListActivity.RESULT_CODE) {
                    //刷新上个界面数据
                    refreshLayout.autoRefresh();
                }
                break;
            case VehicleHomeListActivity.REQUEST_CODE:
                // Only RESULT_OK with data is handled. A cancelled chooser does nothing, so the
                // list stays unloaded, and a result with no vehicle bean closes this screen.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    VehicleListBean vehicleListBean = (VehicleListBean) data.getSerializableExtra
                            ("VehicleInfoBean");
                    if (vehicleListBean == null) {
                        showToast("没有选择车辆信息不能使用该功能");
                        finish();
                    } else {
                        refreshLayout.autoRefresh();
                    }
                }
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderId, String code, final PublishListResponse.DataBean bean) {
        // The dismiss listener runs however the dialog closes, so the row is always re-fetched
        // afterwards.
        StateMentCodeDialog
                .showDialogWithNotice(activity, code, getString(R.string.statement_code_msg))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Sends thePrice and page 1 along with the order number to
                        // look up just this row.
                        getBidServiceSingleItemRequest(thePrice, true, orderId, true, bean);
                    }
                });
    }

    public void onEventMainThread(EvenTag tag) {
        // A null tag is ignored. Any of the five listed tags reloads the whole list, and any other
        // tag does nothing.
        if (tag == null) return;
        if ("insuranceBidOrderListUpdate".equals(tag.getTag())
                || "bidQuoteOrderDetail".equals(tag.getTag())
                || "cancelBidService".equals(tag.getTag())
                || "orderConfirmSuccess".equals(tag.getTag())
                || "appointFinish".equals(tag.getTag())) {
            //刷新界面数据
            refreshLayout.autoRefresh();
        }
    }

}
