/*
 * Hosts a tabbed list of bid orders: a ViewPager whose pages come from an adapter built on an
 * array of order states, with a styled tab strip linked to it. launch puts a service module and an
 * entry code into the intent, and onCreate reads them back before setting up the screen. initUI
 * then picks the title and the state array from the entry code, and initData builds the adapter
 * from those states and attaches the tab strip. initUI has to run before initData, because the
 * adapter is constructed from the states array. The screen uses no presenter, so createPresenter
 * returns null.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.BidQuoteOrderListAdapter;
import com.jallalor.bid.model.eums.BidOrderState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.PagerTabStrip;

public class BidQuoteOrderListActivity extends BaseMVPActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.pagerTabStrip)
    PagerTabStrip mPagerTabStrip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Order states shown as tabs, in tab order; initUI sets either two or five entries.
     */
    private BidOrderState[] states;

    private String serviceModuleOrder;
    private int switchFrom;

    /**
     * switchForm is stored under the "switchFrom" extra; 1002 gives the two-tab evaluation view
     * and any other value gives the five-tab order list.
     */
    public static void launch(Activity activity, String serviceModuleOrder, int switchForm){
        Intent intent = new Intent(activity, BidQuoteOrderListActivity.class);
        intent.putExtra("serviceModule", serviceModuleOrder);
        intent.putExtra("switchFrom", switchForm);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_quote_order_list);
        ButterKnife.bind(this);

        serviceModuleOrder = getIntent().getStringExtra("serviceModule");
        // A missing extra defaults to 1001, which takes the full order-list branch in initUI.
        switchFrom = getIntent().getIntExtra("switchFrom", 1001);
        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        // 1002: opened from the evaluation entry
        if (switchFrom == 1002) {
            mTvTitle.setText("评价");
            states = new BidOrderState[]{
                    BidOrderState.STATE_EVALUATE, BidOrderState.STATE_FINISH_EVA};
        } else {
            mTvTitle.setText("订单列表");
            states = new BidOrderState[]{
                    BidOrderState.STATE_ALL, BidOrderState.STATE_UN_PAY, BidOrderState.STATE_UN_SERVICE,
                    BidOrderState.STATE_EVALUATE, BidOrderState.STATE_FAILED};
        }
        // The right-hand header text is hidden in both modes.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // states must already be filled by initUI here, or the adapter is built with null.
        mViewPager.setAdapter(new BidQuoteOrderListAdapter(activity, getSupportFragmentManager(),
                serviceModuleOrder, states));

        // The offscreen limit equals the tab count in each mode (2 or 5), so once a tab's page is
        // created it stays alive while the user switches tabs.
        if (switchFrom == 1002){
            mViewPager.setOffscreenPageLimit(2);
        } else {
            mViewPager.setOffscreenPageLimit(5);
        }

        initTabsValue();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack(){
        finish();
    }

    /**
     * Tab与ViewPager设置
     */
    private void initTabsValue() {
        // initData sets the pager's adapter before calling this, so the strip is linked to a pager
        // that already has its pages.
        mPagerTabStrip.setViewPager(mViewPager);
        //设置Indicator的颜色
        mPagerTabStrip.setIndicatorColor(ContextCompat.getColor(this, R.color.company_color));
        //设置分割线的颜色
        mPagerTabStrip.setDividerColor(Color.TRANSPARENT);
        //设置背景色
        mPagerTabStrip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        //设置标签下方分割线高度
        mPagerTabStrip.setUnderlineHeight(1);
        //设置指示符高度
        mPagerTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        //设置选中字体的颜色
        mPagerTabStrip.setSelectedTextColor(ContextCompat.getColor(this, R.color.company_color));
        //设置未选中字体的颜色
        mPagerTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        //设置字体大小
        mPagerTabStrip.setTextSize(CommonUtils.dip2px(this, 14));
        //设置指示符的margin值
        mPagerTabStrip.setIndicatorMargin(CommonUtils.dip2px(this, 7));
    }
}
