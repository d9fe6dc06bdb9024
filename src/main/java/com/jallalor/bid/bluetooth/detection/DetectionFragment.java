/*
 * Runs a vehicle check over a Bluetooth box. Once the view exists, it initialises VinUtils and
 * starts an update check. When that check finishes or fails, it passes the box serial, code and
 * optional VIN to the presenter, which connects and scans. The presenter reports back through
 * showMessage, showProgress and showTotalSystemCount. When the scan completes, gotoUpdateReport
 * pushes an UploadReportFragment carrying the result. Destroying the view drops the update
 * listener and stops the scan.
 */
package com.jallalor.bid.bluetooth.detection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;

public class DetectionFragment extends BaseFragment<IDetectionContract.IPresenter> implements IDetectionContract.IView {
    /**
     * Null means no VIN was chosen, so the presenter scans the vehicle's function data instead of
     * scanning for a given VIN.
     */
    private String scanVin = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_diagnostic_detection, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.checking);
    }

    private ImageView ivChecking;
    private TextView tvCurrent;
    private TextView tvTotal;
    private TextView tvProgress;
    /**
     * vciSn, vciCode and scanVin are read only when the update check ends, so their setters must
     * run before then.
     */
    private String vciSn;
    private String vciCode;
    /** Listener of the update check for the current view; null once the view is destroyed. */
    private OnVciUpdateListener updateListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivChecking = view.findViewById(R.id.ivChecking);
        tvCurrent = view.findViewById(R.id.tvCurrent);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvProgress = view.findViewById(R.id.tvProgress);

        VinUtils.init(getContext());
        // The listener is stored in the field within the same call, so each callback can compare
        // the field with itself. Callbacks that arrive after onDestroyView cleared it, or after a
        // new view installed another listener, are ignored.
        VinUtils.checkUpdate(updateListener = new OnVciUpdateListener() {
            @Override
            public void onStart() {
                if (updateListener != this) {
                    return;
                }
                showMessage(getString(R.string.checking_access));
            }

            @Override
            public void onProgress(Progress progress) {
                // Progress is only logged, so it needs no stale-view check.
                System.out.println("##onProgress：" + progress.status + "->" + progress.fileName);
            }

            @Override
            public void onError(Progress progress, Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("###onError");
                if (updateListener != this) {
                    return;
                }
                // Scan anyway even if the update check failed
                getIPresenter().startScan(getActivity(), vciSn, vciCode, scanVin);
            }

            @Override
            public void onFinish() {
                System.out.println("###onFinish");
                if (updateListener != this) {
                    return;
                }
                showMessage(getString(R.string.access_ready));

                // Scanning starts only after the update check ends, whether it finished or failed.
                getIPresenter().startScan(getActivity(), vciSn, vciCode, scanVin);
            }
        });

        // Glide is bound to this fragment, so the animation load follows the fragment's lifecycle.
        Glide.with(this).asGif().load(R.drawable.diagnostic_checking).into(ivChecking);
    }

    @Override
    public IDetectionContract.IPresenter providerPresenter() {

        // Every presenter gets the shared OkttpModel instance.
        return new DetectionPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before stopping the scan, so any update callback still in flight finds a
        // different listener and returns early.
        updateListener = null;
        getIPresenter().stopScan();
    }

    public String getScanVin() {
        return scanVin;
    }

    public void setScanVin(String scanVin) {
        this.scanVin = scanVin;
    }

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getVciCode() {
        return vciCode;
    }

    public void setVciCode(String vciCode) {
        this.vciCode = vciCode;
    }

    @Override
    public void showMessage(String message) {
        tvCurrent.setText(message);
    }

    @Override
    public void gotoUpdateReport(ScanResult scanResult) {

        UploadReportFragment uploadReportFragment = new UploadReportFragment();
        // The result is set on the report screen before it is pushed.
        uploadReportFragment.setScanResult(scanResult);
        pushView(uploadReportFragment, null);

        finish();
    }

    @Override
    public void showProgress(int percent) {
        // The presenter already clamps the value to 0–100, so the text runs from "0%" to "100%".
        tvProgress.setText(percent + "%");
    }

    /**
     * The parameter is the total number of systems; the presenter passes the scan's total count.
     */
    @Override
    public void showTotalSystemCount(int totalCount) {
        // The count is the one format argument; for example, 12 fills the placeholder in
        // total_check_system.
        tvTotal.setText(String.format(getString(R.string.total_check_system), totalCount));

    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }
}
