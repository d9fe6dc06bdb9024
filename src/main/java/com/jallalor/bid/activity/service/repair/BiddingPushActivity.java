/*
 * Screen for starting a price request, with a two-page NoScrollViewPager: page 0 holds the repair,
 * maintenance or fixed-price form (BidPushFragment) and page 1 the insurance form. The launch
 * overloads put a SelectTypeBean and optional extras into the Intent, and onGetBundle reads them
 * back. onCreate binds the views, initUI builds both fragments with their arguments, and initData
 * applies the starting type. Picking a type in the popup runs switchUiForBidType again, which sets
 * the title, icons, popup options and current page. The confirm button hands off to the fragment
 * on the current page once the login check passes.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsurancePushFragment;
import com.jallalor.bid.activity.service.repair.view.BidPushFragment;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.BidType;
import com.jallalor.bid.view.repair.IGetSelectType;
import com.jallalor.bid.view.repair.SelectSinglePopupWindow;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起竞价/定价：bid  发起车险竞价：insurance
 */
public class BiddingPushActivity extends BaseMVPActivity {

    private static final String SERVICE_MODULE_CODE = "serviceModule";
    private static final String ACTION_CODE_VALUE = "actionCodeValue";
    private static final String FROM_CODE = "fromCode";
    private static final String DESCRIBE = "describe";
    private static final String CHECK_RECORD = "checkRecord";
    private static final String ORDER_NUMBER = "ordrNumber";
    public static final String INSURANCE_ITEMS = "insuranceItems";


    /**
     * Values for the FROM_CODE extra; FROM_BID_SERVICE is the default when the caller passes none.
     */
    public static final int FROM_BID_SERVICE = 0;
    public static final int FROM_BID_RECORD = 1;

