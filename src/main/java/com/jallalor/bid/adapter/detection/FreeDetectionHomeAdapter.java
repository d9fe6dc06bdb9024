/*
 * Serves two fixed fragment pages to a ViewPager: the first constructor fragment at position 0 and
 * the second at position 1. getCount is always 2, and getItem reads the array directly, so a
 * position outside 0–1 throws ArrayIndexOutOfBoundsException. instantiateItem only hands off to
 * FragmentPagerAdapter.
 */
package com.jallalor.bid.adapter.detection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.base.BaseFragment;

public class FreeDetectionHomeAdapter extends FragmentPagerAdapter {
    /**
     * Page order is set by the constructor's argument order and does not change after
     * construction.
     */
    private BaseFragment[] tabs = new BaseFragment[2];
    private Context mContext;

    public FreeDetectionHomeAdapter(FragmentManager fragmentManager,
                                    BaseFragment jbtDetectionFra,
                                    BaseFragment nearDetectionFra) {
        super(fragmentManager);
        tabs[0] = jbtDetectionFra;
        tabs[1] = nearDetectionFra;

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
