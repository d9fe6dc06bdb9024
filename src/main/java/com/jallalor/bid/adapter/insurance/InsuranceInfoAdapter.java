/*
 * Pages through a fixed array of fragments: the page count is the array's length, and each
 * position is used as the array index.
 */
package com.jallalor.bid.adapter.insurance;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.core.appui.BaseFragment;

public class InsuranceInfoAdapter extends FragmentPagerAdapter {


    /**
     * Kept as passed in, so positions run from 0 to tabs.length - 1.
     */
    private BaseFragment[] tabs;

    public InsuranceInfoAdapter(FragmentManager fm, BaseFragment[] tabs) {
        super(fm);
        this.tabs = tabs;
    }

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
        // Only passes the call on to FragmentPagerAdapter.
        return super.instantiateItem(container, position);
    }


}