    /**
     * Static, so every instance of this activity shares it. onGetBundle sets it from each Intent,
     * and the repair and maintenance cases overwrite it.
     */
    private static int actionCodeBidOrFixPrice;
    private BidPushFragment binddingRepairPushFragment;
    /**
     * Must come with every launch: initData calls getTypeAction on it without a null check.
     */
    private SelectTypeBean selectTypeBean;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.tvBiddingType)
    TextView tvBiddingType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private int fromCode;
    private String describe;
    private CheckRecord checkRecord;
    private String orderNumber;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;
    /**
     * Stays true until the notice is closed while the insurance page is showing; after that,
     * switching back to insurance does not show the notice again.
     */
    private boolean isInsuranceNotice = true;


    /**
     * Insurance entry without an order: opens on the insurance page.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        // Starts for a result, so the caller gets the result back under requestCode.
        intent.putExtra(ACTION_CODE_VALUE, insuranceType(activity));
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * Opens a plain screen (no result), passing the origin code, a description and a check record
     * through to BidPushFragment.
     */
    public static void launch(Activity activity, SelectTypeBean selectTypeBean, int fromCode, String describe, CheckRecord checkRecord) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE_VALUE, selectTypeBean);
        intent.putExtra(FROM_CODE, fromCode);
        intent.putExtra(DESCRIBE, describe);
        intent.putExtra(CHECK_RECORD, checkRecord);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity, int serviceModule, SelectTypeBean selectTypeBean, int requestCode) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE_VALUE, selectTypeBean);
        // Replaces the SERVICE_1001 default that onGetBundle falls back to. For example,
        // SERVICE_2001 makes initUI hide the notice and disable the type selector.
        intent.putExtra(SERVICE_MODULE_CODE, serviceModule);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * Insurance entry with the order's current items: opens on the insurance page.
     */
    public static void launch(Activity activity, String orderNumber, GetInsuranceItemsResponse.InsuranceItemsBean itemsBean) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE_VALUE, insuranceType(activity));
        intent.putExtra(ORDER_NUMBER, orderNumber);
        intent.putExtra(INSURANCE_ITEMS, itemsBean);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /** 车险入口所用的类型：车险竞价 */
    private static SelectTypeBean insuranceType(Activity activity) {
        SelectTypeBean bean = new SelectTypeBean();
        // The bean holds only the third name in type_bid; getTypeAction on it later decides which
        // case switchUiForBidType takes.
        bean.setTypeName(activity.getResources().getStringArray(R.array.type_bid)[2], activity);
        return bean;
    }

    /**
     * The list order is the page order: index 0 is the bid fragment and index 1 the insurance
     * fragment, matching the indices used by switchUiForBidType and tvConfirmClick.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        selectTypeBean = (SelectTypeBean) getIntent().getSerializableExtra(ACTION_CODE_VALUE);
        // Only the launch overload that takes serviceModule sets this extra; all other entries get
        // SERVICE_1001.
        actionCodeBidOrFixPrice = getIntent().getIntExtra(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
        fromCode = getIntent().getIntExtra(FROM_CODE, FROM_BID_SERVICE);
        describe = getIntent().getStringExtra(DESCRIBE);
        checkRecord = (CheckRecord) getIntent().getSerializableExtra(CHECK_RECORD);
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
        insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean) getIntent().getSerializableExtra(INSURANCE_ITEMS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_push);
        // Views must be bound before initUI and initData, which use them right away. initUI must
        // also run before initData, which moves the pager and may call the bid fragment.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        tvRight.setVisibility(View.GONE);
        // initUI reads the module code that onGetBundle stored, so onGetBundle must have run
        // first. A SERVICE_2001 start hides the notice and disables the selector, which keeps the
        // user on the type they came with.
        if (actionCodeBidOrFixPrice == ServiceModule.SERVICE_2001.getServiceModule()) {   //以查勘单发起价格服务
            layoutNotice.setVisibility(View.GONE);
            tvBiddingType.setEnabled(false);
        } else {
            tvBiddingType.setVisibility(View.VISIBLE);
        }

        //竞价/定价
        binddingRepairPushFragment = new BidPushFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the module code as it stands now; later type changes reach it through
        // selectType instead.
        bundle.putInt(SERVICE_MODULE_CODE, actionCodeBidOrFixPrice);
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putString(DESCRIBE, describe);
        bundle.putSerializable(CHECK_RECORD, checkRecord);
        binddingRepairPushFragment.setArguments(bundle);

        //车险竞价
        insurancePushFragment = new InsurancePushFragment();
        Bundle insuranceBundle = new Bundle();
        // Stored under the literal key "orderNumber", not the ORDER_NUMBER constant.
        insuranceBundle.putString("orderNumber", orderNumber);
        insuranceBundle.putSerializable(INSURANCE_ITEMS, insuranceItemsBean);
        insurancePushFragment.setArguments(insuranceBundle);
        // Also handed straight to onGetBundle, so the fragment holds the values before the pager
        // attaches it.
        insurancePushFragment.onGetBundle(insuranceBundle);

        fragments.add(binddingRepairPushFragment);
        fragments.add(insurancePushFragment);


        // The adapter serves pages from the fragments list filled just above.
        viewPager.setAdapter(new BiddingPushFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {
        // init is true here, so the bid fragment is not sent selectType; its arguments already
        // carry the starting module code.
        switchUiForBidType(selectTypeBean.getTypeAction(), true);
    }

    /**
     * Ui提示语根据竞价类型切换
     *
     * @param bidType 竞价 or 定价
     */
    private void switchUiForBidType(BidType bidType, boolean init) {
        // The trailing arrow goes on the right of the type label. The fixed-price case sets its
        // bounds but does not attach it, so that label shows no arrow.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_next2);
        switch (bidType) {
            case BID_TYPE_REPAIR:  //维修竞价
                // Repair maps to SERVICE_1001 and maintenance to SERVICE_1004. The fixed-price and
                // insurance cases leave the module code as it was.
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1001.getServiceModule();
                tvTitle.setText("发起竞价");
                tvBiddingType.setText("维修竞价");
                Drawable repairTypeIcon = getResources().getDrawable(R.drawable.icon_type_bid);
                // data feeds the popup options. The repair, maintenance and insurance cases use
                // type_bid, and the fixed-price case uses type_fix_price.
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                // setCompoundDrawables draws each drawable within its own bounds, so each one is
                // sized to its minimum width and height first.
                repairTypeIcon.setBounds(0, 0, repairTypeIcon.getMinimumWidth(), repairTypeIcon.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(repairTypeIcon, null, drawable, null);

                // Only a user's later switch tells the existing fragment its new module code; the
                // first call from initData skips this.
                if (!init && binddingRepairPushFragment != null) {  //切换竞价类型 - 如果已经初始化出来的话
                    binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                }

                break;

            case BID_TYPE_MAINTAIN:  //保养竞价
                actionCodeBidOrFixPrice = ServiceModule.SERVICE_1004.getServiceModule();
                tvTitle.setText("发起竞价");
                tvBiddingType.setText("保养竞价");
                Drawable maintainTypeIcon = getResources().getDrawable(R.drawable.icon_type_maintain);
                data = getResources().getStringArray(R.array.type_bid);
                viewPager.setCurrentItem(0);
                maintainTypeIcon.setBounds(0, 0, maintainTypeIcon.getMinimumWidth(), maintainTypeIcon.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(maintainTypeIcon, null, drawable, null);

                if (!init && binddingRepairPushFragment != null) {  //切换竞价类型 - 如果已经初始化出来的话
                    binddingRepairPushFragment.selectType(actionCodeBidOrFixPrice);
                }

                break;

            case BID_TYPE_FIX_PRICE:  //定价
                tvTitle.setText("发起定价");
                tvBiddingType.setText("维修定价");
                // Fixed price shows the divider. The notice layout is left as it was.
                viewDivider.setVisibility(View.VISIBLE);
                data = getResources().getStringArray(R.array.type_fix_price);
                Drawable fixPriceTypeIcon = getResources().getDrawable(R.drawable.icon_type_bid);
                viewPager.setCurrentItem(0);
                fixPriceTypeIcon.setBounds(0, 0, fixPriceTypeIcon.getMinimumWidth(), fixPriceTypeIcon.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(fixPriceTypeIcon, null, null, null);

                break;

            case BID_TYPE_INSURANCE:  //车险竞价
                tvTitle.setText("发起竞价");
                Drawable insuranceTypeIcon = getResources().getDrawable(R.drawable.icon_insurance_bid);
                data = getResources().getStringArray(R.array.type_bid);
                // The notice and the divider are swapped only while the notice has not been closed
                // on the insurance page.
                if (isInsuranceNotice) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.GONE);
                }

                tvBiddingType.setText("车险竞价");
                // The insurance form lives on page 1. All other cases return to page 0.
                viewPager.setCurrentItem(1);
                insuranceTypeIcon.setBounds(0, 0, insuranceTypeIcon.getMinimumWidth(), insuranceTypeIcon.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBiddingType.setCompoundDrawables(insuranceTypeIcon, null, drawable, null);

                break;
        }
    }

    SelectSinglePopupWindow selectSinglePopupWindow;
    /**
     * Null until switchUiForBidType takes one of its cases; showPopupSelectPopup loops over it, so
     * it must be set before the popup opens.
     */
    String[] data;

    private void showPopupSelectPopup() {
        // A capacity of 3 is only a starting size; the list grows if the string array is longer.
        List<SelectTypeBean> selectTypeList = new ArrayList<>(3);
        for (String s : data) {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(s, this);
            selectTypeList.add(selectTypeBean);
        }

        selectSinglePopupWindow = new SelectSinglePopupWindow(this, activity,
                selectTypeList,
                new IGetSelectType() {
                    @Override
                    public void getSelectType(SelectTypeBean selectTypeBean) {
                        // The popup is dismissed before switching. init is false so that a repair
                        // or maintenance choice also updates the bid fragment.
                        selectSinglePopupWindow.dismiss();
                        switchUiForBidType(selectTypeBean.getTypeAction(), false);
                    }

                    @Override
                    public void dismissSelectType() {
                        selectSinglePopupWindow.dismiss();
                    }
                });
        // The popup is anchored to the window's decor view and pinned to the bottom edge.
        selectSinglePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        // Closing the notice always shows the divider again. The flag is cleared only on page 1,
        // so closing it elsewhere still lets the insurance case show it later.
        layoutNotice.setVisibility(View.GONE);
        viewDivider.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 1) {
            isInsuranceNotice = false;
        }
    }

    @OnClick(R.id.tvBiddingType)
    public void tvBiddingTypeClick() {
        showPopupSelectPopup();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // The current page decides which form submits: page 0 calls gotoFreeCheck and page 1 calls
        // checkForm. Each runs only when isLoginSuccessUser returns true.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    binddingRepairPushFragment.gotoFreeCheck();
                }
                break;
            case 1:
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    insurancePushFragment.checkForm();
                }
                break;
            default:
                break;
        }
    }

    private InsurancePushFragment insurancePushFragment;

    /**
     * Pages come from the activity's fragments list.
     */
    private class BiddingPushFragmentAdapter extends FragmentPagerAdapter {

        private BiddingPushFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may hand back restored fragments; keep the fields on them.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Setting both the list entry and the typed field keeps getItem, tvConfirmClick and
            // switchUiForBidType working on the instance the pager actually shows.
            fragments.set(position, fragment);
            if (position == 0) {
                binddingRepairPushFragment = (BidPushFragment) fragment;
            } else if (position == 1) {
                insurancePushFragment = (InsurancePushFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 2 once initUI has filled the list; before that the pager has no pages.
            return fragments.size();
        }
    }
}
