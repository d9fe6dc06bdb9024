/*
 * Shows the paged list of quotes for one order, with sort tabs, a count banner and a countdown,
 * and routes taps on each quote to follow-up screens. launch puts the action code, order number
 * and order state in the intent, and initUI depends on onGetBundle having read them. A
 * pull-to-refresh or load-more sets the refresh flag and page number, then getBidQuotePrice sends
 * the request through the presenter. The presenter answers through one of the two result methods,
 * which replace or append to the shared list. EventBus tags mark quotes read or force a refresh,
 * and each sort tab rewrites orderBy and refreshes from page 1.
 */
package com.jallalor.bid.activity.service.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteListPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailFragment;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.adapter.service.BidQuoteListAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.CountDownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 报价列表
 *
 */
public class BidQuoteListActivity extends BaseMVPActivity<BidQuoteListPresenter> implements BidQuoteListView {

    /**
     * Extra keys shared by launch and onGetBundle; both sides must use the same constants.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String ORDER_NUM = "actionOrderNumCode";
    private static final String ORDER_STATE = "orderState";

    /**
     * Stored as the tag of a sort tab to remember its current direction between taps.
     */
    private static final String ORDER_ASE = "ASE";
    private static final String ORDER_DSE = "DSE";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutBidQuoteCount)
    RelativeLayout layoutBidQuoteCount;
    @BindView(R.id.tvOfferCount)
    TextView tvOfferCount;
    @BindView(R.id.countDownView)
    CountDownView mCountDownView;

    @BindView(R.id.tvTabDef)
    TextView tvTabDef;
    @BindView(R.id.tvTabPrice)
    TextView tvTabPrice;
    @BindView(R.id.tvTabDistance)
    TextView tvTabDistance;
    @BindView(R.id.tvTabTime)
    TextView tvTabTime;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    private BidQuoteListAdapter mBidQuoteListAdapter;
    /**
     * The adapter is built on this same list instance, so it is mutated in place and then
     * notified.
     */
    private List<OfferListResponse.DataBean.OfferListBean> mOfferListBeanList = new ArrayList<>();
    /**
     * Both placeholders are inflated once in initUI and handed to the adapter as its empty view;
     * errorView's tip doubles as a retry button.
     */
    private View errorView;
    private View emptyView;
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Read from the intent with defaults of -1 for the action code and 20 for the state.
     */
    private int actionCodeValue, orderState;
    private String orderNumber;

    /**
     * True means the next response replaces the list from page 1, false means it is appended; the
     * listener sets it before each request and the result handlers read it.
     */
    private boolean refresh = true;
    private int pageNumber = 1;

    private String orderBy = "";//默认 距离:distance		价格:price	时间:createTime  降序:desc
    /**
     * The banner shows unReadCount minus currentReadCount; for example, 5 unread with 2 opened
     * here shows 3.
     */
    private int totalOfferCount = 0;//报价总数量
    private int unReadCount = 0;// 未读数量
    private int currentReadCount = 0;//本次阅读数量

    public static void launch(Activity act, int actionCodeValue, String orderNumber, int orderState) {
        Intent intent = new Intent(act, BidQuoteListActivity.class);
        intent.putExtra(ACTION_CODE, actionCodeValue);
        intent.putExtra(ORDER_NUM, orderNumber);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(act, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Missing extras fall back to -1 and 20; a missing order number stays null and is sent
        // as-is in the request.
        actionCodeValue = getIntent().getIntExtra(ACTION_CODE, -1);
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        orderState = getIntent().getIntExtra(ORDER_STATE, 20);
    }

    @Override
    protected BidQuoteListPresenter createPresenter() {
        return new BidQuoteListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before binding, the bound fields before initUI, and
        // the listener before initData, because autoRefresh fires onRefresh.
        setContentView(R.layout.act_offer_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        if (mCountDownView != null) {
            mCountDownView.onDestory();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("InflateParams")
    protected void initUI() {
        // Only service module 2001 gets the alternate title; every other action code, including
        // the -1 default, gets the quote title.
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            mTvTitle.setText("抢单信息");
        } else {
            mTvTitle.setText("报价信息");
        }

        // The count banner stays hidden until judgeButtonFromState decides from the first
        // successful response.
        mTvRight.setVisibility(View.GONE);
        layoutBidQuoteCount.setVisibility(View.GONE);

        // The adapter receives the shared list and the order state from the intent.
        mBidQuoteListAdapter = new BidQuoteListAdapter(mOfferListBeanList, orderState);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteListAdapter, R.color.page_bg, 8);
        //默认数据缺省图
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBidQuoteListAdapter.setOnBiqQuoteListItemClickListener(mOnBiqQuoteListItemClickListener);
        // Lets the layout trigger onLoadMore automatically when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //重试
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
    }

    @Override
    protected void initData() {
        // Starts the first load: autoRefresh drives onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Each gesture sets refresh and pageNumber before the request, so the result handlers know
     * whether to replace or append.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            pageNumber = 1;
            getBidQuotePrice();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // Incremented before the request; getBidQuotePriceResult rolls it back if the load
            // fails.
            pageNumber++;
            getBidQuotePrice();
        }
    };


    /**
     * The retry tap starts a refresh, which requests page 1 again.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshLayout.autoRefresh();
        }
    };


    /**
     * 分页查询当前订单的报价列表
     */
    @Override
    public void getBidQuotePrice() {
        // Builds the request: page size is fixed at 15, latitude and longitude are sent only when
        // a non-empty value is stored, and orderBy is always sent, empty for the default sort.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.offer.list");
        map.put("orderNumber", orderNumber);
        map.put("page", pageNumber);
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(SharedFileUtils.getLatitude())) {
            map.put("latitude", SharedFileUtils.getLatitude());
        }
        if (!TextUtils.isEmpty(SharedFileUtils.getLongitude())) {
            map.put("longitude", SharedFileUtils.getLongitude());
        }
        map.put("orderBy", orderBy);
        // The presenter answers through getBidQuotePriceResult or getBidQuotePriceWithEmptyResult.
        mvpPresenter.quotedPriceList(map);
    }

    /**
     * Handles an empty page: on a refresh it clears the list and shows the empty view, while on a
     * load-more it only stops the spinner and keeps the rows already shown.
     */
    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean bean) {
        // Both finish calls are made because neither handler records which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ((bean == null || bean.getOfferList() == null || bean.getOfferList().size() == 0) && refresh) {
            if (mOfferListBeanList != null) {
                mOfferListBeanList.clear();
                mBidQuoteListAdapter.notifyDataSetChanged();
            }
            mBidQuoteListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getBidQuotePriceResult(boolean success, String msg, OfferListResponse.DataBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (success) {
            if (refresh) {
                // The countdown restarts only on a refresh, from the server's expiry and current
                // times.
                mCountDownView.init(bean.getExpireTime(), bean.getNowTime());
                mOfferListBeanList.clear();
                mOfferListBeanList.addAll(bean.getOfferList());
                // The adapter is marked as bided when the first quote is the accepted one; this
                // class only ever sets the flag to true.
                if (mOfferListBeanList.size() > 0 && mOfferListBeanList.get(0).isAccepThis()) {
                    mBidQuoteListAdapter.setBided(true);
                }
                mBidQuoteListAdapter.setNewData(mOfferListBeanList);
            } else {
                // A load-more appends to the same list the adapter holds, and the notify at the
                // end redraws it.
                mOfferListBeanList.addAll(bean.getOfferList());
            }
            totalOfferCount = bean.getOfferCount();
            unReadCount = bean.getNoReadCount();
            // The server counts are taken as fresh, so reads counted locally since the last load
            // start again from zero.
            currentReadCount = 0;
            judgeButtonFromState(bean.getBiddingState(), bean);
        } else {
            showToast(msg);
            // A failed load-more rolls the page back; for example, if page 3 fails, pageNumber
            // returns to 2 and the next load-more asks for 3 again.
            if (!refresh) {
                pageNumber--;
            }
            mBidQuoteListAdapter.setEmptyView(errorView);
        }
        mBidQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the banner text and visibility from biddingState. By default the text uses the stored
     * totals minus local reads. States 2 and 30 use the response's counts directly, and state 3
     * keeps the default text but hides the banner. Any other state decides visibility from the
     * first quote's state. For action 2001 the text is replaced whatever the state; for example,
     * total 6 with 4 unread and none read locally shows 6 and 4 in the default format.
     */
    private void judgeButtonFromState(int biddingState, OfferListResponse.DataBean bean) {
        String offerCountText = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";

        if (biddingState == 2) {
            offerCountText = "共" + bean.getOfferCount() + "家报价，" + bean.getNoReadCount() + "家未读";
            // State 2 hides the countdown but leaves the banner's visibility as it was.
            mCountDownView.setVisibility(View.GONE);
        } else if (biddingState == 30) {
            offerCountText = "共" + bean.getOfferCount() + "家报价，" + bean.getNoReadCount() + "家未读，选择商家剩余时间：";
            layoutBidQuoteCount.setVisibility(View.VISIBLE);
        } else if (biddingState == 3) {
            layoutBidQuoteCount.setVisibility(View.GONE);
        } else {
            // With an empty list and an unlisted state, the banner keeps its previous visibility.
            if (mOfferListBeanList.size() > 0) {
                // Maps the first quote's integer state to an OfferState; the banner is hidden once
                // that quote has moved into payment, service, finishing, evaluation or accepted.
                OfferState offerState = OfferState.STATE_UNKNOWN.statusToDesc(mOfferListBeanList.get(0).getOfferState());
                switch (offerState) {
                    case STATE_UN_PAY:
                    case STATE_UN_SERVICE:
                    case STATE_UN_FINISH:
                    case STATE_UN_EVALUATE:
                    case STATE_ACCEPT:
                        layoutBidQuoteCount.setVisibility(View.GONE);
                        break;
                    default:
                        layoutBidQuoteCount.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // For action 2001 only the row count matters: an empty list and a non-empty list get
        // different fixed texts.
        if (actionCodeValue == ServiceModule.SERVICE_2001.getServiceModule()) {
            offerCountText = mOfferListBeanList.size() == 0 ? "金粉店抢单剩余时间" : "同意商家剩余时间";
        }
        tvOfferCount.setText(offerCountText);
    }


    /**
     * Receives taps from the adapter's rows; each callback works only from the tapped bean plus
     * this activity's order number and state.
     */
    private BidQuoteListAdapter.OnBiqQuoteListItemClickListener mOnBiqQuoteListItemClickListener = new BidQuoteListAdapter.OnBiqQuoteListItemClickListener() {
        @Override
        public void onBusinessClick(OfferListResponse.DataBean.OfferListBean bean) {
            // The business id is passed as a string.
            GoldStoreActivity.launch(activity, "" + bean.getBusinessInfo().getId());
        }

        @Override
        public void onNavigationClick(OfferListResponse.DataBean.OfferListBean bean) {
            // The popup is built from the business that is tapped, on every tap. The GPS string
            // must hold "lat,lng" or the array index fails.
            String gps[] = bean.getBusinessInfo().getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
            menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(OfferListResponse.DataBean.OfferListBean bean) {
            CommonUtils.phoneRelate(activity, bean.getBusinessInfo().getTel());
        }

        //保险--同意
        //维修救援--立即预约,维修们店抢单,等待商家报价（可联系、预约报价）
        @Override
        public void onAcceptClick(OfferListResponse.DataBean.OfferListBean bean) {
            // Modules 1001, 2001 and 1004 go to the repair confirmation screen and 1002 to the
            // insurance info screen; any other module does nothing.
            if (bean.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() || bean.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule()
                    || bean.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
                RepairOrderConfirmActivity.launch(activity, bean.getServiceModule(), "" + bean.getOfferId());
            } else if (bean.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                // 保险， 立即报价
                InsuranceInfoActivity.launch(activity, orderNumber, "" + bean.getOfferId());
            }
        }

        @Override
        public void onBidOrderDetailClick(OfferListResponse.DataBean.OfferListBean bean) {
            // stateToObj maps the integer module to its enum, with the same grouping as
            // onAcceptClick; unmatched modules do nothing.
            switch (ServiceModule.SERVICE_1001.stateToObj(bean.getServiceModule())) {
                case SERVICE_1001:
                case SERVICE_2001:
                case SERVICE_1004:
                    RepairBidQuoteOrderDetailActivity.launch(activity, bean.getServiceModule(), bean.getOrderNum());
                    break;
                case SERVICE_1002:
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, bean.getOrderNum());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPayClick(OfferListResponse.DataBean.OfferListBean bean) {
            // Payment is opened with the bid action code and the quote's own order number.
            CommonPayActivity.launch(activity, bean.getOrderNum(), CommonPayActivity.ACTION_CODE_BID);
        }

        @Override
        public void onBidQuoteDetailClick(OfferListResponse.DataBean.OfferListBean bean) {
            Bundle bundle;
            // Switches on the raw module number: 1001/1004 and 2001 build the same fragment and
            // differ only in screen title, 1002 uses the insurance fragment, and others do
            // nothing.
            switch (bean.getServiceModule()) {
                case 1001://维修
                case 1004://救援
                    RepairOfferDetailFragment offerDetailF = new RepairOfferDetailFragment();
                    offerDetailF.setOfferId("" + bean.getOfferId());
                    offerDetailF.setOrderState(orderState);
                    CommonOrderDetailActivity.launch(activity, offerDetailF, "" + bean.getBusinessId(), "报价详情");
                    break;
                case 2001://抢单
                    RepairOfferDetailFragment grabDetailF = new RepairOfferDetailFragment();
                    grabDetailF.setOfferId("" + bean.getOfferId());
                    grabDetailF.setOrderState(orderState);
                    CommonOrderDetailActivity.launch(activity, grabDetailF, "" + bean.getBusinessId(), "抢单详情");
                    break;
                case 1002://保险
                    OfferDetailFragment fragment = new OfferDetailFragment();
                    bundle = new Bundle();
                    bundle.putString("orderNumber", orderNumber);
                    bundle.putString("offerId", bean.getOfferId() + "");
                    // The insurance fragment receives its arguments through onGetBundle, called
                    // directly on the new instance.
                    fragment.onGetBundle(bundle);
                    CommonOrderDetailActivity.launch(activity, fragment, "" + bean.getBusinessId(), "报价详情");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * EventBus delivers these tags on the main thread; "updateOfferCount" carries an offer id, and
     * the other tags only force a reload.
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag == null) return;
        if ("updateOfferCount".equals(evenTag.getTag())) {
            String offerId = "" + evenTag.getVal();
            for (int i = 0; i < mOfferListBeanList.size(); i++) {
                //当第一次点击查看报价详情
                if (offerId.equals("" + mOfferListBeanList.get(i).getOfferId()) && mOfferListBeanList.get(i).getReadState() == 0) {
                    mOfferListBeanList.get(i).setReadState(1);
                    mBidQuoteListAdapter.notifyItemChanged(i);
                    //通知刷新订单
                    EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
                    //更新主页面报价消息
                    EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
                    // Counts the read locally, so the banner drops by one before the reload
                    // replaces the counts.
                    ++currentReadCount;
                    //更新展示未读数量
                    String offerCountText = "共" + totalOfferCount + "家报价，" + (unReadCount - currentReadCount) + "家未读，报价剩余时间";
                    tvOfferCount.setText(offerCountText);
                }
            }
        } else if ("bidQuoteOrderDetail".equals(evenTag.getTag()) || "insuranceBidAgree".equals(evenTag.getTag())
                || "orderConfirmSuccess".equals(evenTag.getTag())) {
            //刷新数据
            refreshLayout.autoRefresh();
        }
    }

    // 左上角返回
    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        // Closes this screen.
        finish();
    }

    //点击综合排序
    @OnClick(R.id.tvTabDef)
    public void tvTabDefClick() {
        // Each tab tap delegates to resetSort, which also starts the refresh.
        resetSort(R.id.tvTabDef);
    }

    //点击价格排序
    @OnClick(R.id.tvTabPrice)
    public void tvPriceClick() {
        resetSort(R.id.tvTabPrice);
    }

    //点击距离排序
    @OnClick(R.id.tvTabDistance)
    public void tvDistanceClick() {
        resetSort(R.id.tvTabDistance);
    }

    //点击时间
    @OnClick(R.id.tvTabTime)
    public void tvTabTimeClick() {
        resetSort(R.id.tvTabTime);
    }

    /**
     * Resets every tab to the normal color and neutral icon, then highlights the tapped tab and
     * flips its direction through its tag. A tab with no tag reads as "null", so its first tap
     * sorts ascending, the second descending and the third ascending again. Other tabs keep their
     * tags, so returning to a tab continues its own toggle. The default tab only clears orderBy.
     */
    private void resetSort(int id) {
        //重置
        tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabDistance.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        tvTabTime.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        // One drawable instance is shared by three tabs; explicit bounds are required because
        // setCompoundDrawables draws with the drawable's own bounds.
        Drawable initDefDEFImg = ContextCompat.getDrawable(activity, R.drawable.icon_order_def);
        initDefDEFImg.setBounds(0, 0, initDefDEFImg.getMinimumWidth(), initDefDEFImg.getMinimumHeight());
        tvTabPrice.setCompoundDrawables(initDefDEFImg, null, null, null);
        tvTabDistance.setCompoundDrawables(initDefDEFImg, null, null, null);
        tvTabTime.setCompoundDrawables(initDefDEFImg, null, null, null);

        // Both direction icons are loaded on every tap, even though only one tab uses one of them.
        Drawable aseDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_order_ase);
        aseDrawable.setBounds(0, 0, aseDrawable.getMinimumWidth(), aseDrawable.getMinimumHeight());
        Drawable dseDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_order_dse);
        dseDrawable.setBounds(0, 0, dseDrawable.getMinimumWidth(), dseDrawable.getMinimumHeight());

        switch (id) {
            case R.id.tvTabDef:
                orderBy = "";//综合
                tvTabDef.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabPrice:
                // Concatenating with "" turns a null tag into "null", which never equals "ASE".
                if ((ORDER_ASE).equals("" + tvTabPrice.getTag())) {
                    tvTabPrice.setTag(ORDER_DSE);
                    orderBy = "price desc";
                    tvTabPrice.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabPrice.setTag(ORDER_ASE);
                    orderBy = "price asc";
                    tvTabPrice.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabDistance:
                if ((ORDER_ASE).equals("" + tvTabDistance.getTag())) {
                    tvTabDistance.setTag(ORDER_DSE);
                    orderBy = "distance desc";
                    tvTabDistance.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabDistance.setTag(ORDER_ASE);
                    orderBy = "distance asc";
                    tvTabDistance.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabDistance.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
            case R.id.tvTabTime:
                if ((ORDER_ASE).equals("" + tvTabTime.getTag())) {
                    tvTabTime.setTag(ORDER_DSE);
                    orderBy = "createTime desc";
                    tvTabTime.setCompoundDrawables(dseDrawable, null, null, null);
                } else {
                    tvTabTime.setTag(ORDER_ASE);
                    orderBy = "createTime asc";
                    tvTabTime.setCompoundDrawables(aseDrawable, null, null, null);
                }
                tvTabTime.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                break;
        }
        //刷新
        refreshLayout.autoRefresh();
    }
}
