/*
 * Supplies one order-list fragment page per order state, with the state's description as the page
 * title. getItem only creates a bare fragment. Each time a page is attached, instantiateItem
 * builds a bundle holding the state code, switchFrom and the service module string, and gives it
 * to the fragment both through onGetBundle and as its arguments.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListFragment;
import com.jallalor.bid.model.eums.BidOrderState;

/**
 * 询价单列表Adapter
 */

public class BidQuoteOrderListAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private BidOrderState[] states;
    private String serviceModuleOrder;
    /**
     * Never assigned in this class, so every bundle carries its default value of 0.
     */
    private int switchFrom;

    public BidQuoteOrderListAdapter(Context context, FragmentManager fm, String serviceModuleOrder, BidOrderState[] states){
        super(fm);
        this.mContext = context;
        this.serviceModuleOrder = serviceModuleOrder;
        this.states = states;
    }

    @Override
    public int getCount() {
        return states.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return states[position].getStateDesc();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, BidQuoteOrderListFragment.class.getName());
    }

    /**
     * 将该页的状态参数传给fragment
     * @param container 该状态所在的ViewPager
     * @param position 该fragment在ViewPager中的位置
     * @return Fragment
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("status", states[position].getStateCode());
        bundle.putInt("switchFrom", switchFrom);
        bundle.putString("serviceModuleOrder", serviceModuleOrder);
        // The superclass may return a fragment the FragmentManager already holds rather than a new
        // one from getItem, so the state is passed here, on every attach.
        BidQuoteOrderListFragment fragment = (BidQuoteOrderListFragment) super.instantiateItem(container, position);
        fragment.onGetBundle(bundle);
        fragment.setArguments(bundle);

        return fragment;
    }
}
