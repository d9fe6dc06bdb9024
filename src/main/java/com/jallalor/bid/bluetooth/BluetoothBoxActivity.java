/*
 * Drives a Bluetooth diagnostic box on one screen, from connecting to showing scan results.
 * onCreate starts a VCI update check, injects the views, and registers this activity as the view
 * of the shared BluetoothConnect instance. It then creates a ScanPrepareDataPresenter, whose
 * prepareDataFinish callback builds the bound box and starts connecting. BluetoothConnect reports
 * found devices to showFoundDevices, which picks the bound box and connects to it through
 * mConnectHandler with its pairing password. connectSuccess creates the ActivateVehiclePresenter
 * and starts a scan, whose callbacks feed the progress bar, the progress text and the system list.
 */
package com.jallalor.bid.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;
import com.jallalor.mds.sdk.scan.presenter.IScanPrepareDataCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanPrepareDataPresenter;
import com.jallalor.mds.sdk.splash.view.ISplashView;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * description :
 * （绑定）蓝牙盒子页面
 */
@ContentView(R.layout.activity_bluetooth_box)
public class BluetoothBoxActivity extends AppCompatActivity implements IBluetoothConnectView,
        IActivateVehicleCallback, IScanPrepareDataCallback, ISplashView {

    @ViewInject(R.id.scan_go_on_bt)
    private Button mScanGoOnBt;
    @ViewInject(R.id.scan_pause_bt)
    private Button mScanPauseBt;
    @ViewInject(R.id.scan_progress_Pg)
    private ProgressBar mScanProgressBar;
    @ViewInject(R.id.scan_progress_Tv)
    private TextView mScanProgressTv;

    /**
     * Null until connectSuccess calls startScan, so every button branch checks it first; each
     * successful connection replaces it with a new presenter.
     */
    private ActivateVehiclePresenter mActivateVehiclePresenter;

    /**
     * Built in startConnectBluetoothBox and read by showFoundDevices and mConnectHandler, so it
     * must exist before either runs.
     */
    private VciDevice mBandBluetoothBox;
    private BluetoothConnect mBluetoothConnect;
    /**
     * The found device chosen by showFoundDevices; mConnectHandler later passes it to
     * connectDevice.
     */
    private BluetoothDevice mSelectBluetoothDevice;

    private ScanSystemAdapter mScanSystemAdapter;
    /**
     * Rows for the system list, rebuilt by formatResultData from each non-empty scan result.
     */
    private List<ScanSystemInfo> mScanSystemList = new ArrayList<>();
    /**
     * Last computed percentage, from 0 to 100; it is kept between scanProgress calls so the text
     * can still show it when a call brings no total.
     */
    private int mScanProgress;
    private SharedFileUtils mSharedFileUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VinUtils.init(this);

        // Shows a blocking progress dialog from onStart until onFinish, and logs each progress
        // step's file name and status.
        VinUtils.checkUpdate(new OnVciUpdateListener() {
            @Override
            public void onStart() {
                CustomProgress.show(BluetoothBoxActivity.this, getString(R.string.btbox_checking_access_update), false, false, null);
            }

            @Override
            public void onProgress(Progress progress) {
                JbtOkHttpLogger.w("##onProgress:" + progress.fileName + "->" + progress.status);
            }

            @Override
            public void onError(Progress progress, Throwable e) {
            }

            @Override
            public void onFinish() {
                CustomProgress.dismissDialog();
            }
        });
        // Inflates the @ContentView layout and fills the @ViewInject fields and the @Event click
        // binding; initView's findViewById needs this layout to exist first.
        x.view().inject(this);
        initView();

        // Registering this activity as the connect view sends connection events to the
        // IBluetoothConnectView methods below.
        mBluetoothConnect = BluetoothConnect.getInstance();
        mBluetoothConnect.setConnectView(this);
        mSharedFileUtils = SharedFileUtils.getInstance(this, "bid_shared_file");
        // The presenter reports back through prepareDataFinish, which starts the connection.
        new ScanPrepareDataPresenter(getActivity(), mSharedFileUtils, this, false, "HJG");
    }

    private void initView() {
        RecyclerView scanSystemRv = (RecyclerView) findViewById(R.id.scan_system_Rv);
        scanSystemRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mScanSystemList, which formatResultData rebuilds on each
        // result.
        mScanSystemAdapter = new ScanSystemAdapter(this, mScanSystemList, R.layout.list_scan_system);
        scanSystemRv.setAdapter(mScanSystemAdapter);
    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.scan_go_on_bt, R.id.scan_pause_bt, R.id.scan_stop_into_system_bt, R.id.scan_stop_go_out_bt})
    private void onClick(View view) {
        // A button acts only when ClickState.clickState returns 1; any other value makes the click
        // do nothing.
        switch (ClickState.clickState(view.getRootView(), 1000)) {
            case 1:
                switch (view.getId()) {
                    case R.id.scan_go_on_bt:
                        // Resume swaps the buttons so only pause is visible, then resumes the scan
                        // if a presenter has been created.
                        mScanGoOnBt.setVisibility(View.GONE);
                        mScanPauseBt.setVisibility(View.VISIBLE);
                        if (mActivateVehiclePresenter != null) {
                            mActivateVehiclePresenter.setScanOnResume();
                        }
                        break;
                    case R.id.scan_pause_bt:
                        mScanGoOnBt.setVisibility(View.VISIBLE);
                        mScanPauseBt.setVisibility(View.GONE);
                        if (mActivateVehiclePresenter != null) {
                            // Pauses only when not already paused, so a repeated tap does not
                            // pause twice.
                            if (!mActivateVehiclePresenter.isScanOnPause()) {
                                mActivateVehiclePresenter.setScanOnPause();
                            }
                        }
                        break;
                    // Both stop buttons only pause a running scan, and they leave the pause and
                    // resume buttons as they were.
                    case R.id.scan_stop_into_system_bt:
                        if (mActivateVehiclePresenter != null) {
                            if (!mActivateVehiclePresenter.isScanOnPause()) {
                                mActivateVehiclePresenter.setScanOnPause();
                            } else {
                                mActivateVehiclePresenter.isScanOnPause();
                            }
                        }
                        break;
                    case R.id.scan_stop_go_out_bt:
                        if (mActivateVehiclePresenter != null) {
                            if (!mActivateVehiclePresenter.isScanOnPause()) {
                                mActivateVehiclePresenter.setScanOnPause();
                            } else {
                                mActivateVehiclePresenter.isScanOnPause();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void startScan() {
        // This activity serves as both the context and the IActivateVehicleCallback, so scan
        // events come back to scanProgress, scanFinish and the other callbacks below.
        mActivateVehiclePresenter = new ActivateVehiclePresenter(this,
                this,
                "IMS_XCHEB_BID",
                JBTApplication.getInstance().getFeedbackService().getDiagLogManager(),
                JBTApplication.getInstance().getBluetoothService());
        //传入车辆VIN码，开始扫描
        mActivateVehiclePresenter.scanChooseCarBrandFunctionData("LFM00000000000000");
    }

    private void startConnectBluetoothBox() {
        // Its address and serial are what showFoundDevices matches against, and mConnectHandler
        // uses its pairing password.
        mBandBluetoothBox = new VciDevice();
        mBandBluetoothBox.setVcisn("590000000152");
        mBandBluetoothBox.setBluetoothadd("590000000152");
        mBandBluetoothBox.setPairingpwd("9951");
        mBandBluetoothBox.setIsauto(1);
        mBandBluetoothBox.setIsdefault(1);
        mBandBluetoothBox.setMasterstatus(1);

        // The box is handed to BluetoothConnect before startConnect, and the handler hands it over
        // again just before connectDevice.
        mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
        mBluetoothConnect.startConnect();
    }

    @Override
    public void getAppPathResult(boolean isAppPathOK) {

    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void showConnectting() {
        CustomProgress.show(BluetoothBoxActivity.this, "正在连接中...", false, false, null);
    }

    @Override
    public void connectSuccess() {
        CustomProgress.dismissDialog();
        ToastUtils.show(BluetoothBoxActivity.this, "与盒子连接成功，您可以检测您的爱车了！", Toast.LENGTH_SHORT);
        // The connection is marked before startScan, so the scan presenter is created only after
        // the box is connected.
        mBluetoothConnect.setConnected(true);
        //开始扫描
        startScan();
    }

    @Override
    public void connectFailed() {
        CustomProgress.dismissDialog();
        ToastUtils.show(BluetoothBoxActivity.this, "与盒子连接失败，请确认您的设备是否连接好！", Toast.LENGTH_SHORT);
    }

    /**
     * Message code posted by showFoundDevices and matched in mConnectHandler.
     */
    private final int DO_CONNECT_REQUEST_CODE = 0x001;

    @Override
    public void showSearchingVciDevice() {
        CustomProgress.show(BluetoothBoxActivity.this, "", false, false, null);
    }

    @Override
    public void showFoundDevices() {
        // Picks the first found device whose address equals the bound address after conversion, or
        // whose name equals the bound serial. For example, with three found devices where only the
        // second matches by name, the loop stops at the second.
        List<BluetoothDevice> foundDevices = mBluetoothConnect.getFoundDevices();
        boolean isConnect = false;
        for (int i = 0; i < foundDevices.size(); i++) {
            BluetoothDevice device = foundDevices.get(i);
            // The converted address depends only on the bound box, so it is the same on every
            // iteration.
            String deviceAddress = BluetoothUtils.changeAddrStringToBluetoothAddr(mBandBluetoothBox.getBluetoothadd());
            if (device.getAddress().equals(deviceAddress) || mBandBluetoothBox.getVcisn().equals(device.getName())) {
                isConnect = true;
                mSelectBluetoothDevice = device;
                break;
            }
        }

        if (isConnect) {
            showConnectting();
            // The connect call runs 100 ms later on mConnectHandler, after the connecting dialog
            // is shown, rather than inside this callback.
            mConnectHandler.sendEmptyMessageDelayed(DO_CONNECT_REQUEST_CODE, 100);
        } else {
            // With no match, the searching dialog is closed and a toast says the bound device was
            // not found.
            CustomProgress.dismissDialog();
            ToastUtils.show(BluetoothBoxActivity.this, "未检测到您所绑定的设备，请确认您的设备是否连接好！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showUpdateVci() {
        ToastUtils.show(BluetoothBoxActivity.this, "showUpdateVci！", Toast.LENGTH_SHORT);
    }

    @Override
    public void showDisconnectDialog() {
        ToastUtils.show(BluetoothBoxActivity.this, "showDisconnectDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void closeDisconnectDialog() {
        ToastUtils.show(BluetoothBoxActivity.this, "closeDisconnectDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void showBluetoothPermissionDialog() {
        ToastUtils.show(BluetoothBoxActivity.this, "showBluetoothPermissionDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void prepareDataFinish(boolean isSuccess) {
        // Runs whether or not preparation succeeded; this is the step that starts the Bluetooth
        // connection.
        startConnectBluetoothBox();
    }

    /**
     * progress is the count done and progressMax the total; with a total of 0 or less the bar and
     * list keep their last values and only the text is refreshed.
     */
    @Override
    public void scanProgress(String tips, ScanResult scanResult, int progress, int progressMax) {
        if (progressMax > 0) {
            // Integer percentage: 3 of 12 gives 300 / 12 = 25, and 1 of 3 gives 33 because
            // division truncates. 13 of 12 gives 108, which the next line caps at 100.
            mScanProgress = (progress * 100) / progressMax;
            if (mScanProgress > 100) mScanProgress = 100;
            Log.e("TAG", "扫描进度：" + mScanProgress + "%");
            mScanProgressBar.setProgress(mScanProgress);
            // The list is refreshed only on calls that bring a positive total.
            showScanDtcData(scanResult);
        }
        // Shows mScanProgress from the last call with a positive total, or 0 if there has been
        // none yet.
        mScanProgressTv.setText(tips + ", 扫描总进度：" + mScanProgress + "%");
    }

    private boolean formatResultData(ScanResult scanResult) {
        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
        // Returning true means there is nothing to show, so the caller keeps the previous rows.
        if (activateInfoList == null || activateInfoList.size() == 0) {
            return true;
        }
        // Rebuilt from scratch each time, one row per ActivateInfo in the order received.
        mScanSystemList.clear();
        for (ActivateInfo activateInfo : activateInfoList) {
            ScanSystemInfo scanSystemInfo = new ScanSystemInfo();
            scanSystemInfo.setSystemName(activateInfo.getCaption());
            // A system is marked faulty when it has at least one DTC entry; otherwise, including
            // when the DTC list is null, it is marked normal.
            if (activateInfo.getDtcInfoList() != null && activateInfo.getDtcInfoList().size() > 0) {
                scanSystemInfo.setEventState(getString(com.jallalor.ui.R.string.str_scan_system_for_fault));
            } else {
                scanSystemInfo.setEventState(getString(com.jallalor.ui.R.string.str_scan_system_for_normal));
            }
            scanSystemInfo.setSystemPath(activateInfo.getFunctionPath());
            mScanSystemList.add(scanSystemInfo);
        }
        return false;
    }

    private void showScanDtcData(ScanResult scanResult) {
        if (formatResultData(scanResult)) return;
        // The adapter contents are replaced, not appended to, and then the whole list is redrawn.
        mScanSystemAdapter.clearData();
        mScanSystemAdapter.addData(mScanSystemList);
        mScanSystemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int action) {
        ToastUtils.show(BluetoothBoxActivity.this, "showScanDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void scanErrorMessage(String msg) {
        ToastUtils.show(BluetoothBoxActivity.this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        // The final result refreshes the list even when the last progress call brought no positive
        // total.
        showScanDtcData(scanResult);
    }

    @Override
    public void bluetoothDisconnectCallback(String action, ScanResult scanResult, boolean canResume) {
        ToastUtils.show(BluetoothBoxActivity.this, action, Toast.LENGTH_LONG);

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Created in a field initializer, so it is bound to the Looper of the thread that builds the
     * activity and handles its messages there.
     */
    private Handler mConnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DO_CONNECT_REQUEST_CODE) {
                // Connects to the device picked by showFoundDevices with the box's pairing
                // password, so mSelectBluetoothDevice must already be set.
                mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
                //连接蓝牙
                mBluetoothConnect.connectDevice(mSelectBluetoothDevice, mBandBluetoothBox.getPairingpwd());
            }
        }
    };

    @Override
    public void chooseCarBrand(String country) {
        // Reaching brand selection is handled only with a toast saying the scan could not be
        // matched.
        ToastUtils.show(BluetoothBoxActivity.this, "无法匹配扫描，请确认所选车型是否正确！", Toast.LENGTH_SHORT);
    }

    @Override
    public void chooseCarModel(String country, List<ModelCaptionInfo> list) {

    }

    @Override
    public void scanOnPause() {
        // Closes any progress dialog once the scan reports that it has paused.
        CustomProgress.dismissDialog();
    }
}
