/*
 * Shows the vehicle's live readings: running state, time, speed, RPM, voltage, temperature, fuel,
 * fuel per 100 km and mileage. Each update comes from the presenter through showMonitor. Polling
 * runs only while the fragment is both resumed and not hidden. Each lifecycle callback starts or
 * stops the presenter's schedule to keep that true.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Monitor;

/**
 * 实时监控：显示车辆状态、车速、转速、电压、水温、油量等；界面可见时每 10 秒刷新
 */
public class MonitorFragment extends BaseFragment<IMonitorContract.IPresenter> implements IMonitorContract.IView {

    private TextView mTextViewStatus;
    private TextView mTextViewTime;
    private TextView mTextViewSpeed;
    private TextView mTextViewRpm;
    private TextView mTextViewVoltage;
    private TextView mTextViewTemperature;
    private TextView mTextViewOil;
    private TextView mTextViewOil100;
    private TextView mTextViewMileage;

    @Override
    public IMonitorContract.IPresenter providerPresenter() {
        return new MonitorPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_monitor, container, false);
        mTextViewStatus = (TextView) view.findViewById(R.id.textView_monitor_status);
        mTextViewTime = (TextView) view.findViewById(R.id.textView_monitor_time);
        mTextViewSpeed = (TextView) view.findViewById(R.id.textView_monitor_speed);
        mTextViewRpm = (TextView) view.findViewById(R.id.textView_monitor_rpm);
        mTextViewVoltage = (TextView) view.findViewById(R.id.textView_monitor_voltage);
        mTextViewTemperature = (TextView) view.findViewById(R.id.textView_monitor_temperature);
        mTextViewOil = (TextView) view.findViewById(R.id.textView_monitor_oil);
        mTextViewOil100 = (TextView) view.findViewById(R.id.textView_monitor_oil100);
        mTextViewMileage = (TextView) view.findViewById(R.id.textView_monitor_mileage);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a tab switch still gets onResume, so it is checked here to avoid
        // polling while off screen.
        if (!isHidden()) {
            getIPresenter().startSchedule();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on every pause; onResume or onHiddenChanged starts it again when needed.
        getIPresenter().stopSchedule();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getIPresenter().stopSchedule();
        } else if (isResumed()) {
            getIPresenter().startSchedule();
        }
    }

    @Override
    public void showMonitor(Monitor monitor) {
        // A null result keeps the last readings on screen.
        if (monitor == null) {
            return;
        }
        // Any status other than STATUS_START, including null, shows as engine off.
        mTextViewStatus.setText(Monitor.STATUS_START.equals(monitor.getSTATUS()) ? "行驶中" : "已熄火");
        mTextViewTime.setText(text(monitor.getTIME()));
        // The unit is added even to a placeholder, so an empty speed shows as "--" followed by the
        // km/h unit.
        mTextViewSpeed.setText(text(monitor.getSPEED()) + getString(R.string.unit_kmh));
        mTextViewRpm.setText(text(monitor.getRPM()));
        mTextViewVoltage.setText(text(monitor.getVOLTAGE()) + getString(R.string.unit_v));
        mTextViewTemperature.setText(text(monitor.getTEMPERATURE()));
        mTextViewOil.setText(text(monitor.getOIL()) + getString(R.string.unit_l));
        mTextViewOil100.setText(text(monitor.getOIL100KM()) + getString(R.string.unit_l100km));
        mTextViewMileage.setText(text(monitor.getMILEAGE()) + getString(R.string.unit_km));
    }

    /**
     * Null and empty strings both become "--".
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    @Override
    public CharSequence getTitle() {
        return "实时监控";
    }
}
