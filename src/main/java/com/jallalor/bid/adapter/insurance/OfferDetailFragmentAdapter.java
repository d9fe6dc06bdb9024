/*
 * Creates two fragments, an OfferDetailFragment and a GoldStoreFragment, and gives both of them
 * the same string from the constructor through onGetBundle. The first gets it as a Serializable
 * named "orderMessage", and the second as a String named "shopId".
 */
package com.jallalor.bid.adapter.insurance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.core.appui.BaseFragment;

public class OfferDetailFragmentAdapter extends FragmentPagerAdapter {
    private static final String BID_ID = "biddingId";
    private static final String ORDER_NUM = "orderNumber";
    private static final String ORDER_STATE = "orderState";
    /**
     * Always holds these two fragments, created in the constructor.
     */
    private BaseFragment[] tabs = new BaseFragment[2];

    public OfferDetailFragmentAdapter(FragmentManager fm, String data) {
        super(fm);

        tabs[0] = new OfferDetailFragment();
        tabs[1] = new GoldStoreFragment();

        Bundle orderbundle = new Bundle();
        // The same data string is stored under a different key in each bundle, because each
        // fragment reads its own key.
        orderbundle.putSerializable("orderMessage", data);

        Bundle goldstorebundle = new Bundle();
        goldstorebundle.putString("shopId", data);
        tabs[0].onGetBundle(orderbundle);
        tabs[1].onGetBundle(goldstorebundle);
    }




    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
