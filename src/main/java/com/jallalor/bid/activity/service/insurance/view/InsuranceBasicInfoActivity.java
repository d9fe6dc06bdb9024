/*
 * Shows insurance basic information as two pager pages, renewal and new car, under a tab header,
 * and sends the "next" action to the fragment of the selected tab. launch either opens the screen
 * plainly or opens it for a result with a re-push flag and an insurance item. onGetBundle reads
 * those extras, and initData passes the same flag and item to both fragments before attaching them
 * to the pager. Tab taps go through switchTabs, which keeps tabString, the pager page and the
 * header styling in step, and tvNextClick uses tabString to pick the fragment.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicInfoPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceInfoAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

/**
 * 保险 基本信息
 */

public class InsuranceBasicInfoActivity extends BaseMVPActivity<InsuranceBasicInfoPresenter> implements InsuranceBasicInfoView {

    /**
     * The launch overload that carries extras passes this to goFoResult, so the caller can match
     * the result that comes back.
     */
    private static final int REQUEST_CODE = 10011;
    //续保  10 新车   20
    public static final String INSURANCE_RENEWAL = "10";
    public static final String INSURANCE_NEW_CAR = "20";
    public static final String ORDER_NO = "orderNumber";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvRenewalIB)
    TextView tvRenewalIB;
    @BindView(R.id.viewRenewalIB)
    View mViewRenewalIB;
    @BindView(R.id.tvNewCarIB)
    TextView tvNewCarIB;
    @BindView(R.id.viewNewCarIB)
    View mViewNewCarIB;
    @BindView(R.id.viewPagerIB)
    NoScrollViewPager mViewPagerIB;

    private InsuranceBasicRenewalFragment mInsuranceBasicRenewalFragment;
    private InsuranceBasicNewCarFragment mInsuranceBasicNewCarFragment;
    /**
     * Starts equal to INSURANCE_RENEWAL, which matches the pager's first page 0, so "next" acts on
     * the renewal fragment before any tab is tapped.
     */
    private String tabString = "10";//默认续保

    public static void launch(Activity context) {
        // Puts no extras, so onGetBundle reads actionCode as false and both fragments receive a
        // false flag and a null item.
        AppActivityManager.getInstance().goTo(context, InsuranceBasicInfoActivity.class);
    }
    public static void launch(Activity context,boolean actionCode,GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        Intent intent = new Intent(context,InsuranceBasicInfoActivity.class);
        intent.putExtra("actionCode",actionCode);
        intent.putExtra("insuranceItems",insuranceItemsBean);
        AppActivityManager.getInstance().goFoResult(context, intent, REQUEST_CODE);
    }

    /*判断是否推送过来的数据：续保提醒*/
    private boolean isActionRePush = false;
    public static final String ACTION_CODE = "actionCode";
    public static final String INSURANCE_ITEMS = "insuranceItems";
    /*续保提醒保险信息*/
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;
    private String orderNumber;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The item and order number are read only when the flag is true; otherwise they stay null.
        isActionRePush = getIntent().getBooleanExtra(ACTION_CODE,false);
        if (isActionRePush) {
            insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean) getIntent().getSerializableExtra(INSURANCE_ITEMS);
            orderNumber = getIntent().getStringExtra(ORDER_NO);
        }
    }

    @Override
    protected InsuranceBasicInfoPresenter createPresenter() {
        return new InsuranceBasicInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_basic_info);
        // Binding must come before initUI and initData, because both use the bound title and pager
        // views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void initUI() {
        mTvTitle.setText(getString(R.string.title_insurance_basic_info));
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mInsuranceBasicRenewalFragment = new InsuranceBasicRenewalFragment();
        //新车
        mInsuranceBasicNewCarFragment = new InsuranceBasicNewCarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ACTION_CODE,isActionRePush);
        bundle.putSerializable(INSURANCE_ITEMS,insuranceItemsBean);
        // Array position is the pager page: index 0 is renewal and index 1 is new car, the same
        // indices switchTabs passes to setCurrentItem.
        BaseFragment[] fragments = new BaseFragment[]{mInsuranceBasicRenewalFragment, mInsuranceBasicNewCarFragment};
        //传入参数
        fragments[0].onGetBundle(bundle);
        fragments[1].onGetBundle(bundle);

        //初始化adapter
        InsuranceInfoAdapter adapter = new InsuranceInfoAdapter(getSupportFragmentManager(), fragments);
        mViewPagerIB.setAdapter(adapter);
    }

    /**
     * The re-pushed order's number (extra ORDER_NO); null when not launched as a re-push.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public boolean getIsActionRepush(){
        return isActionRePush;
    }

    public GetInsuranceItemsResponse.InsuranceItemsBean getInsuranceItemsBean(){
        return insuranceItemsBean;
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * Resets both tab labels to the plain colour first, then styles the chosen tab, so an unknown
     * id leaves both labels plain and tabString unchanged. For example, tapping tvNewCarIB sets
     * tabString to "20", shows the new-car indicator view, bolds that label and moves the pager to
     * page 1.
     */
    private void switchTabs(int id) {
        tvRenewalIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        tvNewCarIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {
            case R.id.tvRenewalIB:  //续保
                tabString = INSURANCE_RENEWAL;
                tvRenewalIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewRenewalIB.setVisibility(View.VISIBLE);
                mViewNewCarIB.setVisibility(View.INVISIBLE);

                tvRenewalIB.getPaint().setFakeBoldText(true);
                tvNewCarIB.getPaint().setFakeBoldText(false);

                // The page changes only when it differs from the current one, and it switches
                // without smooth scrolling.
                if (mViewPagerIB.getCurrentItem() != 0) {
                    mViewPagerIB.setCurrentItem(0,false);
                }
                break;
            case R.id.tvNewCarIB: //新车
                tabString = INSURANCE_NEW_CAR;
                tvNewCarIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewRenewalIB.setVisibility(View.INVISIBLE);
                mViewNewCarIB.setVisibility(View.VISIBLE);

                tvRenewalIB.getPaint().setFakeBoldText(false);
                tvNewCarIB.getPaint().setFakeBoldText(true);

                if (mViewPagerIB.getCurrentItem() != 1) {
                    mViewPagerIB.setCurrentItem(1,false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tvRenewalIB, R.id.tvNewCarIB})
    public void switchTabs(View view) {
        // Click entry point for both tab labels; it dispatches on the id of the tapped view.
        switchTabs(view.getId());
    }

    /*下一步*/
    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        // With tabString "10" the renewal fragment requests a quote, with "20" the new-car
        // fragment is passed "20", and any other value does nothing.
        if (INSURANCE_RENEWAL.equals(tabString)) {
            //续保
            mInsuranceBasicRenewalFragment.quotePriceRequest();
        }
        else if(INSURANCE_NEW_CAR.equals(tabString)){
            //新车
            mInsuranceBasicNewCarFragment.addBaseNewCarInfos(tabString);
        }
    }
}
