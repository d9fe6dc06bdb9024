/*
 * Builds a two-page adapter whose pages are created once, in the constructor: the order detail
 * page and a GoldStoreFragment for the order's business. Both pages receive their bundles as
 * arguments and through onGetBundle. getItem hands back those same instances, so position 0 is
 * always the detail page and position 1 the store page.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;

public class SprayOrderInfoPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private MetalOrderInfo orderListBean;
    /**
     * The size is fixed at two, and getCount reports this length, so getItem accepts only 0 and 1.
     */
    private Fragment[] tabs = new Fragment[2];

    public SprayOrderInfoPagerAdapter(FragmentManager fm,
                                      Context context,
                                      MetalOrderInfo orderListBean) {
        super(fm);
        mContext = context;
        this.orderListBean = orderListBean;
        SprayOrderInfoFragment infoFragment = new SprayOrderInfoFragment();
        GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
        tabs[0] = infoFragment;
        tabs[1] = goldStoreFragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable(SprayOrderInfoFragment.ORDER_MESSAGE, orderListBean);
        Bundle goldBundle = new Bundle();
        // orderListBean must be non-null here; its business id becomes the store page's "shopId".
        goldBundle.putString("shopId", orderListBean.getBusinessId());
        // Bundles are set as arguments so they are restored with the fragments,
        // and are also handed over directly.
        infoFragment.setArguments(bundle);
        goldStoreFragment.setArguments(goldBundle);
        infoFragment.onGetBundle(bundle);
        goldStoreFragment.onGetBundle(goldBundle);
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
