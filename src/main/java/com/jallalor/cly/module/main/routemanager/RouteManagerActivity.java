/*
 * Hosts the trip screens with a two-tab bottom bar, trip records and live monitoring. Each tab
 * pushes its fragment into the navigation container; the fragments are created once and reused.
 * The disabled tab marks the one being shown. Back presses re-enable the tabs when records come
 * back on top. The activity listens on EventBus for RouteManagerBottomVisibleEvent to show or hide
 * the bottom bar, registering in onCreate and unregistering in onDestroy.
 */
package com.jallalor.cly.module.main.routemanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.module.main.routemanager.monitor.MonitorFragment;
import com.jallalor.cly.module.main.routemanager.record.RouteRecordFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomToolBar;

import de.greenrobot.event.EventBus;

/**
 * 行程管理：底部标签切换“行程记录”（RouteRecordFragment）和“实时监控”（MonitorFragment）。
 * 行程记录进入编辑模式时发出 RouteManagerBottomVisibleEvent，底部标签栏随之隐藏或显示。
 */
public class RouteManagerActivity extends BaseActivity<IBasePresenter> implements View.OnClickListener {

    private LinearLayout mLayoutBottom;
    private TextView mTextViewRecord;
    private TextView mTextViewMonitor;
    /**
     * Both fragments are created lazily and kept, so switching tabs reuses the same instances.
     */
    private RouteRecordFragment mRecordFragment;
    private MonitorFragment mMonitorFragment;

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_cly_routemanager);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_routemanager_bottom);
        mTextViewRecord = (TextView) findViewById(R.id.textView_routemanager_record);
        mTextViewMonitor = (TextView) findViewById(R.id.textView_routemanager_monitor);
        mTextViewRecord.setOnClickListener(this);
        mTextViewMonitor.setOnClickListener(this);
        // Registered before the first fragment is pushed, so a visibility event sent while it is
        // created is not missed.
        EventBus.getDefault().register(this);
        showRecord();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_routemanager_record) {
            showRecord();
        } else if (id == R.id.textView_routemanager_monitor) {
            showMonitor();
        }
    }

    /**
     * 行程记录是根界面；从实时监控切回时把监控页移出栈
     */
    private void showRecord() {
        if (mRecordFragment == null) {
            mRecordFragment = new RouteRecordFragment();
        }
        pushFragment(mRecordFragment, null);
        // A disabled tab is the current one, so tapping it again does nothing.
        mTextViewRecord.setEnabled(false);
        mTextViewMonitor.setEnabled(true);
    }

    private void showMonitor() {
        if (mMonitorFragment == null) {
            mMonitorFragment = new MonitorFragment();
        }
        pushFragment(mMonitorFragment, null);
        mTextViewRecord.setEnabled(true);
        mTextViewMonitor.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // The base class pops or finishes first. The tab state is checked only afterwards, once
        // the current fragment has changed.
        super.onBackPressed();
        // 从监控页返回后行程记录又在最上面
        if (getCurrentFragment() == mRecordFragment) {
            mTextViewRecord.setEnabled(false);
            mTextViewMonitor.setEnabled(true);
        }
    }

    /**
     * EventBus calls this on the main thread, so the view can be changed directly. A false value
     * gives GONE, which also frees the bar's space.
     */
    public void onEventMainThread(RouteManagerBottomVisibleEvent event) {
        mLayoutBottom.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }
}
