/*
 * Shows battery voltage data for a date range. On view creation both labels are set to today,
 * cached data is drawn, and today's range is requested. Pull-to-refresh and the range picker both
 * pass a start and end date through refresh to the presenter. The presenter calls back drawChart
 * and refreshFinish. The two labels are shared state: refresh reads them, and drawChart overwrites
 * them from the start and end times stored in the delivered data. When the view is destroyed, the
 * chart view is released.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.List;

public class BatteryFragment extends SpinnerFragment<IBatteryContract.IPresenter> implements IBatteryContract.IView{
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_record_battery_datechoose)
    LinearLayout mLinearRecordBatteryDatechoose;
    @BindView(R.id.surfaceView)
    BatteryView mBatteryView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_battery, null, false);
    }

    @Override
    public CharSequence getTitle() {
        // The title comes from a string resource, so this needs the fragment to be attached to a
        // context.
        return getResources().getString(R.string.carbrand_record_battery);
    }

    @Override
    public IBatteryContract.IPresenter providerPresenter() {
        return new BatteryPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String currentDate = DateUtils.getDate();
        mTextViewStartDate.setText(currentDate);
        mTextViewEndDate.setText(currentDate);
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is closed as succeeded before the request goes out. The
                // presenter's later refreshFinish call sets the actual result.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Reloads the range currently in the labels, which is the last range that received
                // data, or today to today.
                refresh(mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The cached range may appear in the labels until the network result for today's range
        // replaces it.
        getIPresenter().getCache();
        refresh(currentDate, currentDate);
    }

    @Override
    public void showDatePicker() {
        // The picker starts from the dates in the labels, and its extra argument is 7.
        DialogUtils.showRangeDatePicker(getContext(), mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString(), 7, new BetweenDatePicker.OnDatePickListener() {
            @Override
            public void onDatePick(String startDate, String endDate) {
                // The labels are not changed here; drawChart updates them once data for this range
                // arrives.
                refresh(startDate, endDate);
            }
        });
    }

    @Override
    public void refresh(String startDate, String endDate) {
        getIPresenter().getBattery(startDate, endDate);
    }

    @Override
    public void drawChart(Battery battery) {
        // A null battery, as from an empty cache, leaves the chart and both labels unchanged.
        if (battery != null) {
            List<Voltage> data = battery.getVOLTAGEDATA();
            mBatteryView.setData(data);
            mTextViewStartDate.setText(battery.getStartTime());
            mTextViewEndDate.setText(battery.getEndTime());
        }
    }

    @OnClick(R.id.linear_record_battery_datechoose)
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void refreshFinish(int state) {
        mPrl.refreshFinish(state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super, while mBatteryView still points at the chart view, so the chart can
        // release what it holds.
        mBatteryView.release();
    }
}
