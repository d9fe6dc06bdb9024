/*
 * Hosts the user-info screen the same way as the security center. onCreate sets the fragment
 * container and slide animations, inflates the shared main layout, installs the toolbar, pushes
 * one UserInfoFragment and then tints the status bar with the company colour. finishView ends the
 * activity when the fragment stack empties, and there is no activity-level presenter.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class UserInfoActivity extends BaseActivity {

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
        UserInfoFragment fragment = new UserInfoFragment();
        pushFragment(fragment, null);
        // The colour is resolved through ContextCompat from the company_color resource and set at
        // the end of onCreate, after the content view exists.
        StatusBarCompat.setStatusBarColor
                (this, ContextCompat.getColor(this, com.jallalor.bid.activity.R.color.company_color));
    }

    @Override
    public void finishView(IBaseView view) {
        super.finishView(view);
        // Checked after super.finishView, so removing the last fragment closes the activity
        // instead of leaving an empty frame.
        if (getStack().size() == 0) {
            finish();
        }
    }


    @Override
    public IBasePresenter providerPresenter() {
        // Null here means the activity has no presenter of its own; logic lives with the pushed
        // fragment.
        return null;
    }
}
