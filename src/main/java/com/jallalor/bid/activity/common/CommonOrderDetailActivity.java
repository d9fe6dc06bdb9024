/*
 * Two-tab detail screen: the first tab shows a fragment supplied by the caller, and the second
 * shows a GoldStoreFragment for the same business id. launch posts the fragment as a sticky
 * FragmentParams event and starts the activity with the id and an optional title. onGetBundle
 * takes the fragment back from the sticky event and closes the screen if none arrived. initUI then
 * builds the pager adapter from those values. Tapping a tab header recolours the headers, swaps
 * the indicator views and moves the pager without animation.
 */
package com.jallalor.bid.activity.common;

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

public class CommonOrderDetailActivity extends BaseMVPActivity {
    private static final String TITLE_NAME = "titleName";
    private static final String BUSINESS_ID = "businessId";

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
     * Set only from the sticky event in onGetBundle. The adapter casts it to BaseFragment, so a
     * fragment of another type fails with ClassCastException when initUI runs.
     */
    private Fragment orderDetailFragment;
    private String businessId;
    private String titleName;

    /**
     * @param fragment    传递过来的fragment 一定要是BaseFragment
     */
    public static void launch(Activity activity, BaseFragment fragment, String businessId) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        // Posted before the activity starts so onGetBundle can read it; the fragment instance
        // travels by the event bus, not through the intent.
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity, BaseFragment fragment, String businessId, String titleName) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        intent.putExtra(TITLE_NAME, titleName);
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (fragmentParams != null) {
            orderDetailFragment = fragmentParams.getFragment();
        }
        // Covers both a missing event and one carrying a null fragment.
        if (orderDetailFragment == null) {
            showToast("详情页面不能为空");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        ButterKnife.bind(this);
        // initUI needs orderDetailFragment and businessId, so onGetBundle must have run before it.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Replaces the first header's text only when a title was passed; otherwise the layout's
        // text stays. The first header starts bold, matching page 0, which the pager shows first.
        if (!TextUtils.isEmpty(titleName)) {
            mTvMainTainTitleDetail.setText(titleName);
        }
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        CommonOrderDetailFragmentAdapter mainTainDetailFragmentAdapter = new CommonOrderDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(mainTainDetailFragmentAdapter);
        // Hidden at start; neither tab handler makes it visible again.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        // Delegates to the id overload; both click bindings reach it with the tapped header.
        switchTabs(view.getId());
    }

    private void switchTabs(int viewId) {
        // Both headers are reset to the plain colour first, so only the tapped one ends up
        // highlighted. Example: tapping the shops-info header while page 0 shows turns it orange
        // and bold, shows mViewShopsInfoMine, hides mViewOrderForm and jumps to page 1 without a
        // smooth scroll. An unknown id leaves both headers plain.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (viewId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The page is changed only if it differs, which avoids a redundant setCurrentItem.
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
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * 订单详情ViewPager的适配
     */
    private class CommonOrderDetailFragmentAdapter extends FragmentPagerAdapter {

        private BaseFragment[] tabs;

        private CommonOrderDetailFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Exactly two pages: index 0 is the caller's fragment and index 1 is the store
            // fragment, matching the pager positions used by switchTabs.
            tabs = new BaseFragment[2];
            tabs[0] = (BaseFragment) orderDetailFragment;
            tabs[1] = new GoldStoreFragment();
            // The shop id reaches the store fragment by calling its onGetBundle directly with a
            // new bundle, not through setArguments.
            Bundle bundle = new Bundle();
            bundle.putString("shopId", businessId);
            tabs[1].onGetBundle(bundle);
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
