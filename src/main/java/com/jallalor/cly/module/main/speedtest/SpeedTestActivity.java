/*
 * Shows the speed-test safety warning as soon as the screen is created and lets the pressed button
 * decide what follows. The positive button pushes a SpeedTestingFragment, and any other button
 * closes the activity. No presenter is used.
 */
package com.jallalor.cly.module.main.speedtest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomToolBar;

/**
 * 加速测试: 先提示安全须知, 确认后进入 SpeedTestingFragment (测完由它转到报告), 否则退出。
 */
public class SpeedTestActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id is registered before the layout is inflated and before the dialog can
        // push a fragment.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar((CustomToolBar) findViewById(com.jallalor.bid.activity.R.id.toolbar));
        // Runs on every onCreate, so the warning also appears again whenever the activity is
        // re-created.
        DialogUtils.showSpeedTestWarning(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only BUTTON_POSITIVE continues to the test; negative, neutral or any other value
                // ends the activity.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    pushFragment(new SpeedTestingFragment(), null);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public IBasePresenter providerPresenter() {
        // Returns null because the activity has no presenter of its own.
        return null;
    }
}
