/*
 * Shows a gold-store shop's details and a preview of its latest evaluations in one RecyclerView:
 * the shop info is the adapter's header and a "more evaluations" link is its footer. Loading runs
 * in a fixed order. getBusinessInfo asks the presenter for shop data, and the success callback
 * stores it, requests page 1 of evaluations and fills the header through refreshUi. Evaluation
 * results go into listResult, which the adapter also holds, and they set the footer's text and the
 * visibility of its lines. Pull-to-refresh reruns the same chain.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreEvaPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Serves as the GoldStoreEvaView whose result methods the presenter calls back. It is also the
 * click handler for the phone label, the distance label, the back button and the footer link.
 */
public class GoldStoreEvaFragment extends BaseMVPFragment<GoldStoreEvaPresenter> implements GoldStoreEvaView, View.OnClickListener {

    private SmartLayout layoutSmartC;
    private RecyclerView recyGoldShopDetailEva;
    private GoldStoreEvaAdapter mAdapter;
    /**
     * Shop id read from the "shopId" bundle entry; it is sent as businessId in both requests and
     * passed on to the full evaluation screen.
     */
    private String businessId;
    /**
     * Backing list handed to mAdapter in initUI; it is changed in place (cleared or appended), so
     * the adapter sees the changes after notifyDataSetChanged.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    /**
     * When true, the next evaluation result replaces listResult instead of appending to it;
     * pull-to-refresh sets it.
     */
    private boolean isRefresh = true;
    private int pager = 1;
    /**
     * Shop data from the last successful getBusinessInfoResult; it stays null until then, and the
     * click handlers check for that before using it.
     */
    private BusinessInfo mBusinessInfo;
    /**
     * 查看更多评价
     */
    private TextView tvLookMoreEva;
    /**
     * 控件上部分线
     */
    private View viewLineGSE;
    /**
     * 无评价
     */
    private LinearLayout linearItemGoldStoreEva;
    /**
     * 控件下部分线
     */
    private View viewLineNGSE;
    private TextView tvHeadItemEva;

    private TextView tv_store_name;
    private TextView tvCertifiedState;
    private TextView tv_score;
    private TextView tv_order;
    private TextView tv_phone;
    private TextView tv_adress;
    private TextView tv_distance;
    private RatingBar ratingBar;
    ConvenientBanner<String> mIvBanner;
    private TextView mTvAge;
    private TextView mTvRank;
    private TextView mTvType;
    private TextView mTvService;
    private TextView mTvCategory;
    private TextView mTvAuthen;

    IconGridView mGvIconShowGoldShops;
    FlowLayout mFlGSD;
    private ImageView ivBack;
    /**
     * Navigation popup built on the first distance tap and reused afterwards, so it keeps the
     * coordinates from that first build.
     */
    private SelectNavPopupWindow2 menuWindow;
    private JbtRefreshLayout refreshLayout;
    private TextView mTvShopsLight;
    /**
     * Brand logo list shared with mGoldStoreCarTypesAdapter; refreshUi refills this same instance.
     */
    private List<String> carTypeLogs = new ArrayList<>();
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    private LinearLayout layoutFeatureContent;

