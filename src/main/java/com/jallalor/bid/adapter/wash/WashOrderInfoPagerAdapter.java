/*
 * Supplies a two-page pager for one wash order, creating both fragments up front in the
 * constructor: page 0 receives the whole order under "orderMessage" and page 1 only its business
 * id under "shopId", each through onGetBundle. getItem just returns the stored instance.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.fragment.wash.OrderInfoFragment;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseFragment;

public class WashOrderInfoPagerAdapter extends FragmentPagerAdapter {

    public WashOrderInfoPagerAdapter(FragmentManager fm, Context ctx, WashOrderBean orderListBean) {
        super(fm);
        this.mContext = ctx;
        this.orderListBean = orderListBean;
        tabs[0] = new OrderInfoFragment();
        tabs[1] = new GoldStoreFragment();
        Bundle currentBundle = new Bundle();
        currentBundle.putSerializable("orderMessage", orderListBean);
        Bundle shopBundle = new Bundle();
        // orderListBean must not be null; its business id is read here.
        shopBundle.putString("shopId", orderListBean.getBusinessId());
        tabs[0].onGetBundle(currentBundle);
        tabs[1].onGetBundle(shopBundle);
    }

    /**
     * Field initializers run before the constructor body, so the array exists when the constructor
     * fills it even though it is declared below.
     */
    private BaseFragment[] tabs = new BaseFragment[2];
    private Context mContext;
    private WashOrderBean orderListBean;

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
