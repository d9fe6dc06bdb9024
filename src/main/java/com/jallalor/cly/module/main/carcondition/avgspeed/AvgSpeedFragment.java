/*
 * Shows a chart of average speeds for one day. On view creation it puts today's date in the label,
 * draws any cached data, then asks the presenter for today. Pull-to-refresh and the date picker
 * both go through refresh(date) to the presenter. The presenter answers through drawChart and
 * refreshFinish. The date label is state shared by these paths: refresh reads it, and drawChart
 * overwrites it with the date stored in the delivered data. A picked date therefore appears only
 * once its data arrives.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * 描述： 平均车速界面
 */

public class AvgSpeedFragment extends SpinnerFragment<IAvgSpeedContract.IPresenter> implements IAvgSpeedContract.IView{

    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.linear_record_speed)
    LinearLayout mLayoutDate;
    @BindView(R.id.avgSpeedView)
    AverageSpeedView mAvgSpeedView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the root element are not applied against
        // the container.
        return inflater.inflate(R.layout.mvpfragment_avgspeed, null, false);
    }

    @Override
    public IAvgSpeedContract.IPresenter providerPresenter() {
        return new AvgSpeedPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String currentDate = DateUtils.getDate();
        mTextViewDate.setText(currentDate);
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed as succeeded before the request is sent. The
                // presenter's later refreshFinish call reports the real outcome.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Reloads the date currently in the label, which is the last date that received
                // data, or today.
                refresh(mTextViewDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The cache is drawn first so a chart appears at once. Its stored date may briefly replace
        // today's label until the network result for today arrives.
        getIPresenter().getCache();
        refresh(currentDate);
    }

    @Override
    public void showDatePicker() {
        DialogUtils.showDatePickDialog(getContext(), mTextViewDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports month zero-based (January is 0), and the value is
                // passed to DateUtils.format unchanged.
                String date = DateUtils.format(year, month, dayOfMonth);
                // The label is not set here; drawChart updates it only when the presenter delivers
                // data for this date.
                refresh(date);
            }
        });
    }

    @Override
    public void drawChart(Speeds speeds) {
        // A null value, such as an empty cache, is ignored, so the previous chart and label stay
        // as they are.
        if (speeds != null) {
            mAvgSpeedView.setData(speeds.getSPEEDDATA());
            mTextViewDate.setText(speeds.getDate());
        }
    }

    @Override
    public void refreshFinish(int state) {
        mPrl.refreshFinish(state);
    }

    @Override
    public void refresh(String date) {
        getIPresenter().getSpeeds(date);
    }

    /**
     * Reached through the debounced listener that the generated binder attaches to the date row.
     */
    @OnClick(R.id.linear_record_speed)
    void onViewClicked(View view) {
        showDatePicker();
    }

    @Override
    public CharSequence getTitle() {
        return "平均车速";
    }
}
