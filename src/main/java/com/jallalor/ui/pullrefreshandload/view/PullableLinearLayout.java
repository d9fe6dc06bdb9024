/*
 * LinearLayout that answers the Pullable checks with fixed values. Pulling down is always allowed,
 * so a refresh can start wherever the layout is, and pulling up is always refused, so load-more
 * stays off.
 */
package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可下拉刷新的 LinearLayout（不支持上拉加载），子类可按内部内容决定
 */
public class PullableLinearLayout extends LinearLayout implements Pullable {

    public PullableLinearLayout(Context context) {
        super(context);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        return true;
    }

    @Override
    public boolean canPullUp() {
        // Returning false here means a pull-up never starts on this layout.
        return false;
    }
}
