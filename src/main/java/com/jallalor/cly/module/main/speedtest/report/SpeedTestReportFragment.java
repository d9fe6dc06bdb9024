/*
 * Shows the result of a finished speed test passed in as an argument: ranking, plate, car model,
 * speed range, elapsed time and a speed chart. onViewCreated reads the report into mReport, fills
 * the bound views, then invalidates the options menu. That makes onCreateOptionsMenu run again, so
 * it can add the share item once the report is known. The share action hands the report fields and
 * the current user to ShareUtils.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly.view.SpeedTestView;

public class SpeedTestReportFragment extends BaseFragment<ISpeedTestReportContract.IPresenter> implements ISpeedTestReportContract.IView {

    @BindView(R.id.tvUsRanking)
    TextView mTextViewRank;
    @BindView(R.id.relaUpRe)
    RelativeLayout mLayoutRank;
    @BindView(R.id.tvCarNumReport)
    TextView mTextViewPlate;
    @BindView(R.id.tvCarTypeReport)
    TextView mTextViewCarModel;
    @BindView(R.id.tvUsSpeedType)
    TextView mTextViewParam;
    @BindView(R.id.tvUsTime)
    TextView mTextViewTime;
    @BindView(R.id.speedTestView)
    SpeedTestView mSpeedTestView;


    /**
     * Set once in onViewCreated. It stays null when no report argument was given; then the views
     * keep their layout defaults and share does nothing.
     */
    private JBTSpeedTestReport mReport;

    @Override
    public ISpeedTestReportContract.IPresenter providerPresenter() {
        return new SpeedTestReportPresenter(OkttpModel.getInstance());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_speedtest_report,null,false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The share item is offered only for a report that has a ranking, which matches the
        // ranking row being visible.
        if (mReport != null && mReport.getRANKING() != null) {
            inflater.inflate(R.menu.share, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EXT_REPORT is the same "report" key that SpeedTestingFragment puts the report under.
        mReport = (JBTSpeedTestReport) getArg(EXT_REPORT);
        if (mReport != null) {
            if (mReport.getRANKING() != null) {
                mLayoutRank.setVisibility(View.VISIBLE);
                mTextViewRank.setText(mReport.getRANKING());
            } else {
                mLayoutRank.setVisibility(View.GONE);
            }
            mTextViewPlate.setText(mReport.getPlate());
            mTextViewCarModel.setText(mReport.getCarModel());
            // Shown as a range from zero; for example, a PARAM of 100 is displayed as 0-100.
            mTextViewParam.setText("0-" + mReport.getPARAM());
            // Concatenating with an empty string makes setText take the CharSequence overload,
            // whatever type the getter returns.
            mTextViewTime.setText(mReport.getUSEDTIMESecond() + "");
            // The chart gets data only when there is at least one speed sample; otherwise it is
            // left untouched.
            if (mReport.getSpeedBeans() != null && mReport.getSpeedBeans().size() > 0) {
                mSpeedTestView.setData(mReport.getSpeedBeans());
            }
        }
        // Needed because the menu may have been built before mReport was set, when the ranking
        // check could not yet pass.
        getSupportActionBar().invalidateOptionsMenu();
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.upspeed_check_report);
    }

    public void share() {
       if(mReport!=null) {
           ShareUtils.shareSpeedTest(getActivity(), mReport.getUSEDTIME(), mReport.getPARAM(), mReport.getRANKING(), ClySDK.getInstance()
                   .getUser(), mReport.getId(), mReport.getPlate(), mReport.getCarModel());
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the bound field is null whenever the binder has already cleared it.
        if (mSpeedTestView != null) {
            mSpeedTestView.release();
        }
    }
}
