/*
 * Shows driving totals for a date range and lets the user share them as plain text. When the view
 * is created it fills the range with the last seven days, shows the presenter's cached result,
 * then requests that range. The range picker limits a selection to MAX_DAYS, and each pick starts
 * a new request. Results arrive through updateView, which keeps the latest bean in mStatistical
 * for sharing and overwrites the date labels with the range the presenter attached. The widget
 * fields are protected so that subclasses such as AllOilFragment can hide rows.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;

import java.util.Calendar;

/**
 * 驾驶统计：选择起止日期（最多 30 天），显示总里程、总油耗、油费、急加速与急减速次数，可分享
 */
public class StatisticalFragment extends SpinnerFragment<IStatisticalContract.IPresenter> implements IStatisticalContract.IView, View.OnClickListener {

    /**
     * 日期范围最多天数
     */
    public static final int MAX_DAYS = 30;
    /**
     * Menu item id for sharing; onOptionsItemSelected handles only this id.
     */
    private static final int MENU_SHARE = 1;

    protected TextView mTextViewStart;
    protected TextView mTextViewEnd;
    protected TextView mTextViewMileage;
    protected TextView mTextViewFuel;
    protected TextView mTextViewCosts;
    protected TextView mTextViewHardAcc;
    protected TextView mTextViewRapidDec;
    protected ProgressBar mProgressBar;
    /**
     * The last result shown. It stays null until a cached or fetched result arrives, and while it
     * is null, share shows a toast instead.
     */
    protected Statistical mStatistical;

    @Override
    public IStatisticalContract.IPresenter providerPresenter() {
        return new StatisticalPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_statistical, container, false);
        mTextViewStart = (TextView) view.findViewById(R.id.textView_statistical_start);
        mTextViewEnd = (TextView) view.findViewById(R.id.textView_statistical_end);
        mTextViewMileage = (TextView) view.findViewById(R.id.textView_statistical_mileage);
        mTextViewFuel = (TextView) view.findViewById(R.id.textView_statistical_fuel);
        mTextViewCosts = (TextView) view.findViewById(R.id.textView_statistical_costs);
        mTextViewHardAcc = (TextView) view.findViewById(R.id.textView_statistical_hardacc);
        mTextViewRapidDec = (TextView) view.findViewById(R.id.textView_statistical_rapiddec);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_statistical);
        view.findViewById(R.id.linear_statistical_date).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 缺省查询最近 7 天
        Calendar calendar = Calendar.getInstance();
        String end = DateUtils.format(calendar.getTime());
        // Going back 6 days gives a 7-day range that includes today; for example, an end on the
        // 10th gives a start on the 4th. Calendar handles month and year rollover.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String start = DateUtils.format(calendar.getTime());
        mTextViewStart.setText(start);
        mTextViewEnd.setText(end);
        // The cache is shown first so the screen is not blank. The cached range then replaces the
        // labels, but the request below still uses the seven days computed here.
        getIPresenter().getCache();
        refresh(start, end);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_statistical_date) {
            showDatePicker();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shown as an action when there is room, otherwise in the overflow menu.
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            share(mStatistical);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDatePicker() {
        // The current labels seed the picker, and MAX_DAYS is passed as the upper limit on the
        // range length.
        DialogUtils.showRangeDatePicker(getContext(), mTextViewStart.getText().toString(), mTextViewEnd.getText().toString(),
                MAX_DAYS, new BetweenDatePicker.OnDatePickListener() {
                    @Override
                    public void onDatePick(String startDate, String endDate) {
                        refresh(startDate, endDate);
                    }
                });
    }

    @Override
    public void startAnim() {
        // startAnim and stopAnim toggle the inline progress bar, which is separate from the
        // spinner dialog of the base class.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopAnim() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateView(Statistical bean) {
        // A null cache leaves the default range and the empty values in place.
        if (bean == null) {
            return;
        }
        // Stored before any field is read, so share always uses the result that was last
        // displayed.
        mStatistical = bean;
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            mTextViewStart.setText(bean.getStartTime());
        }
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            mTextViewEnd.setText(bean.getEndTime());
        }
        // Missing values show as 0; for example, an empty TOTALMILEAGE gives "0" followed by the
        // km unit.
        mTextViewMileage.setText(value(bean.getTOTALMILEAGE()) + getString(R.string.unit_km));
        mTextViewFuel.setText(value(bean.getTOTALFUELCONSUMPTION()) + getString(R.string.unit_l));
        mTextViewCosts.setText(value(bean.getTOTALFUELCOSTS()) + getString(R.string.unit_money));
        mTextViewHardAcc.setText(value(bean.getHARDACCELERATIONTIMES()));
        mTextViewRapidDec.setText(value(bean.getRAPIDDECELERATIONTIMES()));
    }

    /**
     * Turns null or empty into "0". Both the display and the share text use it, and subclasses can
     * too.
     */
    protected static String value(String text) {
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    @Override
    public void refresh(String startDate, String endDate) {
        getIPresenter().getStatiscal(startDate, endDate);
    }

    @Override
    public void refreshFinish(int state) {
    }

    @Override
    public void share(Statistical statistical) {
        if (statistical == null) {
            showToast(getString(R.string.nothing));
            return;
        }
        // The first line holds the range as start ~ end, followed by one line per total.
        // Acceleration and deceleration share the last line, and any missing value prints as 0.
        String text = "驾驶统计 " + value(statistical.getStartTime()) + " ~ " + value(statistical.getEndTime())
                + "\n总里程：" + value(statistical.getTOTALMILEAGE()) + getString(R.string.unit_km)
                + "\n总油耗：" + value(statistical.getTOTALFUELCONSUMPTION()) + getString(R.string.unit_l)
                + "\n油费：" + value(statistical.getTOTALFUELCOSTS()) + getString(R.string.unit_money)
                + "\n急加速：" + value(statistical.getHARDACCELERATIONTIMES())
                + "  急减速：" + value(statistical.getRAPIDDECELERATIONTIMES());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public CharSequence getTitle() {
        return "驾驶统计";
    }
}
