/*
 * Keeps a row of dot ImageViews in step with a ViewPager. Each page selection sets one dot to the
 * current drawable and every other dot to the next drawable; the scroll callbacks do nothing.
 */
package com.jallalor.bid.listener;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] imageViews;
    private ArrayList<View> pageViews;//这里就是装载Viewpager子页面的容器

    public NavigationPageChangeListener(ArrayList<View> pageViews, ImageView[] imageViews) {
        this.pageViews = pageViews;
        this.imageViews = imageViews;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setPointStatus(position);
    }

    private void setPointStatus(int position) {  //动态改变小点的状态
        // The modulo folds the position into the page count, e.g. position 4 with 3 pages lights
        // dot 1; num must also be below imageViews.length.
        int num = position % pageViews.size();
        for (int i = 0 ; i < imageViews.length ; i++) {
            imageViews[num].setBackgroundResource(R.drawable.ic_current);
            if (num != i) {
                imageViews[i].setBackgroundResource(R.drawable.ic_next);
            }
        }
    }
}
