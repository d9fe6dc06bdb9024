/*
 * Shows a two-tab detail screen for one business. A pager holds a GoldStoreFragment built for the
 * business id as page 0 and a fragment handed over by the caller as page 1. A launch overload puts
 * the id and either a starting tab or a title into the intent, then posts the fragment as a sticky
 * event. onGetBundle reads all of this back and finishes the screen when no fragment arrived.
 * initUI then builds the pager adapter from those values and picks the opening tab, and switchTabs
 * keeps the tab colours, bold text, indicator views and pager page in step.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

public class GoldStoreDetailEvaActivity extends BaseMVPActivity {
    private static final String BUSINESS_ID = "businessId";
    private static final String TITLE_NAME = "titleName";

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    /**
     * Passed as the "shopId" argument to the fragment on pager page 0.
     */
    private String businessId;
    /**
     * Starting tab: 1 opens the shops-info tab (pager page 1); any other value opens the detail
     * tab (page 0).
     */
    private int showIndex=1;
    private String titleName;

    /**
     * Becomes pager page 1; taken from the sticky event and cast to BaseFragment by the adapter.
     */
    private Fragment orderDetailFragment;

    public static void launch(Activity activity, BaseFragment baseFragment, String mBusinessId, int showIndex) {
        Intent intent = new Intent(activity, GoldStoreDetailEvaActivity.class);
        intent.putExtra(BUSINESS_ID, mBusinessId);
        intent.putExtra("showIndex",showIndex);
        // Posted sticky so the event is still there when the new activity reads it in onGetBundle
        // after it starts.
        EvenBusManager.getInstance().postSticky(new FragmentParams(baseFragment));
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    /**
     * This overload puts no "showIndex" in the intent, so onGetBundle falls back to 1 and the
     * screen opens on the shops-info tab; the title replaces the detail tab's text.
     */
    public static void launch(Activity activity, BaseFragment baseFragment, String mBusinessId, String titleName) {
        Intent intent = new Intent(activity, GoldStoreDetailEvaActivity.class);
        intent.putExtra(BUSINESS_ID, mBusinessId);
        intent.putExtra(TITLE_NAME, titleName);
        EvenBusManager.getInstance().postSticky(new FragmentParams(baseFragment));
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        // The default of 1 matches the field's initial value, so both launch overloads give a
        // defined starting tab.
        showIndex=getIntent().getIntExtra("showIndex",1);
        titleName=getIntent().getStringExtra(TITLE_NAME);
        FragmentParams stickyEvent = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (stickyEvent != null) {
            orderDetailFragment = stickyEvent.getFragment();
        }
        // Without the caller's fragment, pager page 1 would be null, so the screen is closed with
        // a message instead.
        if (orderDetailFragment == null){
            showToast("详情页面不能为空");
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_store_detail);
        ButterKnife.bind(this);
        initUI();
        initData();

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        if (!TextUtils.isEmpty(titleName)){
            mTvMainTainTitleDetail.setText(titleName);
        }
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        // The adapter reads businessId and orderDetailFragment in its constructor, so onGetBundle
        // must have filled them before this line.
        CommonGoldDetailFragmentAdapter fragmentAdapter = new CommonGoldDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(fragmentAdapter);
        // For example, showIndex 1 selects the shops-info tab and page 1, while showIndex 0 or 2
        // selects the detail tab and page 0.
        if (showIndex==1){
            switchTabs(R.id.tvMainTainTitleShopsInfo);
        }else{
            switchTabs(R.id.tvMainTainTitleDetail);
        }
        // Set after switchTabs because the detail branch never touches this view, so it stays
        // invisible whichever tab opens first.
        mLinearOrderRight.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        activity.finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View tvMainTainTitle) {
        switchTabs(tvMainTainTitle.getId());
    }

    private void switchTabs(int id) {
        //恢复颜色
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {

            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The check avoids a redundant page change; passing false switches the page
                // without the scroll animation.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
            // Any other id leaves both titles in the normal colour and the page unchanged.
            default:
                break;
        }
    }


    /**
     * Builds exactly two pages once, at construction, so getItem returns the same fragment
     * instances every time instead of creating new ones.
     */
    private class CommonGoldDetailFragmentAdapter extends FragmentPagerAdapter {
        private BaseFragment[] tabs;

        private CommonGoldDetailFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
            tabs = new BaseFragment[2];
            tabs[0] = new GoldStoreFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("shopId", businessId);
            // The shop id reaches the fragment through its own onGetBundle call, before the pager
            // ever adds it.
            tabs[0].onGetBundle(mBundle);
            tabs[1] = (BaseFragment) orderDetailFragment;
        }


        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
