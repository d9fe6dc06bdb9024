/*
 * Supplies a fixed two-page pager. Page 0 is the bidding order detail, built from the record and
 * technician models. Page 1 is the technician's store, identified by the technician's business id.
 * Both fragments are created and given their arguments once in the constructor, so
 * goldTechnicianModel must not be null.
 */
package com.jallalor.bid.adapter.bidding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.bidding.BiddingOrderDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

public class BiddingOrderDetailAdapter extends FragmentPagerAdapter {
    private BaseFragment[] tabs = new BaseFragment[2];
    private Context mContext;

    public BiddingOrderDetailAdapter(FragmentManager fm, BiddingRecordModel biddingRecordModel, GoldTechnicianModel goldTechnicianModel) {
        super(fm);
        tabs[0] = new BiddingOrderDetailFragment();
        tabs[1] = new GoldStoreFragment();

        Bundle detailBundle = new Bundle();
        detailBundle.putSerializable("recordBean", biddingRecordModel);
        detailBundle.putSerializable("technianBean", goldTechnicianModel);

        Bundle storeBundle = new Bundle();
        storeBundle.putString("shopId", goldTechnicianModel.getBusiness_id());

        tabs[0].onGetBundle(detailBundle);
        tabs[1].onGetBundle(storeBundle);
    }


    /**
     * Returns the same prebuilt instance every time, and only positions 0 and 1 are valid.
     */
    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
