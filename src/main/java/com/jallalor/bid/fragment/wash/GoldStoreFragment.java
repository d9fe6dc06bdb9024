/*
 * Displays one shop's detail page. onGetBundle reads the shop id and four display flags, and
 * initUI binds the views. initData sets up the brand-logo grid, hides sections according to the
 * flags, shows a loading state and asks GoldStorePresenter for the business info. The presenter
 * answers through getBusinessInfoResult, which stores the BusinessInfo and calls refreshUi to fill
 * the banner, hours, rating, order count, distance, brand logos, scope tags and features.
 * Pull-to-refresh repeats the request. The distance and phone taps work from the stored
 * BusinessInfo and show a toast until it has loaded.
 */
package com.jallalor.bid.fragment.wash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStorePresenter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class GoldStoreFragment extends BaseMVPFragment<GoldStorePresenter>
        implements GoldStoreView, SmartLayout.OnRefreshListener {
    /**
     * Bundle keys that callers set: a shop id string and four booleans read in onGetBundle.
     */
    public static final String SHOP_ID = "shopId";// 商家id
    public static final String IS_SHOW_BACK_VIEW = "isShowBackView";// 是否展示返回按钮
    public static final String IS_SHOW_CAR_TYPE_MESSAGE = "isShowCarTypeMessage";// 是否显示品牌信息
    public static final String IS_SHOW_GOLD_MESSAGE = "isAllMessage";// 是否显示商家所有信息
    public static final String IS_ORDER_CONFIRM = "isOrderConfirm";// 是否为下单确定跳转传递参赛

    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.layoutBanner)
    FrameLayout layoutBanner;
    @BindView(R.id.layoutScope)
    LinearLayout layoutScope;
    @BindView(R.id.layoutCarType)
    LinearLayout layoutCarType;
    @BindView(R.id.layoutGoldShopMessage)
    LinearLayout layoutGoldShopMessage;
    @BindView(R.id.ivBanner)
    ConvenientBanner<String> mIvBanner;
    @BindView(R.id.ivBack)
    ImageView ivBack;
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
    @BindView(R.id.gvIconShowGoldShops)
    IconGridView mGvIconShowGoldShops;
    @BindView(R.id.flGSD)
    FlowLayout mFlGSD; // 经营范围
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_authen)
    TextView mTvAuthen;
    @BindView(R.id.tvShopsLight)
    TextView mTvShopsLight; // 商家亮点
    @BindView(R.id.layoutFeatureContent)
    LinearLayout layoutFeatureContent;
    private BusinessInfo mBusinessInfo;
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    private SelectNavPopupWindow2 menuWindow;

    private List<String> carTypeLogs = new ArrayList<>();
    private String shopId;
    private boolean isShowBackView;
    private boolean isShowCarType;
    private boolean isShowGoldMessage;
    private boolean isOrderConfirm;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With a null bundle, shopId stays null and all four flags keep the field default of
        // false. That also hides the car-type and shop-message sections, even though the bundle
        // defaults for them are true.
        if (null != bundle) {
            shopId = bundle.getString(SHOP_ID);
            isShowBackView = bundle.getBoolean(IS_SHOW_BACK_VIEW, false);
            // When the key is absent from a non-null bundle, the brand section is shown by
            // default, and the same holds for the shop-message flag below.
            isShowCarType = bundle.getBoolean(IS_SHOW_CAR_TYPE_MESSAGE, true);
            isShowGoldMessage = bundle.getBoolean(IS_SHOW_GOLD_MESSAGE, true);
            isOrderConfirm = bundle.getBoolean(IS_ORDER_CONFIRM, false);
        }
    }

    @Override
    protected GoldStorePresenter createPresenter() {
        // The presenter gets this fragment as its view and the base class's lifecycleSubject,
        // which it receives along with the fragment.
        return new GoldStorePresenter(this, lifecycleSubject);
    }


    @Override
    public Object setLayout() {
        return R.layout.frag_gold_store;
    }

    @Override
    public void initUI() {
        // Binds every annotated field and click method. setListener and initData both use bound
        // views, so they depend on this binding having happened.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void setListener() {
        layoutSmart.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The adapter is given the carTypeLogs list itself. refreshUi refills that same list in
        // place and then notifies the adapter, so the field must never be reassigned.
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
        // The loading view stays until getBusinessInfoResult switches to the normal or error view.
        layoutSmart.showLoadingView();
        if (isShowBackView) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        if (!isShowCarType) {
            layoutCarType.setVisibility(View.GONE);
        }
        if (!isShowGoldMessage) {
            layoutGoldShopMessage.setVisibility(View.GONE);
        }
        // Order-confirm mode hides all four sections, whatever the car-type and shop-message flags
        // say.
        if (isOrderConfirm) { // 下单确定跳传递,去除不必要参数
            layoutBanner.setVisibility(View.GONE);
            layoutScope.setVisibility(View.GONE);
            layoutCarType.setVisibility(View.GONE);
            layoutGoldShopMessage.setVisibility(View.GONE);
        }
        getBusinessInfo();
    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.getBusinessInfo");
        // Sends the shop id from the bundle as businessId. With no bundle it is null.
        map.put("businessId", shopId);
        mvpPresenter.getBusinessInfo(map);
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String msg, BusinessInfo mBusinessInfo) {
        // The refresh spinner is stopped on both success and failure.
        layoutSmart.setRefreshing(false);
        if (isSuccess) {
            this.mBusinessInfo = mBusinessInfo;
            refreshUi();
            layoutSmart.showNormal();
        } else {
            showToast("数据加载失败");
            layoutSmart.showErrorView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        // With no business info there is nothing to show, so the views keep their current content.
        if (null == mBusinessInfo) {
            return;
        }
        // The shop-style images must be an ArrayList instance for this cast to succeed.
        BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), null);
        mTvTime.setText("营业时间 " + mBusinessInfo.getShopHours());
        // Builds the attribute line from the fan age, a half-width spacer, the level description
        // and the level text. For example, an age of 5 gives "5岁", then the spacer, then the level
        // parts.
        String categories = mBusinessInfo.getFansAge() + "岁" + getResources().getString(R.string.empty_half)
                + mBusinessInfo.getLevelDesc() + LogicUtils.getShopsCategoryStateGoldShops(getContext(),
                mBusinessInfo.getShopLevel());
        tvShopAttris.setText(categories);
        mTvStoreName.setText(mBusinessInfo.getCompany());
        // A certified state of 3 hides the label but keeps its space, because INVISIBLE is used
        // rather than GONE. Any other state shows the state description.
        if (mBusinessInfo.getCertifiedState() == 3) {
            tvCertifiedState.setVisibility(View.INVISIBLE);
        } else {
            tvCertifiedState.setVisibility(View.VISIBLE);
            tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
        }

        String evaluateLevel = mBusinessInfo.getEvaluateLevel();
        // Uses a five-star scale. A level of "4.5" shows 4.5 stars, and the same "4.5" appears as
        // the score text.
        ratingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));//设置初始星级
        mTvScore.setText(evaluateLevel);
        // Only the order count is colored through Html. A count of 12 renders as "总订单", a spacer,
        // then "12" in green.
        String order = "总订单" + getString(R.string.empty_one) + "<font color='#40b693'>" + mBusinessInfo.getCount() +
                "</font>";
        mTvOrder.setText(Html.fromHtml(order));
        mTvAdress.setText(mBusinessInfo.getAddress());
        // 计算距离
        String mineLocation = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
        String shopLocation = mBusinessInfo.getGps();
        // Both locations must be two-part comma strings. The second part of each is passed first,
        // so "a,b" passes b and then a. A string without a comma or with non-numeric parts throws
        // here.
        if (!TextUtils.isEmpty(mineLocation) && !TextUtils.isEmpty(shopLocation)) {
            double distance = BDMapUtils.getDistance(Double.parseDouble(mineLocation
                            .split(",")[1]),
                    Double.parseDouble(mineLocation.split(",")[0]),
                    Double.parseDouble(shopLocation.split(",")[1]),
                    Double.parseDouble(shopLocation.split(",")[0]));
            mTvDistance.setText(NumberUtils.formatNumberofDistance(distance));
        } else {
            mTvDistance.setVisibility(View.INVISIBLE); // 没有定位和商家坐标
        }
        // 车型
        carTypeLogs.clear();
        // Refills the list the adapter already holds and then notifies it, so the grid redraws
        // with the new logos.
        carTypeLogs.addAll(mBusinessInfo.getBrandImages());
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();
        // 流式布局-经营范围
        if (!TextUtils.isEmpty(mBusinessInfo.getScope())) {
            // Old tags are removed only when a new scope string exists, so repeated refreshes do
            // not duplicate them.
            mFlGSD.removeAllViews();
            // For example, "a,,b" splits into three items, and the empty middle one is skipped by
            // the check below, giving two tags.
            String[] scopes = mBusinessInfo.getScope().split(",");
            if (scopes.length > 0) {
                for (String item : scopes) {
                    if (!TextUtils.isEmpty(item)) {
                        // Inflated with the flow layout as parent but not attached, so the item's
                        // layout params apply, and then added explicitly.
                        TextView tvScope = (TextView) LayoutInflater.from(activity).inflate(R.layout
                                        .item_flowlayout,
                                mFlGSD, false);
                        tvScope.setText(item);
                        mFlGSD.addView(tvScope);
                    }
                }
            }
        }
        mTvAge.setText(mBusinessInfo.getFansAge() + "岁");
        // This overload without a context returns a number, shown as "N级亲善". A level of 2, for
        // example, gives "2级亲善".
        int shopsCategoryStateGoldShops = LogicUtils.getShopsCategoryStateGoldShops(mBusinessInfo.getShopLevel());
        mTvRank.setText(shopsCategoryStateGoldShops + "级亲善");
        mTvType.setText(mBusinessInfo.getCategoryDesc());
        mTvService.setText(mBusinessInfo.getRepairModeDesc());
        mTvCategory.setText(mBusinessInfo.getLevelDesc());
        mTvAuthen.setText(mBusinessInfo.getCertifiedStateDesc());
        mTvShopsLight.setText(mBusinessInfo.getHighlight());
        // The feature rows are the last step, so returning early here skips nothing else.
        if (mBusinessInfo.getFeatures() == null || mBusinessInfo.getFeatures().size() == 0) {
            return;
        }
        // Clears earlier feature rows so that a refresh with features does not stack duplicates.
        layoutFeatureContent.removeAllViews();
        for (int i = 0; i < mBusinessInfo.getFeatures().size(); i++) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_feature, layoutFeatureContent, false);
            TextView tvServiceFunction = inflate.findViewById(R.id.tvServiceFunction);
            TextView tvFeatureContent = inflate.findViewById(R.id.tvFeatureContent);
            // Maps each feature's service-module code through ServiceModule to its display
            // description.
            tvServiceFunction.setText(ServiceModule.SERVICE_1001.stateToObj(mBusinessInfo.getFeatures().get(i)
                    .getServiceModule()).getServiceModuleDesc());
            tvFeatureContent.setText(mBusinessInfo.getFeatures().get(i).getContent());
            layoutFeatureContent.addView(inflate);
        }

    }

    @Override
    public void onRefresh() {
        // Repeats the same request. getBusinessInfoResult then stops the spinner and redraws.
        getBusinessInfo();
    }

    @OnClick(R.id.ivBack)
    public void reback() {
        // Closes the hosting activity. The back button is shown only when the bundle asked for it.
        activity.finish();
    }

    @OnClick(R.id.tv_distance)
    public void navigationClick() {
        if (mBusinessInfo != null) {
            // The popup is built once from the first GPS string, with parts [0] and [1] passed in
            // that order. Later refreshes keep those coordinates.
            if (menuWindow == null) {
                String[] split = mBusinessInfo.getGps().split(",");
                menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
            }
            // The banner view serves only as an anchor for the window. The popup is shown at the
            // bottom center of the screen.
            menuWindow.showAtLocation(mIvBanner,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showToast("商家数据加载失败");
        }
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        if (mBusinessInfo != null) {
            // Passes the shop's phone number to CommonUtils.phoneRelate, which handles the call
            // action.
            CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
        } else {
            showToast("商家数据加载失败");
        }
    }
}
