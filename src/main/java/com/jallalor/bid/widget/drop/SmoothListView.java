/*
 * Registers itself as its own scroll listener and forwards the framework's scroll callbacks to the
 * single listener kept in mScrollListener. When that listener also implements
 * OnSmoothScrollListener, every onScroll is followed by onSmoothScrolling with this list. Callers
 * therefore get a hook on each scroll step without registering a second listener.
 */
package com.jallalor.bid.widget.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 带滚动回调的 ListView：OnSmoothScrollListener 在普通滚动回调之外，滚动中还会收到 onSmoothScrolling
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /** 滚动监听（可直接交给任意 ListView.setOnScrollListener） */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }

    /**
     * Only one outside listener is kept. A new setOnScrollListener call replaces it, and null
     * stops forwarding.
     */
    private OnScrollListener mScrollListener;

    public SmoothListView(Context context) {
        super(context);
        // Calls super because the overridden setOnScrollListener only stores the listener and
        // would never hook the list into the framework.
        super.setOnScrollListener(this);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not call super, so the list stays the framework's listener and the given one
        // receives events only through the forwarding below.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Called after onScroll, so the listener's own onScroll has already run for this
            // scroll step.
            if (mScrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
            }
        }
    }
}
