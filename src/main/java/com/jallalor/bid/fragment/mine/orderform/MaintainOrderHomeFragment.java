/*
 * Shows a maintenance order screen with five status tabs above a NoScrollViewPager of order lists.
 * initView inflates the layout and binds the tabs and pager into fields, and initData then fills
 * the pager through WashOrderListViewPagerAdapter, so initData needs the pager that initView
 * bound. A tab click goes through switchTabsClick to switchOrderItem. That method resets all tabs
 * to the gray style, highlights the clicked one, and jumps the pager to that tab's page without
 * animation.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.ui.R;

/**
 * 保养订单列表首页
 */
public class MaintainOrderHomeFragment extends BaseFragment {

    /**
     * The five tab ids come from com.jallalor.bid.activity.R, and switchOrderItem relies on each
     * of them to pick a page.
     */
    @BindView(com.jallalor.bid.activity.R.id.tv_all)
    TextView mTvAll;
    @BindView(com.jallalor.bid.activity.R.id.tv_payed)
    TextView mTvPayed;
    @BindView(com.jallalor.bid.activity.R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(com.jallalor.bid.activity.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.jallalor.bid.activity.R.id.tv_finish)
    TextView mTvFinish;
    /**
     * This id is the only one bound from com.jallalor.ui.R, so it must exist in the layout inflated by
     * initView under that package's id.
     */
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's layout params are not resolved against
        // container; the lint warning about that is suppressed above.
        View contentView = inflater.inflate(com.jallalor.bid.activity.R.layout.frag_maintain_orderhome, null);
        // Binding here fills the annotated fields, so they stay null until initView has run.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // activity comes from BaseFragment. The child fragment manager ties the pager's page
        // fragments to this fragment rather than to the activity.
        WashOrderListViewPagerAdapter adapter = new WashOrderListViewPagerAdapter(getChildFragmentManager(), activity,true);
        mScrollView.setAdapter(adapter);
        // The tabs select pages 0 to 4, so a limit of 5 on each side of the current page keeps
        // every page a tab can reach alive, and switching tabs does not rebuild them.
        mScrollView.setOffscreenPageLimit(5);
    }

    @Override
    public void setListener() {

    }

    /**
     * Every tab is first reset to the gray background and dark text, so at most one tab is
     * highlighted after the switch.
     */
    private void switchOrderItem(int viewId) {
        mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);

        mTvAll.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_black));

        // Tab ids map to pages in order: tv_all is 0, tv_payed 1, tv_wait_pay 2, tv_cancel 3 and
        // tv_finish 4. For example, a click on tv_payed turns it yellow with orange text and shows
        // page 1. Passing false to setCurrentItem jumps without the scroll animation.
        switch (viewId) {
            case com.jallalor.bid.activity.R.id.tv_all:
                mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(0, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_payed:
                mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_wait_pay:
                mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_cancel:
                mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_finish:
                mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(activity,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
            // An id outside the five tabs leaves every tab gray and the pager on its current page.
            default:
                break;
        }
    }

    /**
     * The same five ids are wired to this method by the ViewBinder, which passes the clicked view;
     * its id alone decides which tab is selected.
     */
    @OnClick({com.jallalor.bid.activity.R.id.tv_all, com.jallalor.bid.activity.R.id.tv_payed, com.jallalor.bid.activity.R.id.tv_wait_pay,
            com.jallalor.bid.activity.R.id.tv_cancel, com.jallalor.bid.activity.R.id.tv_finish})
    public void switchTabsClick(View v) {
        switchOrderItem(v.getId());
    }
}
