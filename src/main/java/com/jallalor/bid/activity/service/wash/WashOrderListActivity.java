/*
 * Shows wash orders split across five status tabs over a pager whose pages come from
 * WashOrderListViewPagerAdapter. initView sets the layout, binds the views and builds the pager,
 * then asks for GPS location permission with callbacks that do nothing. Tapping a tab restyles all
 * five tabs and moves the pager, without animation, to that tab's position. The back icon closes
 * the screen.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderListActivity extends BaseWashActivity {

    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;//返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_payed)
    TextView mTvPayed;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    private WashOrderListViewPagerAdapter mWashOrderListViewPagerAdapter;

    /**
     * Uses a plain start rather than one for a result, so nothing is returned to the caller.
     */
    public static void luanch(Activity activity) {
        Intent intent = new Intent(activity, WashOrderListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Layout and binding come first because iniUi uses the bound title, right-hand text and
        // pager.
        setContentView(R.layout.act_wahs_orderlist);
        ButterKnife.bind(this);
        iniUi();
        // Requested on every initView. Nothing in this class reacts to either outcome.
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    @Override
    public void initData() {
    }

    @SuppressLint("InflateParams")
    private void iniUi() {
        // Fixed screen title. The right-hand text is hidden but still takes up its space, since
        // INVISIBLE keeps its layout.
        mTvTitle.setText("洗车订单");
        mTvRight.setVisibility(View.INVISIBLE);
        mWashOrderListViewPagerAdapter = new WashOrderListViewPagerAdapter(getSupportFragmentManager(), this);
        mScrollView.setAdapter(mWashOrderListViewPagerAdapter);
        // A limit of 5 keeps up to five pages on each side of the current one. With tab positions
        // 0 to 4, every page stays alive once created, so switching tabs does not rebuild them.
        mScrollView.setOffscreenPageLimit(5);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tv_all, R.id.tv_payed, R.id.tv_wait_pay, R.id.tv_cancel, R.id.tv_finish})
    public void switchTabsClick(View view) {
        // Passes the tapped view's id on; only the five tab ids are bound to this method.
        switchOrderItem(view.getId());
    }

    // 切换不同的标题
    private void switchOrderItem(int type) {
        // Every tab is reset to gray with plain text first, so only the chosen one ends up
        // highlighted. For example, tapping tv_cancel leaves four gray tabs, a yellow tv_cancel
        // and page 3.
        mTvAll.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        // Tab to pager position: all 0, payed 1, wait pay 2, cancel 3, finish 4. An unknown id
        // leaves every tab gray and the page unchanged.
        switch (type) {
            case R.id.tv_all://全部
                mTvAll.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tv_payed://已支付
                mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            case R.id.tv_wait_pay://待支付
                mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            case R.id.tv_cancel://已取消
                mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            case R.id.tv_finish://已完成
                mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
        }
    }
}
