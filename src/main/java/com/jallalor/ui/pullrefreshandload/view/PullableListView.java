/*
 * ListView that tells a pull container whether it is at its top or its bottom by comparing the
 * first or last attached row with the padding. Either direction can be switched off with its
 * setter.
 */
package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView：第一项完全露出时可下拉，最后一项完全露出时可上拉
 */
public class PullableListView extends ListView implements Pullable {
    private boolean pullDownAble = true;
    private boolean pullUpAble = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullDownAble(boolean pullDownAble) {
        this.pullDownAble = pullDownAble;
    }

    /**
     * 是否允许上拉加载
     */
    public void setPullUpAble(boolean pullUpAble) {
        this.pullUpAble = pullUpAble;
    }

    @Override
    public boolean canPullDown() {
        if (!pullDownAble) {
            return false;
        }
        // An empty list has no rows to scroll, so it can always be pulled down for a refresh but
        // never pulled up.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // At the top only when item 0 is the first visible item and its top has not scrolled above
        // the top padding; a partly hidden first row gives false.
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (!pullUpAble) {
            return false;
        }
        if (getCount() == 0) {
            return false;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            // Child indices count from the first visible item: with items 10 to 17 visible, the
            // last item is child 7.
            View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            // The last row must end at or above the inner bottom edge, meaning it is fully shown.
            return last != null && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
        }
        return false;
    }
}
