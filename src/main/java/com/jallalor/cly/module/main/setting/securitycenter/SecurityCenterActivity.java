/*
 * Hosts the password-change screen. onCreate sets the fragment container and slide animations,
 * inflates the shared main layout, installs the toolbar and pushes one SecurityCenterFragment.
 * finishView closes the whole activity once the base class's fragment stack is empty. The activity
 * supplies no presenter of its own.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SecurityCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim
                .slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        SecurityCenterFragment fragment = new SecurityCenterFragment();
        // The pushed fragment holds the form and its presenter, so the activity itself only
        // provides the container and toolbar.
        pushFragment(fragment, null);
    }


    @Override
    public void finishView(IBaseView view) {
        super.finishView(view);
        // The size is checked only after super.finishView has run, so closing the last fragment
        // finishes the activity rather than leaving an empty container on screen.
        if (getStack().size() == 0) {
            finish();
        }
    }

    @Override
    public IBasePresenter providerPresenter() {
        // Returning null means there is no activity-level presenter; all password logic sits in
        // the fragment's SecurityCenterPresenter.
        return null;
    }
}
