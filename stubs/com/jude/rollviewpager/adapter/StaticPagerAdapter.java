// Stand-in for RollViewPager (com.jude.rollviewpager.adapter.StaticPagerAdapter): a PagerAdapter
// for a fixed set of pages; each page view is made once by getView and then passed to onBind.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    private final SparseArray<View> mViews = new SparseArray<>();

    public abstract View getView(ViewGroup container, int position);

    /** Called each time the page view at position is put in the pager. */
    public void onBind(View view, int position) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view == null) {
            view = getView(container, position);
            mViews.put(position, view);
        }
        onBind(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        mViews.clear();
        super.notifyDataSetChanged();
    }
}
