/*
 * Shows the Bluetooth box diagnosis web page and downloads the diagnosis files that the page asks
 * for. The page calls back through AppClientImp. OneKeyDetection asks the presenter for diagnosis
 * info, which comes back through showDownloadInfo. That method sums the file sizes, asks before
 * downloading when not on Wi-Fi, and then downloads the list one file at a time: each FINISH in
 * onProgress adds that file's size to the running total and starts the next index. When the list
 * runs out, or was empty, the presenter's findScanVin runs and its result opens DetectionFragment
 * through gotoDetection; a SelfDiagnosis event posted on EventBus reloads the page.
 */
package com.jallalor.bid.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.CompleteInfoActivity;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisRecordActivity;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.NetWorkManager;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 蓝牙盒子诊断界面
 */

public class BluetoothDiagnosisFragment extends BaseFragment<IBluetoothDiagnosticContract.IPresenter> implements IBluetoothDiagnosticContract.IView, ProgressListener {

    /**
     * Format template that initWebView fills with five values in this order: user name, vehicle
     * name, vehicle number, VIN and plate number.
     */
    public final static String URL = "http://diag-portal.example:9005/bluetooth/home?userName=%s&vehicle=%s&vehicleId=%s&vinNum=%s&plateNum=%s";

    private WebView mWebView;

    /**
     * The download dialog is built lazily by startDownLoad(String, DiagnosisDownLoadInfo) and
     * reused for every file in the list. It is set back to null on cancel or after the last file,
     * so the next download inflates a fresh view.
     */
    private Dialog mDownloadDialog;
    private DownloadTask mDownloadTask;
    private List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo> mDownLoadInfoList;

    /**
     * Views inside the download dialog. They are only assigned when the dialog is built, so
     * onProgress depends on startDownLoad having run first.
     */
    private TextView tvName;
    private TextView tvSize;
    private ProgressBar progressBar;
    private TextView tvSpeed;
    private Button btDownload;
    private Button btCancel;
    /**
     * Last status reported to onProgress. The dialog's main button reads it to choose between
     * start, pause, resume and restart.
     */
    private int progressStatus = Progress.NONE;
    /**
     * Index into mDownLoadInfoList of the file now downloading. startDownLoad() resets it to 0 and
     * startDownLoadNext() advances it.
     */
    private int mCurrentDownLoadPosition = 0;

    private String mVehicleName = null;
    /**
     * Total bytes of all listed files, and bytes of files already finished. For example, with
     * files of 40 and 60 bytes, the first done and 30 bytes of the second received, the bar shows
     * 40 + 30 = 70 of 100, or 70 percent.
     */
    private long mTotalSize = 0;
    private long mDownLoadedSize = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vci_binding, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onEventMainThread only fires while
        // this view exists.
        EventBus.getDefault().register(this);
        initWebView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread whenever a SelfDiagnosis is posted; reloading lets
     * the page pick up the new state.
     */
    public void onEventMainThread(SelfDiagnosis info) {
        System.out.println("###onEventMainThread SelfDiagnosis");
        if (mWebView != null)
            mWebView.reload();
    }

    private void initWebView(View view) {
        mWebView = (WebView) view.findViewById(R.id.webView);

        String userId = SharedFileUtils.getInstance(activity).getUserName();

        VehicleListBean vehicleBean = SharedFileUtils.getVehicleMessage();

        String vehicleName = null;
        String vehicleBeanId = null;
        String plateNum = null;
        String vinNum = null;
        // With no stored vehicle, the vehicle fields stay null and reach the URL as empty strings.
        if (vehicleBean != null) {
            vehicleName = vehicleBean.getVehicleName();
            vehicleBeanId = vehicleBean.getVehicleNum();
            plateNum = vehicleBean.getPlateNum();
        }

        String url = String.format(URL, safeValue(userId), safeValue(vehicleName), safeValue(vehicleBeanId), safeValue(vinNum), safeValue(plateNum));

        Log.e("TAG", "VciBinding url:" + url);
        // Page scripts reach AppClientImp under the name AppClient.
        mWebView.addJavascriptInterface(new AppClientImp(), "AppClient");

        DateNow.setWebStyle(mWebView, url, getContext());

    }

