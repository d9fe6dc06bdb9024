/*
 * Shows one shop's maintenance projects for a scheme and lets the user pick options before
 * ordering. Loading runs in two steps through the presenter: getBusinessInfo fetches the shop, and
 * only on success does requestQueryMaintainServiceDetail fetch the projects. Their result fills
 * itemListBeans, the list shared with ProjectExpandMaintainAdapter. The shop data fills a header
 * view above the expandable list. Each project group picks an option through a dialog that
 * rewrites its prices. The first load and pull-to-refresh both restart at getBusinessInfo, and
 * goOrder passes the adapter's chosen project ids on.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.maintain.presenter.MaintainServiceDetailPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.adapter.maintain.ProjectExpandMaintainAdapter;
import com.jallalor.bid.dialog.maintain.CommonListMaintainDialogHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The presenter reports results through the MaintainServiceDetailView methods, and the adapter
 * reaches getGroupValue through IGetGroupValueCallBack.
 */
public class MaintainServiceChooseProjectActivity extends BaseMVPActivity<MaintainServiceDetailPresenter> implements MaintainServiceDetailView, IGetGroupValueCallBack {
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;

    @BindView(R.id.layoutActionBar)
    RelativeLayout layoutActionBar;
    /**
     * Built in initUI. updateTotalPrice and goOrder check it for null before using it.
     */
    private ProjectExpandMaintainAdapter mAapter;

    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    @BindView(R.id.tvOrderConfimCommit)
    TextView tvOrderConfimCommit;

    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;

    @BindView(R.id.tvOriPriceOrder)
    TextView tvOriPriceOrder;

    @BindView(R.id.tvTotalPriceOrderConfirm)
    TextView tvTotalPriceOrderConfirm;
    private HeaderViewHolder headerViewHolder;
    private BusinessInfo mBusinessInfo;
    /**
     * Each DisBean is one project group whose dms are its selectable options. The same list object
     * is cleared and refilled on every load.
     */
    private List<QueryMaintainDetailsBean.DisBean> itemListBeans;
    private SelectNavPopupWindow2 menuWindow;
    private List<String> carTypeLogs=new ArrayList<>();


    /**
     * Each extra is a String stored under a key that onGetBundle reads back by the same name.
     * Renaming a key on only one side leaves that field null.
     */
    public static void launch(
            Activity activity,
            String schemeNumber,
            String mileage,
            String buyCarTime,
            String shopId,
            String vin
    ) {
        Intent intent = new Intent(activity, MaintainServiceChooseProjectActivity.class);
        intent.putExtra("schemeNumber", schemeNumber);
        intent.putExtra("mileage", mileage);
        intent.putExtra("buyCarTime", buyCarTime);
        intent.putExtra("shopId", shopId);
        intent.putExtra("vin", vin);
        activity.startActivity(intent);
    }

    @Override
    protected MaintainServiceDetailPresenter createPresenter() {
        return new MaintainServiceDetailPresenter(this, lifecycleSubject);
    }

