/*
 * Hosts the message screens: it sets the main layout, makes fl_main the container for pushed
 * fragments with slide animations, installs the bound toolbar as the action bar and pushes
 * MessageFragment as the first page.
 */
package com.jallalor.cly.module.main.message;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,com.jallalor.bid.activity.R.anim.slide_out_left,com.jallalor.bid.activity.R.anim.slide_in_left,com.jallalor.bid.activity.R.anim.slide_out_right);
        setSupportActionBar(toolbar);
        pushFragment(new MessageFragment(),null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // Returns no presenter because the activity only hosts fragments, and MessageFragment
        // supplies its own.
        return null;
    }
}
