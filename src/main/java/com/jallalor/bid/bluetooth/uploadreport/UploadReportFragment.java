/*
 * Shows an animated uploading image and, as soon as its view is created, turns the held ScanResult
 * into JSON and passes it to UploadReportPresenter with the current user and the scan duration.
 * The presenter then calls back into this view. On success the view builds a SelfDiagnosis
 * summary, posts it on EventBus, opens SelfDiagnosisReportActivity and finishes. On failure it
 * shows a dialog that either retries the same upload or finishes. setScanResult must be called
 * before the view is created, because with no result set no upload starts and neither callback
 * arrives.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

import de.greenrobot.event.EventBus;

public class UploadReportFragment extends BaseFragment<IUploadReportContract.IPresenter> implements IUploadReportContract.IView {

    private ImageView ivUploading;
    private ScanResult scanResult;
    private String report;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnostic_upload_report, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_report_upload);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivUploading = view.findViewById(R.id.ivUploading);
        // Glide is bound to this fragment, so the GIF load follows the fragment's lifecycle.
        Glide.with(this).asGif().load(R.drawable.diagnostic_update).into(ivUploading);
        // The upload starts here, once each time the view is created.
        reportUpload();
    }

    /**
     * Does nothing when no scan result is set. Otherwise the whole result is serialized again on
     * every call, so a retry sends the same JSON and overwrites report.
     */
    private void reportUpload() {
        if (scanResult != null) {
            report = GsonUtils.toJsonStr(scanResult);
            //将扫描报告上传至服务器
            this.getIPresenter().reportUpload(ClySDK.getInstance().getUser(), scanResult.getDuration() + "", report);
        }
    }

    @Override
    public void showRetryDialog() {
        // The positive button retries the upload with the same scan result; the negative button
        // closes the screen without uploading.
        DialogUtils.showPromptDialog(getContext(), getString(R.string.btbox_report_upload_failed), getString(R.string.no), getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        reportUpload();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void gotoSelfDiagnosisReport(String reportNum) {
        // This is reached only after an upload, and an upload needs a non-null scanResult, so its
        // counts can be read here.
        SelfDiagnosis selfDiagnosis = new SelfDiagnosis();
        selfDiagnosis.setUuid(reportNum);
        selfDiagnosis.setErrorCount(scanResult.getErrorSystemCount());
        selfDiagnosis.setBrand(scanResult.getVehicleName());
        selfDiagnosis.setSystemCount(scanResult.getTotalSystemCount());
        // The summary goes both to any EventBus subscribers and, through navigate, to the report
        // activity.
        EventBus.getDefault().post(selfDiagnosis);
        SelfDiagnosisReportActivity.navigate(getContext(),selfDiagnosis,SelfDiagnosisReportActivity.INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD);
        finish();
    }

    @Override
    public IUploadReportContract.IPresenter providerPresenter() {
        return new UploadReportPresenter(OkttpModel.getInstance());
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }
}
