/*
 * Hosts SafeCheckFragment as the first screen of the safety-check flow, inside a container with
 * slide animations and a toolbar set as the action bar. The activity has no presenter of its own.
 */
package com.jallalor.cly.module.main.safecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

/**
 * desc:  安全检测页面的父容器Activity
 */
public class SafeCheckActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation layout and animations are set before any fragment is pushed, and the push
        // at the end uses them.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left,
                com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        // Uses the toolbar field that the view binder fills.
        setSupportActionBar(toolbar);
        // Pushes the check fragment with no arguments.
        this.pushFragment(new SafeCheckFragment(), null);
    }
}
