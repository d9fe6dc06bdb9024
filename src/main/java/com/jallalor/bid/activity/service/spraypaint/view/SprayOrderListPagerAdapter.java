/*
 * Pager adapter with five order tabs, each one a SprayOrderListFragment. The title comes from tabs
 * and the state code from tabsInt at the same index, so both arrays must stay the same length.
 * Fragments are created without arguments, and instantiateItem passes each one its tab code and
 * the vehicle through onGetBundle every time that position is instantiated.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.appui.BaseFragment;

public class SprayOrderListPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    private String[] tabs = {"全部", "已支付", "待支付", "已取消","已完结"};
    private String[] tabsInt = {"0", "1", "2", "3","4"};

    //车辆信息
    private VehicleListBean carInfo;

    public SprayOrderListPagerAdapter(FragmentManager fm, Context context, VehicleListBean vehicle) {
        super(fm);
        mContext = context;
        carInfo  = vehicle;
    }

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
        // Creates a fragment with no arguments; its tab is set later in instantiateItem.
        return Fragment.instantiate(mContext, SprayOrderListFragment.class.getName());
    }

    //由于有FragmentPagerAdapter这个类，这个类中存在一个getItem(int position)方法，而且是抽象的，所以继承的就要重写这个方法。但是这个方法有这样的局限，只能传递一个参数进去。

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle bd  = new Bundle();
        bd.putString("tab",tabsInt[position]);
        bd.putSerializable("carInfo", carInfo);
        // super returns either a new fragment or the one the FragmentManager already holds, and
        // both get the bundle.
        BaseFragment fragment = (SprayOrderListFragment) super.instantiateItem(container, position);
        fragment.onGetBundle(bd);
        return fragment;
    }


}
