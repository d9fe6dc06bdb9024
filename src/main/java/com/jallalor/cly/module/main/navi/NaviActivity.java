/*
 * Hosts the navigation screens. It sets up the fragment container and slide animations, then
 * pushes NaviFragment as the first page.
 */
package com.jallalor.cly.module.main.navi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomToolBar;

/**
 * 导航: 只承载 NaviFragment (设置、地点搜索由它再压栈)。
 */
public class NaviActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fl_main becomes the container that pushFragment and later pushes fill, so it is set
        // before the first push below.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(
                com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left,
                com.jallalor.bid.activity.R.anim.slide_in_left,
                com.jallalor.bid.activity.R.anim.slide_out_right
        );
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar((CustomToolBar) findViewById(com.jallalor.bid.activity.R.id.toolbar));
        pushFragment(new NaviFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // Returns null because the activity has no presenter of its own; NaviFragment supplies
        // one.
        return null;
    }
}