    /**
     * Replaces null with an empty string; without this, String.format would write the text null
     * into the URL.
     */
    public String safeValue(String str) {
        return str == null ? "" : str;
    }

    @Override
    public IBluetoothDiagnosticContract.IPresenter providerPresenter() {
        return new BluetoothDiagnosticPresenter(OkttpModel.getInstance());
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps through the page's history. The fragment's default back handling runs
        // only when there is no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void showDownloadInfo(String mVehicleName, List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo> downLoadInfoList) {
        // Stores the name and list for the per-file download methods and resets both byte
        // counters, so a repeat call counts its totals from zero.
        this.mDownLoadInfoList = downLoadInfoList;
        this.mVehicleName = mVehicleName;
        mTotalSize = 0;
        mDownLoadedSize = 0;
        if (downLoadInfoList != null && downLoadInfoList.size() > 0) {
            //非wifi网络更新，提示用户
            for (GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo : downLoadInfoList) {
                mTotalSize += downLoadInfo.getFileSize();
            }
            // When not on Wi-Fi, only the positive button starts the download; the negative button
            // just closes the prompt and nothing is started.
            if (!NetWorkManager.isWifiByType(getContext())) {
                DialogUtils.showPromptDialog(getContext(), String.format(getString(R.string.btbox_download_no_wifi), FileUtils.displayFileSize(mTotalSize)),
                        getString(com.jallalor.ui.R.string.cancel), getString(R.string.download), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        startDownLoad();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
            } else {
                startDownLoad();
            }
        } else {
            // A null or empty list means there is nothing to download, so the scan VIN lookup runs
            // at once.
            getIPresenter().findScanVin();
        }
    }


    @Override
    public void onProgress(Progress progress) {
        // The status is stored before the views are updated, so the next button click acts on the
        // latest state.
        progressStatus = progress.status;
        switch (progress.status) {
            case Progress.LOADING:
                //更新进度
                tvSpeed.setText(FileUtils.displayFileSize(progress.speed) + "/S");
                tvSize.setText(String.format("%s/%s", FileUtils.displayFileSize(mDownLoadedSize + progress.currentSize), FileUtils.displayFileSize(mTotalSize)));
                // Overall percentage across the whole list, not just this file: bytes of finished
                // files plus this file's bytes, divided by the list total.
                progressBar.setProgress((int) ((mDownLoadedSize + progress.currentSize) * 100.0f / mTotalSize));
                btDownload.setText(R.string.pause);
                break;
            case Progress.PAUSE:
                tvSpeed.setText(R.string.paused);
                btDownload.setText(R.string.btbox_continue);
                break;
            case Progress.ERROR:
                btDownload.setEnabled(true);
                tvSpeed.setText(R.string.btbox_error);
                btDownload.setText(R.string.btbox_retry);
                break;
            case Progress.FINISH:
                btDownload.setEnabled(false);
                btCancel.setEnabled(true);
                btDownload.setText(R.string.btbox_done);
                // The finished file's full size is added before moving on, so the next file's
                // progress is counted on top of it.
                mDownLoadedSize += progress.totalSize;
                //没有下一个文件时结束下载并查找scan_vin
                if (!startDownLoadNext()) {
                    tvSpeed.setText(R.string.btbox_download_done);
                    // Dropping the dialog reference means a later download builds a new dialog.
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }
                    getIPresenter().findScanVin();
                }
                break;
            case Progress.WAITING:
                tvSpeed.setText(R.string.connecting);
                btDownload.setText(R.string.pause);
                btDownload.setEnabled(true);
                btCancel.setEnabled(true);
                tvName.setText(getString(R.string.btbox_downloading) + progress.fileName);
                break;
            // The main button is disabled while unzipping, so no pause or resume can be sent.
            case Progress.UNZIPPING:
                tvSpeed.setText(R.string.btbox_unziping);
                btDownload.setEnabled(false);
                btDownload.setText(R.string.paused);
                break;
        }
    }