    /**
     * Filled from the intent in onGetBundle. schemeNumber, mileage and buyCarTime feed the project
     * query; shopId feeds the shop query, the shop detail link and the order; vin is used only for
     * the order.
     */
    private String schemeNumber, mileage, buyCarTime, shopId,vin;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        schemeNumber = getIntent().getStringExtra("schemeNumber");
        mileage = getIntent().getStringExtra("mileage");
        buyCarTime = getIntent().getStringExtra("buyCarTime");
        shopId = getIntent().getStringExtra("shopId");
        vin = getIntent().getStringExtra("vin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and precede initUI, because initUI dereferences every
        // bound field.
        setContentView(R.layout.act_repair_order_confirm);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvOrderConfimCommit.setText("去下单");
        itemListBeans = new ArrayList<>();

        layoutActionBar.setVisibility(View.GONE);

        // This is the retry path: it shows the loading view and restarts the chain at the shop
        // query.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getBusinessInfo();

            }
        });
        tvOriPriceOrder.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The header is inflated with no parent and added before setAdapter, which older platform
        // versions require for list headers.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_maintain_service_choose_project, null);
        headerViewHolder = new HeaderViewHolder(headView);
        expandListView.addHeaderView(headView);


        // The adapter also receives the two price TextViews and the service module code used later
        // in goOrder.
        mAapter = new ProjectExpandMaintainAdapter(activity, ServiceModule.SERVICE_3004.getServiceModule(), tvTotalPriceOrderConfirm, tvOriPriceOrder);
        mAapter.setGroupValueCallBackListener(this);
        // Only pull-to-refresh is used, so onLoadMore below never has paging work to do.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);

    }

    @Override
    protected void initData() {
        // Starts the first load through layoutSmartC. It relies on initUI having already set the
        // refresh listener and the adapter.
        layoutSmartC.onRefresh();
    }

    @Override
    public void requestQueryMaintainServiceDetail() {

        // The method entry names the remote call. The scheme, mileage and purchase time come from
        // the launch intent.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.maintain.new.business.details");
        params.put("schemeNumber", schemeNumber);
        params.put("mileage", mileage);
        params.put("buyCarTime", buyCarTime);
        mvpPresenter.getMaintainServiceDetailShops(params);

    }

    @Override
    public void getQueryMaintainServiceDetailResult(boolean success, String errorCode, String errorStr, QueryMaintainDetailsResponse queryMaintainDetailsResponse) {
        // Both calls run on every outcome, so the refresh spinner and loading view end even on
        // failure. The branches below may then switch to the empty or error view.
        refreshLayout.finishRefresh();
        layoutSmartC.showNormal();
        if (success) {
            itemListBeans.clear();
            // Each data entry holds its own dis list, and these are flattened into one list of
            // groups; for example, two entries with 3 and 2 groups give 5 groups.
            if (queryMaintainDetailsResponse.getData() != null && queryMaintainDetailsResponse.getData().size() != 0) {

                for (int i = 0; i < queryMaintainDetailsResponse.getData().size(); i++) {
                    itemListBeans.addAll(queryMaintainDetailsResponse.getData().get(i).getDis());
                }

                for (int i = 0; i < itemListBeans.size(); i++) {
                    List<QueryMaintainDetailsBean.DisBean.DmsBean> msgboxList = new ArrayList<>();
                    // Each group starts with its first option selected, so every group needs at
                    // least one dms entry.
                    QueryMaintainDetailsBean.DisBean.DmsBean msgbox = itemListBeans.get(i).getDms().get(0);
                    msgboxList.add(msgbox);
                    itemListBeans.get(i).setShowCurrent(msgboxList);
                    // The price is cap plus hap, and the original price is cop plus hop, each
                    // parsed as a double. For example, cap "80" and hap "40.5" give 120.5 before
                    // formatting. Null or non-numeric text throws here.
                    String price = DateNow.formatTwoDecimals(Double.parseDouble(msgbox.getCap()) + Double.parseDouble(msgbox.getHap()));
                    String priceOri = DateNow.formatTwoDecimals(Double.parseDouble(msgbox.getCop()) + Double.parseDouble(msgbox.getHop()));
                    itemListBeans.get(i).setPrice(price);
                    itemListBeans.get(i).setPriceOri(priceOri);
                    // matId records the selected option; the dialog in getGroupValue receives it
                    // to mark the current choice.
                    itemListBeans.get(i).setMatId(msgbox.getId());

                }

            } else {
                // Even with no data, the cleared list still goes to the adapter below, so no
                // groups from the previous load remain.
                layoutSmartC.showEmptyView();
            }
            mAapter.setDatas(itemListBeans);
            // configCheckMap runs after setDatas, so it sees the new list.
            mAapter.configCheckMap();
            // Every group is expanded so its options show without a tap.
            for (int i = 0; i < itemListBeans.size(); i++) {
                expandListView.expandGroup(i);
            }
            mAapter.notifyDataSetChanged();

        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", shopId);
        mvpPresenter.getBusinessInfo(params);
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String errorStr, BusinessInfo businessInfo) {
        if (isSuccess) {
            // The project query starts only after the shop query succeeds. The header is then
            // redrawn from the new shop data.
            requestQueryMaintainServiceDetail();
            mBusinessInfo = businessInfo;
            refreshUi();
        } else {
            // On failure the project query is skipped, and the error view offers a retry through
            // the layoutSmartC listener.
            layoutSmartC.showErrorView();
            showToast("数据加载失败");
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        // There is nothing to draw until shop data has arrived.
        if (mBusinessInfo == null) {
            return;
        }
        BannerCreator.setDefault(headerViewHolder.mIvBanner, (ArrayList) mBusinessInfo.getShopStyle(), null);
        headerViewHolder.mTvTime.setText("营业时间 " + mBusinessInfo.getShopHours());
        String shopsAttribution = mBusinessInfo.getFansAge() + "岁" + getResources().getString(R.string.empty_half) + mBusinessInfo.getLevelDesc()+ LogicUtils.getShopsCategoryStateGoldShops(activity, mBusinessInfo.getShopLevel());
        headerViewHolder.tvShopAttris.setText(shopsAttribution);
        headerViewHolder.mTvStoreName.setText(mBusinessInfo.getCompany());

        // Certified state 3 hides the label; any other value shows the state's description text.
        if (mBusinessInfo.getCertifiedState() == 3) {//认证状态
            headerViewHolder.tvCertifiedState.setVisibility(View.GONE);
        } else {
            headerViewHolder.tvCertifiedState.setVisibility(View.VISIBLE);
            headerViewHolder.tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
        }


        String score = mBusinessInfo.getEvaluateLevel();
        headerViewHolder.ratingBar.setStarCount(5);
        // The score text must parse as a float. An empty or null score shows as zero stars.
        headerViewHolder.ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        headerViewHolder.mTvScore.setText(score);
        headerViewHolder.mTvAdress.setText(mBusinessInfo.getAddress());
        //不为空 就显示距离 为空 就不显示
        String mineAddrLatLon = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
        String shopGPS = mBusinessInfo.getGps();
        // Distance is shown only when both coordinate strings are present. INVISIBLE keeps the
        // view's space in the layout.
        if (TextUtils.isEmpty(mineAddrLatLon) || TextUtils.isEmpty(shopGPS)) {
            headerViewHolder.mTvDistance.setVisibility(View.INVISIBLE);
        } else {
            // Each string is split on commas, and its second part is passed before its first. For
            // example, mine "x1,y1" and shop "x2,y2" give getDistance(y1, x1, y2, x2). Both
            // strings need two numeric parts.
            double shopDistance = BDMapUtils.getDistance(Double.parseDouble(mineAddrLatLon.split(",")[1]), Double.parseDouble(mineAddrLatLon.split(",")[0]), Double.parseDouble(shopGPS.split(",")[1]), Double.parseDouble(shopGPS.split(",")[0]));
            headerViewHolder.mTvDistance.setText(NumberUtils.formatNumberofDistance(shopDistance));
        }


        carTypeLogs.addAll(mBusinessInfo.getBrandImages());
        //适用品牌
        headerViewHolder.mFlGSD.removeAllViews();
        // The old brand tags were removed just before this, so a refresh replaces them rather than
        // adding to them. Empty pieces are skipped; for example, "A,,B" gives two tags.
        if (!TextUtils.isEmpty(mBusinessInfo.getBrand())) {
            String[] strs = mBusinessInfo.getBrand().split(",");
            if (strs.length > 0) {
                for (String str : strs) {
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    // The tag is inflated against the flow layout with attach set to false, so it
                    // picks up that parent's layout params and is then added by hand.
                    TextView tvFL = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout_new, headerViewHolder.mFlGSD, false);
                    tvFL.setText(str);
                    headerViewHolder.mFlGSD.addView(tvFL);
                }
            }
        }

        // Widens the small arrow's touch area by 20 on each side.
        CommonUtils.expandViewTouchDelegate(headerViewHolder.ivNextShopDetail, 20, 20, 20, 20);
        // The listeners are set again on every refreshUi call, replacing the earlier ones.
        headerViewHolder.ivNextShopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldStoreActivity.launch(activity, shopId + "");
            }
        });
        headerViewHolder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop data is checked again at click time, not when the listener was set.
                if (mBusinessInfo != null) {
                    CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
                } else {
                    showToast("商家数据加载失败");
                }
            }
        });
        headerViewHolder.mTvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBusinessInfo != null) {
                    // The popup is built once from the first GPS value, passing its first part
                    // then its second; later clicks reuse it. The GPS text must contain a comma.
                    if (menuWindow == null) {
                        String[] gpsParts = mBusinessInfo.getGps().split(",");
                        menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
                    }
                    //showAtLocation(View parent, int gravity, int x, int y)
                    //第一个参数表示popipwindow在那个布局显示。这个控件可以随意，因为是对全局显示的。
                    //第二参数显示位置
                    //参数3x轴的偏移
                    //参数4y轴的偏移
                    menuWindow.showAtLocation(layoutSmartC, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showToast("商家数据加载失败");
                }

            }
        });
        headerViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * A non-static inner class whose constructor binds its fields against the given view, so the
     * holder is usable as soon as it is created.
     */
    class HeaderViewHolder {
        @BindView(R.id.ivBanner)
        ConvenientBanner<String> mIvBanner;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_shop_attris)
        TextView tvShopAttris;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tvCertifiedState)
        TextView tvCertifiedState;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order)
        TextView mTvOrder;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.ivNextShopDetail)
        ImageView ivNextShopDetail;
        @BindView(R.id.flGSD)
        FlowLayout mFlGSD;
        @BindView(R.id.ivBack)
        ImageView ivBack;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The adapter calls this with a group index. The listener captures that index and reads
     * itemListBeans again at click time.
     */
    @Override
    public void getGroupValue(int groupPosition) {
        List<QueryMaintainDetailsBean.DisBean.DmsBean> content = itemListBeans.get(groupPosition).getDms();
        // The dialog receives the group's options and its current matId.
        CommonListMaintainDialogHelper
                .builder()
                .withTitleName("")
                .withContent(content)
                .withMatId(itemListBeans.get(groupPosition).getMatId())
                .withItemListener(new CommonListMaintainDialogHelper.OnItemClickListListener() {
                    @Override
                    public void onItemClick(int position) {
                        // showCurrent always holds exactly one entry here: it is cleared, then the
                        // chosen option is added.
                        itemListBeans.get(groupPosition).getShowCurrent().clear();
                        QueryMaintainDetailsBean.DisBean.DmsBean msgbox = itemListBeans.get(groupPosition).getDms().get(position);

                        itemListBeans.get(groupPosition).getShowCurrent().add(msgbox);

                        // Uses the same price rule as the query result: cap plus hap, and cop plus
                        // hop.
                        String price = DateNow.formatTwoDecimals(Double.parseDouble(msgbox.getCap()) + Double.parseDouble(msgbox.getHap()));
                        String priceOri = DateNow.formatTwoDecimals(Double.parseDouble(msgbox.getCop()) + Double.parseDouble(msgbox.getHop()));
                        itemListBeans.get(groupPosition).setPrice(price);
                        itemListBeans.get(groupPosition).setPriceOri(priceOri);
                        itemListBeans.get(groupPosition).setMatId(msgbox.getId());

                        //如果是选择电总成 刷新价格
                        if (itemListBeans.get(groupPosition).getIsElectN())
                            updateTotalPrice();

                        mAapter.notifyDataSetChanged();
                    }
                }).build().showDialog(activity);
    }

    /**
     * 更新总价格
     */
    private void updateTotalPrice() {

        // Shows 0.00 in both views when nothing is chosen. Otherwise it shows the adapter's sale
        // price in the struck-through view and its pay price as the total, each after the unit
        // string.
        if (mAapter == null)
            return;
        if (mAapter.getChooseData() == 0) {
            tvOriPriceOrder.setText(activity.getString(R.string.unit_money_eng) + "0.00");
            tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_eng) + "0.00");
        } else {
            tvOriPriceOrder.setText(activity.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(mAapter.getSalePrice()));
            tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(mAapter.getPayPrice()));
        }
    }

    /**
     * Pull-to-refresh restarts at the shop query; the spinner is stopped by finishRefresh in the
     * project result.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getBusinessInfo();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    /**
     * The click arrives through the binder's debounced listener. Ordering is refused until the
     * adapter reports at least one choice.
     */
    @OnClick(R.id.tvOrderConfimCommit)
    public void goOrder() {
        if (mAapter == null || mAapter.getChooseData() == 0) {
            ToastUtils.show(activity, getString(R.string.toast_choose_project));
            return;
        }

        // Passes service module 3004, the shop, the scheme, the adapter's chosen project ids and
        // the vin.
        RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule(), shopId, schemeNumber, mAapter.getProjectId(), vin);

    }
}
