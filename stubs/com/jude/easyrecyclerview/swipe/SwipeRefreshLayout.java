// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview.swipe.SwipeRefreshLayout): the
// library ships its own copy of the support SwipeRefreshLayout; this one is the support widget.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