    @Override
    public void gotoDetection(String scanVin, String sn, String checkCode) {
        // Hands the VIN read from Menu.xml, plus the box serial and check code, to the detection
        // screen and pushes it.
        DetectionFragment detectionFragment = new DetectionFragment();
        detectionFragment.setScanVin(scanVin);
        detectionFragment.setVciSn(sn);
        detectionFragment.setVciCode(checkCode);
        pushView(detectionFragment, null);
    }

    /**
     * Always starts from the first file of the stored list.
     */
    public void startDownLoad() {
        mCurrentDownLoadPosition = 0;
        startDownLoad(mVehicleName, mCurrentDownLoadPosition);
    }

    /**
     * Returns false once the index passes the end of the list; onProgress treats that as the end
     * of the whole download.
     */
    public boolean startDownLoadNext() {
        mCurrentDownLoadPosition++;
        return startDownLoad(mVehicleName, mCurrentDownLoadPosition);
    }

    public boolean startDownLoad(String name, int position) {
        // A null list or a position at or past its size starts nothing and returns false.
        if (mDownLoadInfoList != null && mDownLoadInfoList.size() > position) {
            startDownLoad(name, mDownLoadInfoList.get(position));
            return true;
        } else {
            return false;
        }
    }

    public void startDownLoad(String vehicleName, final GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo) {
        // Only the first file builds the dialog and its listeners; later files reuse both and just
        // update the task.
        if (mDownloadDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_download, null, false);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvSize = (TextView) view.findViewById(R.id.tvSize);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
            btDownload = (Button) view.findViewById(R.id.btPostive);
            btCancel = (Button) view.findViewById(R.id.btNegative);
            btDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NONE means no task has been started yet, so a new one is requested; every
                    // other state acts on the current task.
                    if (progressStatus == Progress.NONE) {
                        mDownloadTask = getIPresenter().startDownLoad(downLoadInfo, BluetoothDiagnosisFragment.this);
                    } else if (progressStatus == Progress.LOADING || progressStatus == Progress.WAITING) {
                        mDownloadTask.pause();
                    } else if (progressStatus == Progress.PAUSE) {
                        mDownloadTask.start();
                    } else if (progressStatus == Progress.ERROR) {
                        mDownloadTask.restart();
                    }
                }
            });
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel drops the current task and closes the dialog. The list index and byte
                    // counters are left as they are.
                    if (mDownloadTask != null) {
                        mDownloadTask.remove(true);
                        mDownloadTask = null;
                    }
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }
                }
            });
            tvName.setText(vehicleName);
            // Not cancelable, so back or an outside tap cannot close it; it closes only through
            // the cancel button or after the last file.
            mDownloadDialog = new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setView(view).create();
        }
        mDownloadDialog.show();
        // Every call asks the presenter for a new task for this file and keeps it, so the buttons
        // can pause, resume or remove it.
        mDownloadTask = getIPresenter().startDownLoad(downLoadInfo, this);
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    /**
     * Methods the page calls as AppClient. WebView calls them off the main thread, so UI work must
     * be posted to the main thread.
     */
    class AppClientImp {

        @JavascriptInterface
        public void OneKeyDetection() {
            // Starts the chain that ends in showDownloadInfo, using the current ClySDK user as the
            // tester number.
            getIPresenter().imsBluetoothGetDiagnosisInfo(ClySDK.getInstance().getUser());
        }

        @JavascriptInterface
        public void BackToAppClient() {
            // Checked first because the fragment may be detached when the page calls.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
        }

        @JavascriptInterface
        public void ToDetectionRecord() {
            Intent intent = new Intent();
            // With no frame serial stored, the user goes to CompleteInfoActivity; otherwise the
            // records screen opens.
            if (TextUtils.isEmpty(SharedFileUtils.getInstance(getActivity()).getFrameSn())) {
                intent.setClass(getActivity(), CompleteInfoActivity.class);
            } else {
                intent.setClass(getActivity(), SelfDiagnosisRecordActivity.class);
            }
            startActivity(intent);
        }

    }

}
