/*
 * Hosts the Bluetooth diagnosis flow in a fragment container. onCreate sets the navigation
 * container and slide animations, inflates the layout, and sets up the toolbar and status bar. It
 * then creates a ScanPrepareDataPresenter through init and pushes BluetoothDiagnosisFragment.
 */
package com.jallalor.bid.bluetooth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.utils.StatusBarUtil;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scan.presenter.IScanPrepareDataCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanPrepareDataPresenter;

public class BluetoothDiagnosisActivity extends BaseActivity implements
        IScanPrepareDataCallback {

    ClyToolBar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_main);

        // findViewById comes after setContentView, because the toolbar exists only once
        // mvpactivity_main is inflated.
        toolbar = (ClyToolBar) findViewById(com.jallalor.ui.R.id.toolbar);
        toolbar.setShowUnderLine(false);
        setSupportActionBar(toolbar);

        StatusBarUtil.setupStatusBar(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary), 0, true, findViewById(com.jallalor.msc.R.id.rootView), true);

        init();
        pushFragment(new BluetoothDiagnosisFragment(), null);
    }

    @Override
    public void init() {

        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(this, "bid_shared_file");
        // The presenter reports to prepareDataFinish, which takes no action here, so finishing
        // preparation starts nothing further in this activity.
        new ScanPrepareDataPresenter(this, sharedFileUtils, this, false, "HJG");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void prepareDataFinish(boolean isSuccess) {

    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }


}