    @Override
    protected GoldStoreEvaPresenter createPresenter() {
        // Passes this fragment as the view that receives the result callbacks, together with
        // lifecycleSubject from the base class.
        return new GoldStoreEvaPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_eva;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // If the key is missing, businessId stays null and is sent as-is in the request maps.
            businessId = bundle.getString("shopId");
        }
    }

    @Override
    public void initUI() {
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);

        // Created before the adapter so that both share the same list instance.
        listResult = new ArrayList<>();
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);
        // The header is inflated without a parent and attached through addHeaderView, so its views
        // are looked up on this detached view, not on contentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.frag_gold_store_eva, null);
        tv_store_name = view.findViewById(R.id.tv_store_name);
        tvCertifiedState = view.findViewById(R.id.tvCertifiedState);
        tv_score = view.findViewById(R.id.tv_score);
        tv_order = view.findViewById(R.id.tv_order);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_adress = view.findViewById(R.id.tv_adress);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_distance.setOnClickListener(this);
        ratingBar = view.findViewById(R.id.ratingBar);
        mTvAge = view.findViewById(R.id.tv_age);
        mTvRank = view.findViewById(R.id.tv_rank);
        mTvType = view.findViewById(R.id.tv_type);
        mTvService = view.findViewById(R.id.tv_service);
        mTvCategory = view.findViewById(R.id.tv_category);
        mTvAuthen = view.findViewById(R.id.tv_authen);
        mIvBanner = view.findViewById(R.id.ivBanner);
        mGvIconShowGoldShops = view.findViewById(R.id.gvIconShowGoldShops);
        mFlGSD = view.findViewById(R.id.flGSD);
        ivBack = view.findViewById(R.id.ivBack);
        tvHeadItemEva = view.findViewById(R.id.tvHeadItemEva);
        mTvShopsLight = view.findViewById(R.id.tvShopsLight);
        layoutFeatureContent = view.findViewById(R.id.layoutFeatureContent);
        ivBack.setOnClickListener(this);
        mAdapter.addHeaderView(view);
        // The footer holds the "more evaluations" link, the no-evaluation row and the two divider
        // lines that the evaluation callbacks toggle.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = footerView.findViewById(R.id.tvLookMoreEva);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footerView.findViewById(R.id.linearItemGoldStoreEva);
        viewLineGSE = footerView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footerView.findViewById(R.id.viewLineNGSE);
        mAdapter.addFooterView(footerView);

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Only pull-to-refresh is used, since the evaluation list here is a three-item preview.
        refreshLayout.setEnableLoadMore(false);
        // The SmartLayout refresh callback shows its loading state and restarts the load chain
        // from shop info.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getBusinessInfo();
            }
        });
    }

    @Override
    public void initData() {
        // The car-type adapter is set before the first load so that refreshUi can notify it once
        // brand images arrive.
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
        // Starts the first load through the SmartLayout's refresh.
        layoutSmartC.onRefresh();
    }

    @Override
    public void getShopEvaInfo(int page) {
        // Parameters are the API method name, parentId "0", the shop id, the page number and
        // pageSize "3". The footer arithmetic in getShopEvaResultInfo relies on that page size.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.list");
        map.put("parentId", "0");
        map.put("businessId", businessId);
        map.put("page", page);
        map.put("pageSize", "3");
        mvpPresenter.getShopEva(map);
    }

    @Override
    public void getShopEvaResultInfo(boolean isSuccess, String msg, CommentEvaListResponse response) {
        // Ends every loading indicator first, so they stop whether or not the call succeeded.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            // A response without data or without a list leaves both the list and the footer
            // unchanged.
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                if (isRefresh) {
                    pager = 1;
                    listResult.clear();
                }
                listResult.addAll(response.getData().getList());
                // With pageSize 3, a total below 4 fits in the preview. The footer row is then
                // hidden, or shows the no-evaluation text if the list is empty. Otherwise the link
                // counts the entries beyond the three shown: a total of 10 gives "(7)".
                if (response.getData().getTotal() < 4) {
                    if (listResult.size() == 0) {
                        viewLineGSE.setVisibility(View.GONE);
                        viewLineNGSE.setVisibility(View.VISIBLE);
                        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                        tvLookMoreEva.setText("暂无评价");
                    } else {
                        linearItemGoldStoreEva.setVisibility(View.GONE);
                    }
                } else {
                    tvLookMoreEva.setText("查看更多评价(" + (response.getData().getTotal() - 3) + ")");
                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                    viewLineGSE.setVisibility(View.VISIBLE);
                    viewLineNGSE.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getShopEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isRefresh) {
            layoutSmartC.showNormal();
            if (listResult.size() == 0) {
                viewLineGSE.setVisibility(View.GONE);
                viewLineNGSE.setVisibility(View.VISIBLE);
                linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                tvLookMoreEva.setText("暂无评价!");
            } else {
                viewLineGSE.setVisibility(View.VISIBLE);
                viewLineNGSE.setVisibility(View.GONE);
                linearItemGoldStoreEva.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.getBusinessInfo");
        map.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(map);
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String msg, BusinessInfo mBusinessInfo) {
        // Evaluations are requested only after the shop data succeeds, so when shop data fails the
        // error view is shown and no evaluation call is made.
        if (isSuccess) {
            // The parameter shadows the field, hence the explicit this.
            this.mBusinessInfo = mBusinessInfo;
            getShopEvaInfo(1);
            refreshUi();
        } else {
            showToast("数据加载失败");
            layoutSmartC.showErrorView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        if (mBusinessInfo == null) {
            return;
        }
        // The cast requires getShopStyle to return an ArrayList; its images feed the header
        // banner.
        BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), null);
        if (mBusinessInfo != null) {
            tv_store_name.setText(mBusinessInfo.getCompany());
            // Certified state 3 hides the status label but keeps its space, as INVISIBLE does;
            // every other state shows getCertifiedStateDesc.
            if (mBusinessInfo.getCertifiedState() == 3) {
                tvCertifiedState.setVisibility(View.INVISIBLE);
            } else {
                tvCertifiedState.setVisibility(View.VISIBLE);
                tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
            }
            String evaluateLevel = mBusinessInfo.getEvaluateLevel();
            ratingBar.setStarCount(5);
            // evaluateLevel must be a numeric string when present; an empty or missing value shows
            // no stars. parseFloat throws on non-numeric text, which would abort the rest of the UI
            // update.
            ratingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
            tv_score.setText(evaluateLevel);
            // The total order count is wrapped in a font tag so that Html.fromHtml colors only the
            // number; the empty_one string sits between the label and the value.
            String s = "总订单" + getString(R.string.empty_one) + "<font color='#40b693'>" + mBusinessInfo.getCount() + "</font>";
            tv_order.setText(Html.fromHtml(s));
            tv_adress.setText(mBusinessInfo.getAddress());

            // The user's own position comes from shared preferences. If it or the shop's gps is
            // empty, the distance label is hidden.
            String mineAddressLatLon = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String gps = mBusinessInfo.getGps();

            if (TextUtils.isEmpty(mineAddressLatLon) || TextUtils.isEmpty(gps)) {
                tv_distance.setVisibility(View.INVISIBLE);
            } else {
                // Each point is split on the comma and its second field is passed before its
                // first, so both strings must use the same field order and hold two numeric parts.
                // Otherwise parsing or indexing throws, and the rest of refreshUi is skipped.
                double distance = BDMapUtils.getDistance(Double.parseDouble(mineAddressLatLon.split(",")[1]),
                        Double.parseDouble(mineAddressLatLon.split(",")[0]),
                        Double.parseDouble(gps.split(",")[1]),
                        Double.parseDouble(gps.split(",")[0]));
                tv_distance.setText(NumberUtils.formatNumberofDistance(distance));
            }

            mTvAge.setText(mBusinessInfo.getFansAge() + "岁");
            // LogicUtils maps the shop level to the number shown before the rank label.
            int shopsCategoryStateGoldShops = LogicUtils.getShopsCategoryStateGoldShops(mBusinessInfo.getShopLevel());
            mTvRank.setText(shopsCategoryStateGoldShops + "级亲善");
            mTvType.setText(mBusinessInfo.getCategoryDesc());
            mTvService.setText(mBusinessInfo.getRepairModeDesc());
            mTvCategory.setText(mBusinessInfo.getLevelDesc());
            mTvAuthen.setText(mBusinessInfo.getCertifiedStateDesc());
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this instance.
            carTypeLogs.clear();
            carTypeLogs.addAll(mBusinessInfo.getBrandImages());
            mGoldStoreCarTypesAdapter.notifyDataSetChanged();

            // Scope is a comma-separated string turned into one tag per non-empty entry, so "A,,B"
            // gives two tags. Old tags are removed first so a refresh does not duplicate them.
            // When scope is empty, the previous tags stay.
            if (!TextUtils.isEmpty(mBusinessInfo.getScope())) {
                String[] reSplit = mBusinessInfo.getScope().split(",");
                mFlGSD.removeAllViews();
                if (reSplit.length > 0) {
                    for (String str : reSplit) {
                        if (!TextUtils.isEmpty(str)) {
                            TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout, mFlGSD, false);
                            text.setText(str);
                            mFlGSD.addView(text);
                        }

                    }
                }
            }

            mTvShopsLight.setText(mBusinessInfo.getHighlight());

            /**
             * 动态加载多条专项服务
             */
            if (mBusinessInfo.getFeatures() != null && mBusinessInfo.getFeatures().size() != 0) {
                layoutFeatureContent.removeAllViews();
                for (int i = 0; i < mBusinessInfo.getFeatures().size(); i++) {
                    View viewFeature = LayoutInflater.from(activity).inflate(R.layout.item_feature, layoutFeatureContent, false);
                    TextView tvServiceFunction = viewFeature.findViewById(R.id.tvServiceFunction);
                    TextView tvFeatureContent = viewFeature.findViewById(R.id.tvFeatureContent);
                    // stateToObj, called on SERVICE_1001, looks up the module for this feature's
                    // code; that module's description is shown.
                    tvServiceFunction.setText(ServiceModule.SERVICE_1001.stateToObj(mBusinessInfo.getFeatures().get(i).getServiceModule()).getServiceModuleDesc());
                    tvFeatureContent.setText(mBusinessInfo.getFeatures().get(i).getContent());
                    layoutFeatureContent.addView(viewFeature);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                if (mBusinessInfo != null) {
                    CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
                } else {
                    showToast("商家数据加载失败");
                }
                break;
            case R.id.tv_distance:
                if (mBusinessInfo != null) {
                    if (menuWindow == null) {
                        // Split as "lon,lat", so gpsParts[0] is passed first. The popup is only
                        // reached when the distance is shown, which means gps was non-empty.
                        String[] gpsParts = mBusinessInfo.getGps().split(",");
                        menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
                    }
                    // Shown at the bottom center of the fragment's root view.
                    menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showToast("商家数据加载失败");
                }
                break;
            case R.id.ivBack:
                activity.finish();
                break;

            case R.id.tvLookMoreEva:
                // Opens the full evaluation list in GoldStoreDetailEvaActivity. The shop id goes
                // both into the new fragment through onGetBundle and to launch directly.
                GoldShopDetailEvaFragment goldShopDetailEvaFragment = new GoldShopDetailEvaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shopId", businessId + "");
                goldShopDetailEvaFragment.onGetBundle(bundle);
                GoldStoreDetailEvaActivity.launch(activity, goldShopDetailEvaFragment, businessId + "", 1);
                break;
        }
    }

    /**
     * Describe: 刷新监听器
     */

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        // Pull-to-refresh resets isRefresh and pager and restarts from shop info, so the
        // evaluation result replaces listResult. This listener is a field initializer, so it
        // already exists when initUI registers it.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            isRefresh = true;
            pager = 1;
            getBusinessInfo();
        }

        // Load-more is disabled in initUI; this override only defers to the base class.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
        }
    };
}
