/*
 * Pages a ViewPager endlessly over a fixed list of views. The count is Integer.MAX_VALUE and each
 * position maps to index position modulo the list size, so with 3 views position 7 shows view 1.
 */
package com.jallalor.bid.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 图片滚动适配器
 */
public class EventPageAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    public EventPageAdapter(ArrayList<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(View container, int arg1, Object arg2) {
        ViewPager pViewPager = ((ViewPager) container);
        // Removes the same view, found by the same modulo index, that instantiateItem added.
        pViewPager.removeView(pageViews.get(arg1 % pageViews.size()));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Any exception from addView is ignored, and the view is still returned as the page key.
        try {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(pageViews.get(position % pageViews.size()), 0);
        } catch (Exception e) {
        }
        return pageViews.get(position % pageViews.size());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Page keys are the views themselves, so an identity check matches them.
        return arg0 == (arg1);
    }

    @Override
    public void startUpdate(View container) {
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
