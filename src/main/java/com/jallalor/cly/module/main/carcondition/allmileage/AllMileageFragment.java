/*
 * Shows a bar chart of accumulated mileage for a chosen date, grouped by day, month or year, with
 * pull-to-refresh, a date picker, a share item and a link to statistics. User actions read the
 * current date text and grouping and call refresh, which asks the presenter for data. The
 * presenter answers through drawChart, which redraws the chart, restores buttons and date text
 * from the result and toggles the share item. The selected grouping has no field of its own: it is
 * whichever of the three image buttons is disabled. On view creation the cached result is drawn
 * first, then a new request is made for the date from DateUtils.getDate.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.BarChart;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.Mile;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class AllMileageFragment extends SpinnerFragment<IAllMileageContract.IPresenter> implements IAllMileageContract.IView {

    @BindView(R.id.imageView_record_allmiles_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_allmiles_month)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_allmiles_year)
    ImageView mImageViewYear;
    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.linear_allmiles_date)
    LinearLayout mLayoutDate;
    @BindView(R.id.chart_show)
    LinearLayout mLayoutChart;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    /**
     * Passed to both the BarChart dataset call and its renderer call so that both get the same
     * series count.
     */
    final int SERIERS_NUM = 2;

    private MenuItem mItemShare;
    /**
     * Last result handed to drawChart, which may be null or empty; it decides share visibility and
     * is what the share item sends.
     */
    private AllMiles mAllmiles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_allmileage, null, false);
    }

    @Override
    public IAllMileageContract.IPresenter providerPresenter() {
        return new AllMileagePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        updateButton(AllMiles.TYPE_DAY);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once with success before the request is made;
                // the presenter calls refreshFinish again with the real outcome.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh(mTextViewDate.getText().toString(), getType());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // getCache reads storage and calls drawChart right away, possibly with null, which only
        // clears the chart, so cached data can show before the request below returns.
        getIPresenter().getCache();
        refresh(date, AllMiles.TYPE_DAY);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.shareandstatistics, menu);
        mItemShare = menu.findItem(R.id.share);
        // The menu may be built before or after the first drawChart, so visibility is set here
        // from the current data and later changed by drawChart through mItemShare.
        if (isValid(mAllmiles)) {
            mItemShare.setVisible(true);
        } else {
            mItemShare.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.share:
                share(mAllmiles);
                return true;

            case R.id.statistics:
                gotoStatistical();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only for a non-null, ok result with at least one data point; the chart, share and menu
     * decisions all use this test.
     */
    public boolean isValid(AllMiles allMiles) {
        return allMiles != null && allMiles.isOk() && allMiles.getDATA() != null && allMiles.getDATA().size() > 0;
    }

    @Override
    public void showDatePicker() {

        DialogUtils.showDatePickDialog(AllMileageFragment.this.getContext(),
                mTextViewDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only the request uses the picked date; mTextViewDate changes when
                        // drawChart gets the result, which the presenter stamps with this date, so
                        // a failed request leaves the old date showing.
                        String date = DateUtils.format(year, month, dayOfMonth);
                        refresh(date, getType());
                    }
                });

    }

    @Override
    public void drawChart(AllMiles allmiles) {
        this.mAllmiles = allmiles;
        if (isValid(allmiles)) {
            List<Mile> data = allmiles.getDATA();
            // Sorts the response list in place by plain string comparison of DATE, so bars run in
            // time order only when all dates share one fixed-width format.
            Collections.sort(data, new Comparator<Mile>() {
                @Override
                public int compare(Mile o1, Mile o2) {
                    return o1.getDATE().compareTo(o2.getDATE());
                }
            });

            String Titles[] = new String[data.size()];
            double milesArray[] = new double[data.size()];
            float barArray[] = new float[data.size()];

            for (int i = 0; i < data.size(); i++) {
                Mile mile = data.get(i);
                if (AllMiles.TYPE_DAY.equals(allmiles.getTYPE())) {
                    // Daily labels drop their first five characters to shorten the bar titles;
                    // month and year labels keep the full string.
                    Titles[i] = mile.getDATE().substring(5);
                } else {
                    Titles[i] = mile.getDATE();
                }
                // Each KM value is parsed twice: as a double for the dataset and as a float for
                // the renderer and the top-of-axis calculation.
                milesArray[i] = Double.parseDouble(mile.getKM());
                barArray[i] = Float.parseFloat(mile.getKM());
            }

            try {
                int[] colors = new int[]{getResources().getColor(R.color.bar_max_color), getResources().getColor(R.color.bar_min_color), getResources().getColor(R.color.bar_normal_color)};


                int num = data.size();

                // chart top: the largest value plus a tenth of it
                int maxValue = Math.round(AlgorithmUtils.getMaxValue(barArray));
                // Integer division sets the margin: a largest value of 57.6 rounds to 58, and 58 /
                // 10 = 5, so top is 63; with a largest value below 10 the margin is 0.
                int top = maxValue + (Math.round(AlgorithmUtils.getMaxValue(barArray)) / 10);

                BarChart mBarChart = new BarChart("", "", num, top, getActivity(), data.size());

                GraphicalView dataChartView = ChartFactory.getBarChartView(getActivity(), mBarChart.GetDataset(SERIERS_NUM, "里程(Km)", milesArray),
                        mBarChart.getRenderer(SERIERS_NUM, colors, Titles, barArray), org.achartengine.chart.BarChart.Type.STACKED);

                // The old chart is removed first so that each draw leaves exactly one chart view
                // in the container.
                mLayoutChart.removeAllViews();
                mLayoutChart.addView(dataChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This still runs when building the chart threw, so valid data always shows the share
            // item and restores the buttons and date.
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
            updateButton(allmiles.getTYPE());
            mTextViewDate.setText(allmiles.getDate());
        } else {
            // A null result, such as an empty cache, changes neither date nor buttons; a non-null
            // result that is not ok or is empty still restores its date and grouping.
            if (allmiles != null) {
                mTextViewDate.setText(allmiles.getDate());
                updateButton(allmiles.getTYPE());
            }
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
            mLayoutChart.removeAllViews();

        }

    }

    @Override
    public void refreshFinish(int refreshResult) {
        mPrl.refreshFinish(refreshResult);
    }

    @Override
    public void refresh(String date, String date_type) {
        // Only forwards to the presenter; callers set the buttons before this, and drawChart sets
        // them again from the result.
        getIPresenter().getAllMileage(date, date_type);
    }

    @Override
    public void share(AllMiles allmiles) {
        // Nothing is shared unless the result passes isValid.
        if (isValid(allmiles)) {
            ShareUtils.shareAllMileage(getActivity(), ClySDK.getInstance().getUser(), mAllmiles.getDate(), mAllmiles.getTYPE());
        }
    }

    @OnClick({R.id.imageView_record_allmiles_day, R.id.imageView_record_allmiles_month, R.id.imageView_record_allmiles_year, R.id.linear_allmiles_date})
    public void onViewClicked(View view) {
        // A grouping button disables itself before the request so that getType already reports the
        // new choice; all three keep the date shown on screen.
        switch (view.getId()) {
            case R.id.imageView_record_allmiles_day:
                updateButton(AllMiles.TYPE_DAY);
                refresh(mTextViewDate.getText().toString(), AllMiles.TYPE_DAY);
                break;
            case R.id.imageView_record_allmiles_month:
                updateButton(AllMiles.TYPE_MON);
                refresh(mTextViewDate.getText().toString(), AllMiles.TYPE_MON);

                break;
            case R.id.imageView_record_allmiles_year:
                updateButton(AllMiles.TYPE_YEAR);
                refresh(mTextViewDate.getText().toString(), AllMiles.TYPE_YEAR);

                break;
            case R.id.linear_allmiles_date:
                showDatePicker();
                break;
        }
    }

    /**
     * Disables exactly one button to mark the current grouping; a type matching none of the three
     * leaves all buttons as they were.
     */
    private void updateButton(String date_type) {
        if (AllMiles.TYPE_DAY.equals(date_type)) {
            mImageViewDay.setEnabled(false);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(true);
        } else if (AllMiles.TYPE_MON.equals(date_type)) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(false);
            mImageViewYear.setEnabled(true);

        } else if (AllMiles.TYPE_YEAR.equals(date_type)) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(false);
        }
    }

    /**
     * Reads the grouping back from button state: a disabled day button wins, then month, and year
     * is returned whenever neither of those is disabled.
     */
    public String getType() {
        if (!mImageViewDay.isEnabled()) {
            return AllMiles.TYPE_DAY;
        } else if (!mImageViewMonth.isEnabled()) {
            return AllMiles.TYPE_MON;
        } else {
            return AllMiles.TYPE_YEAR;

        }
    }

    @Override
    public void gotoStatistical() {
        pushView(new StatisticalFragment(), null);

    }

    @Override
    public CharSequence getTitle() {
        return "累计里程";
    }
}
