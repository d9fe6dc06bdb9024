/*
 * Hosts VehicleArcFragment as the first screen in a fragment stack shown in fl_main, with slide
 * animations, the company status bar colour and the toolbar as action bar. It has no presenter of
 * its own and closes itself once its fragment stack is empty.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class VehicleArcActivity extends BaseWashActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.jallalor.bid.activity.R.color.company_color));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The container and the animations are configured before pushFragment, which is the step
        // that puts VehicleArcFragment on the stack.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left,
                com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new VehicleArcFragment(), null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public IBasePresenter providerPresenter() {
        // Null means the activity has no presenter; the screen logic lives in the pushed
        // fragments.
        return null;
    }

    @Override
    public void finishView(IBaseView iFragment) {
        super.finishView(iFragment);
        // After the base class handles the finishing fragment, an empty stack means the last
        // screen has closed, so the activity finishes too.
        if (getStack().size() == 0) {
            finish();
        }
    }
}
