/*
 * Runs a five-page pager of order lists, one page per status tab. getItem builds a new fragment of
 * a single class for every page, chosen by maintainOrder. instantiateItem hands that page's code
 * under "tab" through onGetBundle each time a page is instantiated, including when
 * FragmentPagerAdapter reuses an existing fragment instead of calling getItem.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.mine.orderform.MaintainOrderTabFragment;
import com.jallalor.bid.fragment.wash.WashOrderListFragment;

public class WashOrderListViewPagerAdapter extends FragmentPagerAdapter {

    public WashOrderListViewPagerAdapter(FragmentManager fm, Context ctx, boolean maintainOrder) {
        super(fm);
        this.mContext = ctx;
        this.maintainOrder = maintainOrder;
    }

    /**
     * maintainOrder keeps its default false here, so this form always shows wash order lists.
     */
    public WashOrderListViewPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        this.mContext = ctx;
    }

    private String[] tabs = {"全部", "已支付", "待支付", "已取消", "已完结",};
    /**
     * Parallel to tabs: the title at index i pairs with code tabsInt[i], e.g. position 2 sends
     * "2".
     */
    private String[] tabsInt = {"0", "1", "2", "3", "4",};
    private Context mContext;
    private boolean maintainOrder;

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (!maintainOrder) {
            fragment = Fragment.instantiate(mContext, WashOrderListFragment.class.getName());
        } else {
            fragment = Fragment.instantiate(mContext, MaintainOrderTabFragment.class.getName());
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tabsInt[position]);
        if (!maintainOrder) {
            // The cast holds because maintainOrder is set only in a constructor, so getItem built
            // this same class.
            WashOrderListFragment fragment = (WashOrderListFragment) super.instantiateItem(container, position);
            fragment.onGetBundle(bundle);
            return fragment;
        } else {
            MaintainOrderTabFragment fragment = (MaintainOrderTabFragment) super.instantiateItem(container, position);
            fragment.onGetBundle(bundle);
            return fragment;
        }
    }
}
