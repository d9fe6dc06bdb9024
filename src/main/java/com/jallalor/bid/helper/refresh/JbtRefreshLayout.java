/*
 * A SmartRefreshLayout whose every constructor installs a ClassicsHeader and sets the header
 * height to 60, so pages that need pull-to-refresh get the same header without setting it up
 * themselves.
 */
package com.jallalor.bid.helper.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 页面需要刷新功能, 就用此类
 */
public class JbtRefreshLayout extends SmartRefreshLayout {

    public JbtRefreshLayout(Context context) {
        super(context);
        initRefresh(context);
    }

    public JbtRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefresh(context);
    }

    public JbtRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefresh(context);
    }

    /**
     * Runs after the super constructor has finished, so this header and height take the place of
     * whatever the base constructor set.
     */
    private void initRefresh(Context context){
        setRefreshHeader(new ClassicsHeader(context));
        setHeaderHeight(60.0F);
    }
}
