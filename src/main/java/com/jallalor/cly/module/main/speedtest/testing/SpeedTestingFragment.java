/*
 * Screen shown while a speed test runs. It starts the test as soon as its view exists and lets the
 * presenter move it through the preparing, running and error states. The test parameter comes from
 * the EXT_PARAM argument, defaults to 100, and the retry button reuses the same value. When the
 * test completes, gotoSpeedTestReport packs the polled state and the car details into a report and
 * opens the report screen with it.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.utils.JBTAnimationUtils;

import java.util.HashMap;

public class SpeedTestingFragment extends BaseFragment<ISpeedTestingContract.IPresenter> implements ISpeedTestingContract.IView {

    @BindView(R.id.imageView_upspeed_checking)
    ImageView mImageViewStatus;
    @BindView(R.id.tvUpSpeedChicking)
    TextView mTextViewStatus;
    @BindView(R.id.spinnerUpSpeed)
    ImageView mImageViewSpinner;
    @BindView(R.id.tvUpSpeedRecord)
    TextView mTextViewTip;
    @BindView(R.id.buttonAgain)
    Button mButtonAgain;

    /**
     * The spinner view's background frame animation; it is started while preparing and stopped in
     * the running and error states.
     */
    private AnimationDrawable mSpinner;
    /**
     * Test parameter sent with each request; it stays 100 unless the argument supplies a value.
     */
    private int mParam = 100;

    @Override
    public ISpeedTestingContract.IPresenter providerPresenter() {
        return new SpeedTestingPresenter(OkttpModel.getInstance());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_speedtesting, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before any show method runs, since each of them starts or stops it; the
        // cast requires the spinner's background to be an AnimationDrawable.
        mSpinner = (AnimationDrawable) mImageViewSpinner.getBackground();
        Integer p = (Integer) getArg(EXT_PARAM);
        if (p != null) {
            mParam = p;
        }
        // The test begins as soon as the view is created, without waiting for a user action.
        getIPresenter().requestSpeedTest(mParam);
    }

    @OnClick(R.id.buttonAgain)
    public void onViewClicked() {
        getIPresenter().requestSpeedTest(mParam);
    }


    @Override
    public CharSequence getTitle() {
        return "加速测试";
    }


    @Override
    public void showErro(String erro) {
        // Error, prepare and start each set the button, spinner, tip, status and image themselves,
        // so the presenter can call them in any order.
        mButtonAgain.setVisibility(View.VISIBLE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(erro);
        mTextViewStatus.setVisibility(View.GONE);
        // Clears the rotation that showStart may have started, so the failure icon does not keep
        // spinning.
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.upspeed_fail);
    }

    @Override
    public void showPrepare() {
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.VISIBLE);
        mSpinner.start();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking2));
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.check_pre);
    }

    @Override
    public void showStart() {
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking));
        mImageViewStatus.setImageResource(R.drawable.check_start);
        // showStart can run on every poll while the test is in progress, which restarts this
        // rotation each time.
        JBTAnimationUtils.rotateAnimation(getContext(), mImageViewStatus);
    }


    @Override
    public void gotoSpeedTestReport(SpeedTestState state) {
        // Car model and plate come from ClySDK; the id, time, parameter, speed samples and ranking
        // come from the polled state.
        JBTSpeedTestReport mReport = new JBTSpeedTestReport();
        mReport.setId(state.getID());
        mReport.setCarModel(ClySDK.getInstance().getCarModel());
        mReport.setPlate(ClySDK.getInstance().getCarPlate());
        mReport.setUSEDTIME(state.getUSEDTIME());
        mReport.setPARAM(state.getPARAM());
        mReport.setSpeedBeans(state.getSPEEDS());
        mReport.setRANKING(state.getRANKING());

        HashMap<String, Object> args = new HashMap<>();
        // The key "report" equals the report contract's EXT_REPORT, which SpeedTestReportFragment
        // reads back in onViewCreated.
        args.put("report", mReport);
        pushView(new SpeedTestReportFragment(), args);
        finish();
    }
}
