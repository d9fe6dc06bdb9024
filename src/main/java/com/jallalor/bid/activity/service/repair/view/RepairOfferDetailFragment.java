/*
 * Shows one repair bid offer. Its items sit in an expandable list with a count header and a price
 * footer, and a bottom bar holds up to four buttons whose labels depend on the order and offer
 * state. After setOfferId and setOrderState, initData starts a load, and the presenter answers in
 * quotedPriceDetailsResult. That method picks the offer, order and item data by service module,
 * fills the header, footer and buttons through updateUi, and expands every group. Clicks dispatch
 * on each button's current label, so relabelling also changes what a button does. Pull-to-refresh
 * and two EventBus tags rerun the same request.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOfferDetailPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingOfferBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 报价单详情页
 */
public class RepairOfferDetailFragment extends BaseMVPFragment<RepairOfferDetailPresenter> implements RepairOfferDetailView {
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.tvFirst)
    TextView tvFirst;
    @BindView(R.id.tvNavigation)
    TextView tvNavigation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.layoutController)
    LinearLayout layoutController;
    private ProjectExpandAdapter mAapter;
    /**
     * This one list object is handed to mAapter.setDatas both in initUI and after each load; it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Must be set before initData runs, because quotedPriceDetailsRequest sends it as-is and it is
     * also the payload of the updateOfferCount event.
     */
    private String offerId;
    /**
     * Read only in setControllerViewByState; it should be set before the first result arrives.
     */
    private int orderState;
    /**
     * Built lazily on the first navigation click and then reused for every later one.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Null until a successful load fills it; each click handler checks it first and shows a toast
     * instead of acting.
     */
    private BiddingOfferBaseBean biddingOfferBaseBean;
    private RepairBaseBean biddingOrderBase;//订单基础信息
    /**
     * Stays -1 until a response arrives, so the adapter is constructed with -1 in initUI.
     */
    private int serviceModule = -1;//服务类型
    private TextView tvItemCount;//项目个数
    private TextView tvProjectCountKey;//项目关键字
    private TextView tvDescribeOfferDetail;
    private TextView tvMaterialTotalPrice;
    private TextView tvTimeTotalPrice;
    private TextView tvOriPriceOrder;
    private TextView tvTotalPriceOrderConfirm;
    private TextView tvOrderNumber;
    private TextView tvOrderTime;
    private TextView tvVisitPriceValue;//上门价格
    private TextView tvVisitPriceKey;//上门价格关键字
    private LinearLayout linearDescribe;
    private LinearLayout linearTotalPrice;

    @Override
    protected RepairOfferDetailPresenter createPresenter() {
        // Passes this fragment as the view and the base class's lifecycleSubject to the presenter.
        return new RepairOfferDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fra_repair_offer_detail;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    @Override
    public void initUI() {
        // Fills the @BindView fields through the generated binder; every later line in this method
        // relies on them being non-null.
        ButterKnife.bind(this, contentView);
        // Paired with the unregister in onDestroyView; onEvent is the subscriber method.
        EventBus.getDefault().register(this);
        mAapter = new ProjectExpandAdapter(activity, serviceModule);
        //list header
        View headerView = LayoutInflater.from(activity).inflate(R.layout.inflate_item_count, null);
        tvItemCount = headerView.findViewById(R.id.tvItemCount);
        tvProjectCountKey = headerView.findViewById(R.id.tvProjectCountKey);
        //list footer
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footview_repair_offer_detail, null);
        tvDescribeOfferDetail = footerView.findViewById(R.id.tvDescribeOfferDetail);
        linearDescribe = footerView.findViewById(R.id.linearDescribe);
        linearTotalPrice = footerView.findViewById(R.id.linearTotalPrice);
        tvMaterialTotalPrice = footerView.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = footerView.findViewById(R.id.tvTimeTotalPrice);
        tvOriPriceOrder = footerView.findViewById(R.id.tvOriPriceOrder);
        tvTotalPriceOrderConfirm = footerView.findViewById(R.id.tvTotalPriceOrderConfirm);
        tvOrderNumber = footerView.findViewById(R.id.tvOrderNumber);
        tvOrderTime = footerView.findViewById(R.id.tvOrderTime);
        tvVisitPriceValue = footerView.findViewById(R.id.tvVisitPriceValue);
        tvVisitPriceKey = footerView.findViewById(R.id.tvVisitPriceKey);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        expandListView.addHeaderView(headerView);//添加头
        expandListView.addFooterView(footerView);//添加尾
        //refresh
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);
        // This listener shows the loading state and sends the same request that pull-to-refresh
        // sends.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                quotedPriceDetailsRequest();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Loading starts through layoutSmartC rather than through a direct request; onEvent calls
        // this again to reload.
        layoutSmartC.onRefresh();
    }


    /**
     * 报价单详情
     */
    @Override
    public void quotedPriceDetailsRequest() {
        // Request parameters: the method name the presenter sends and the offer id.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.bid.bidding.details.offer.base");
        params.put("offerId", offerId);
        mvpPresenter.quotedPriceDetail(params);
    }

    @Override
    public void quotedPriceDetailsResult(boolean isSucess, String msg, GetOfferDetailsResponse response) {
        // Runs first so the pull-to-refresh indicator stops on both success and failure.
        refreshLayout.finishRefresh();
        if (isSucess) {
            layoutSmartC.showNormal();
            // Other screens listening for updateOfferCount receive this offer's id after each
            // successful load.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount", offerId));
            serviceModule = response.getData().getServiceModule();
            // The 1001 and 2001 modules read the repair details, and 1004 reads the maintain
            // details. Any other module matches no case, so the offer, order and item fields keep
            // the values from the previous load.
            switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
                case SERVICE_1001:
                case SERVICE_2001:
                    biddingOfferBaseBean = response.getData().getRepairOfferDetailsBase().getBiddingOfferBase();
                    biddingOrderBase = response.getData().getRepairOfferDetailsBase().getBiddingOrderBase();
                    itemListBeans.clear();
                    itemListBeans.addAll(response.getData().getRepairOfferDetailsBase().getOfferItem());
                    break;
                case SERVICE_1004:
                    biddingOfferBaseBean = response.getData().getMaintainOfferDetailsBase().getBiddingOfferBase();
                    biddingOrderBase = response.getData().getMaintainOfferDetailsBase().getBiddingOrderBase();
                    itemListBeans.clear();
                    // Flattens the maintain groups into one item list, skipping null groups and
                    // null or empty item lists. For example, the groups [null, {items null}, {a,
                    // b}, {c}] give [a, b, c].
                    for (int i = 0; i < response.getData().getMaintainOfferDetailsBase().getMaintainItemList().size(); i++) {
                        if (response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i) == null) {
                            continue;
                        }
                        if (response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList() == null) {
                            continue;
                        }
                        if (response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList().size() == 0) {
                            continue;
                        }
                        itemListBeans.addAll(response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList());
                    }
                    break;
            }
            // If either base bean is missing, the method stops before updateUi, so the header,
            // footer and buttons are not redrawn.
            if (biddingOfferBaseBean == null || biddingOrderBase == null) {
                return;
            }
            updateUi(biddingOfferBaseBean, biddingOrderBase);
            mAapter.setDatas(itemListBeans);
            //默认全部展开
            for (int i = 0; i < itemListBeans.size(); i++) {
                expandListView.expandGroup(i);
            }
            //项目文案
            mAapter.setServiceModuleValue(biddingOfferBaseBean.getServiceModule());
            mAapter.notifyDataSetChanged();
        } else {
            layoutSmartC.showErrorView();
            showToast(msg);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUi(BiddingOfferBaseBean offerBean, RepairBaseBean orderBean) {
        // Runs first so the button bar matches the current order and offer state before the text
        // fields are filled.
        setControllerViewByState(orderState, offerBean.getOfferState());
        // The header shows the item total; for example, 3 items give 共计3项.
        tvItemCount.setText("共计" + itemListBeans.size() + "项");
        // 1001 and 1004 fill the description and price breakdown and strike through the original
        // price. 2001 hides the description, the totals block and the original price. The total,
        // number and time below are set for every module.
        switch (ServiceModule.SERVICE_1001.stateToObj(offerBean.getServiceModule())) {
            case SERVICE_1001:
            case SERVICE_1004:
                tvProjectCountKey.setText(getString(R.string.project_count_bid));
                tvDescribeOfferDetail.setText(offerBean.getDescription());
                tvOriPriceOrder.setText("原价：" + activity.getString(R.string.unit_money_en) + offerBean.getOriginalPrice());
                tvOriPriceOrder.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + offerBean.getTotalMaterial());
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + offerBean.getTotalHour());
                if (!TextUtils.isEmpty(offerBean.getVisitPrice())) {
                    tvVisitPriceValue.setText(activity.getString(R.string.unit_money_en) + offerBean.getVisitPrice());
                } else {
                    tvVisitPriceValue.setVisibility(View.GONE);
                    tvVisitPriceKey.setVisibility(View.GONE);
                }
                // Runs after the empty-price check, so for the two door modes the visit price row
                // is shown even when that check hid it, and for shop and online modes it is
                // hidden.
                switch (ServiceModule.SERVICE_TYPE_0_SHOPS.stateToObj(orderBean.getServiceMode())) {
                    case SERVICE_TYPE_0_SHOPS:
                    case SERVICE_TYPE_3_ONLINE:
                        tvVisitPriceValue.setVisibility(View.GONE);
                        tvVisitPriceKey.setVisibility(View.GONE);
                        break;
                    case SERVICE_TYPE_1_DOOR:
                    case SERVICE_TYPE_2_DOOR_TACK:
                        tvVisitPriceValue.setVisibility(View.VISIBLE);
                        tvVisitPriceKey.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case SERVICE_2001:
                tvProjectCountKey.setText(getString(R.string.project_count_price));
                linearDescribe.setVisibility(View.GONE);//不显示描述
                linearTotalPrice.setVisibility(View.GONE);//不显示总价格信息
                tvOriPriceOrder.setVisibility(View.GONE);//不显示原价
                break;
        }
        //总价
        tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_en) + offerBean.getPrice());
        tvOrderNumber.setText("报价编号：" + offerBean.getOrderNumber());
        tvOrderTime.setText("报价时间： " + TimeUtils.longToTime(offerBean.getCreateTime(), -1));
    }

    @OnClick(R.id.tvFirst)
    public void tvFirstClick() {
        // Acts on the current label, not on the button, because setControllerViewByState moves
        // actions between buttons.
        String controllerDesc = tvFirst.getText().toString();
        orderControllerByDesc(controllerDesc);
    }

    @OnClick(R.id.tvNavigation)
    public void onNavigationClick() {
        String controllerDesc = tvNavigation.getText().toString();
        orderControllerByDesc(controllerDesc);
    }

    @OnClick(R.id.tvPhone)
    public void imgPhoneClick() {
        String controllerDesc = tvPhone.getText().toString();
        orderControllerByDesc(controllerDesc);
    }

    @OnClick(R.id.tvRight)
    public void tvConfirmClick() {
        // Every action below reads the offer bean, so nothing happens until a load has succeeded.
        if (biddingOfferBaseBean == null) {
            showToast("数据加载失败");
            return;
        }
        String controllerDesc = tvRight.getText().toString();
        // Labels are set by setControllerViewByState. Accepting the offer and confirming the
        // merchant open the same confirm screen, and a label matching no case does nothing.
        switch (controllerDesc) {
            case "查看订单"://查看订单
                RepairBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), biddingOfferBaseBean.getOrderNum());
                break;
            case "接受报价"://接受报价
            case "确认商家"://确认商家
                RepairOrderConfirmActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), offerId);
                break;
            case "立即支付"://立即支付
                // ACTION_CODE_BID (1000) is passed as is to CommonPayActivity.launch.
                CommonPayActivity.launch(activity, biddingOfferBaseBean.getOrderNum(), CommonPayActivity.ACTION_CODE_BID);
                break;
        }
    }

    private void setControllerViewByState(int orderStateCode, int offerStateCode) {
        // Resets to the default layout first, because this runs on every refresh and the unpaid
        // state relabels three buttons.
        OfferState state = OfferState.STATE_UNKNOWN.statusToDesc(offerStateCode);
        tvFirst.setVisibility(View.INVISIBLE);
        tvNavigation.setText("路况导航");
        tvPhone.setText("联系商家");
        // Order state codes 1, 2, 3 and 75 hide the whole bar before the offer state is looked at.
        switch (orderStateCode) {
            case 1:
            case 75:
            case 2:
            case 3:
                layoutController.setVisibility(View.GONE);
                return;
        }
        switch (state) {
            case STATE_WAITE_ACCEPT:
                tvRight.setText("接受报价");
                break;
            case STATE_WAITE_SURE:
                tvRight.setText("确认商家");
                break;
            case STATE_ACCEPT:
            case STATE_UN_SERVICE:
                tvRight.setText("查看订单");
                break;
            // The unpaid state is the only one that shows tvFirst. It shifts navigation to
            // tvFirst, contact to tvNavigation and view order to tvPhone, and turns tvRight into
            // pay with the company colour.
            case STATE_UN_PAY:
                tvFirst.setVisibility(View.VISIBLE);
                tvFirst.setText("路况导航");
                tvNavigation.setText("联系商家");
                tvPhone.setText("查看订单");
                tvRight.setText("立即支付");
                tvRight.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
                break;
            // Any other offer state, including an unknown one, hides the bar.
            default:
                layoutController.setVisibility(View.GONE);
                break;
        }
    }

    private void orderControllerByDesc(String controllerDesc) {
        if (biddingOfferBaseBean == null) {
            showToast("未获取到商家信息");
            return;
        }
        // Dispatches on label text shared by tvFirst, tvNavigation and tvPhone, so one handler
        // serves all three whatever their current position.
        switch (controllerDesc) {
            case "路况导航"://导航
                // The popup is built once from the first GPS value and reused. Without business info
                // or a GPS string holding "a,b", no popup is shown.
                if (menuWindow == null) {
                    if (biddingOfferBaseBean.getBusinessInfo() == null || TextUtils.isEmpty(biddingOfferBaseBean.getBusinessInfo().getGps())) {
                        showToast("未获取到商家位置");
                        break;
                    }
                    String[] gpsParts = biddingOfferBaseBean.getBusinessInfo().getGps().split(",");
                    if (gpsParts.length < 2) {
                        showToast("未获取到商家位置");
                        break;
                    }
                    menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
                }
                // The popup is anchored to tvRight at the bottom centre of the screen.
                menuWindow.showAtLocation(tvRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case "查看订单"://查看订单
                RepairBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), biddingOfferBaseBean.getOrderNum());
                break;
            case "联系商家"://商家电话
                String tel = biddingOfferBaseBean.getBusinessInfo().getTel();
                // With an empty phone number nothing happens and no toast is shown.
                if (!TextUtils.isEmpty(tel)) {
                    CommonUtils.phoneRelate(activity, tel);
                }
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void onEvent(EvenTag evenTag) {
        // Called through EventBus for every EvenTag posted while registered, including the
        // updateOfferCount tag this fragment posts itself, which matches neither tag below.
        if (evenTag == null) {
            return;
        }
        //订单确认成功
        if ("orderConfirmSuccess".equals(evenTag.getTag()) || "bidQuoteOrderDetail".equals(evenTag.getTag())) {
            // A confirmed order or a change from the order detail screen reloads the offer through
            // the same path as the first load.
            initData();
        }
    }
    //下拉刷新回调

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // Pull-to-refresh sends the request directly; quotedPriceDetailsResult then calls
            // finishRefresh.
            quotedPriceDetailsRequest();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // Load more is turned off in initUI, so this only calls the base method.
            super.onLoadMore(refreshlayout);
        }
    };
}
