/*
 * Hosts the car condition screen. onCreate sets the fragment container and the slide animations
 * used for navigation, inflates the main layout, and installs the bound CustomToolBar as the
 * action bar. It then pushes a CarconditionFragment as the first page. The activity has no
 * presenter of its own.
 */
package com.jallalor.cly.module.main.carcondition;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class CarconditionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The container and animations are set before pushFragment so the first fragment uses
        // them.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(
                com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left,
                com.jallalor.bid.activity.R.anim.slide_in_left,
                com.jallalor.bid.activity.R.anim.slide_out_right
        );

        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);

        pushFragment(new CarconditionFragment(), null);
    }


    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }
}
