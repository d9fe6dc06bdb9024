/*
 * Connects to the diagnostic box and scans the vehicle for the detection screen. startScan keeps
 * the activity weakly and registers this object as the view of the shared BluetoothConnect. It
 * then describes the box from the serial and pairing code and starts connecting. When devices are
 * found, the first one the box accepts as its target is connected on an io thread; otherwise a new
 * connection attempt starts. After connectSuccess, an ActivateVehiclePresenter scans, and its
 * callbacks forward text, percentages and the final result to the view. stopScan pauses any scan
 * and stops the connection.
 */
package com.jallalor.bid.bluetooth.detection;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.BluetoothBoxDevice;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DetectionPresenter extends AbsPresenter<IDetectionContract.IView, IModel> implements IDetectionContract.IPresenter, IBluetoothConnectView, IActivateVehicleCallback {


    public DetectionPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * Weak, so the presenter does not keep the activity alive. getActivity returns null before
     * startScan or once the activity is collected.
     */
    private WeakReference<Activity> mActivityWef;

    @Override
    public Activity getActivity() {
        if (mActivityWef != null) {
            return mActivityWef.get();
        }
        return null;
    }

    private BluetoothConnect mBluetoothConnect;
    private VciDevice mBandBluetoothBox;
    private String mScanVin;

    //启动链接和检测
    @Override
    public void startScan(Activity activity, String vciSn, String pairingPwd, String vin) {
        mActivityWef = new WeakReference<>(activity);

        mBluetoothConnect = BluetoothConnect.getInstance();
        mBluetoothConnect.setConnectView(this);
        mScanVin = vin;

        mBandBluetoothBox = new BluetoothBoxDevice();
        mBandBluetoothBox.setVcisn(vciSn);
        // The serial is also used as the Bluetooth address of the box.
        mBandBluetoothBox.setBluetoothadd(vciSn);
        mBandBluetoothBox.setPairingpwd(pairingPwd);
        mBandBluetoothBox.setIsauto(1);
        mBandBluetoothBox.setIsdefault(1);
        mBandBluetoothBox.setMasterstatus(1);

        // The target device is set before startConnect, so the connection knows which box to look
        // for.
        mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);

        mBluetoothConnect.startConnect();

    }

    @Override
    public void connectSuccess() {
        getIView().showMessage(getContext().getString(R.string.connect_success));
        // The connection is marked as established before the scan starts, since scanning talks to
        // the box.
        mBluetoothConnect.setConnected(true);
        scan();
    }

    @Override
    public void showConnectting() {
        getIView().showMessage(getContext().getString(R.string.connnecting));
    }

    @Override
    public void connectFailed() {
        getIView().showMessage(getContext().getString(R.string.connect_failed));
    }

    @Override
    public void showSearchingVciDevice() {
        getIView().showMessage(getContext().getString(R.string.find_device));
    }

    @Override
    public void showFoundDevices() {
        List<BluetoothDevice> deviceList = mBluetoothConnect.getFoundDevices();
        boolean isFoundDevice = false;
        BluetoothDevice device = null;
        // The search stops at the first device the box accepts. If none matches, or the list is
        // empty, isFoundDevice stays false and device is not used.
        for (int i = 0; i < deviceList.size(); i++) {
            device = deviceList.get(i);

            if (mBandBluetoothBox.isTargetDevice(device)) {
                isFoundDevice = true;
                break;
            }
        }
        if (isFoundDevice == true) {
            showConnectting();
            // The pairing call runs on an io thread. The target is set again right before
            // connectDevice, and errors are dropped by the empty onError.
            Observable.just(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<BluetoothDevice>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BluetoothDevice bluetoothDevice) {
                            mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
                            mBluetoothConnect.connectDevice(bluetoothDevice, mBandBluetoothBox.getPairingpwd());
                        }
                    });
        } else {
            // No match, so connecting is restarted, which searches again, and the user is told the
            // device is not connected.
            mBluetoothConnect.startConnect();
            getIView().showMessage(getContext().getString(R.string.device_unconnected));
        }
    }

    @Override
    public void showDisconnectDialog() {
        getIView().showMessage(getContext().getString(R.string.bluetooth_disconnected));
    }

    @Override
    public void closeDisconnectDialog() {

    }

    @Override
    public void showUpdateVci() {

    }

    @Override
    public void showBluetoothPermissionDialog() {
        getIView().showMessage(getContext().getString(R.string.device_unconnected));
    }

    private ActivateVehiclePresenter mActivateVehiclePresenter;

    private void scan() {

        // A new ActivateVehiclePresenter is made for each successful connection, with this object
        // as its callback for progress, errors and the result.
        mActivateVehiclePresenter = new ActivateVehiclePresenter(getActivity(), this, "IMS_XCHEB_BID", JBTApplication.getInstance().getFeedbackService().getDiagLogManager(), JBTApplication.getInstance().getBluetoothService());

        // A VIN given to startScan selects the brand-specific scan; otherwise the vehicle is
        // scanned without one.
        if (this.mScanVin != null) {
            mActivateVehiclePresenter.scanChooseCarBrandFunctionData(mScanVin);
        } else {
            mActivateVehiclePresenter.scanVehicleFunctionData();
        }
    }

    @Override
    public void stopScan() {
        // Both fields stay null until startScan and connectSuccess run, so this may be called
        // before either one.
        if (mActivateVehiclePresenter != null) {
            mActivateVehiclePresenter.setScanOnPause();
        }
        if (mBluetoothConnect != null) {
            mBluetoothConnect.stop();
        }
    }


    @Override
    public void scanOnPause() {

    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int action) {

    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void scanProgress(String tips, ScanResult scanResult, int progress, int progressMax) {
        getIView().showMessage(tips);
        int percent;
        // A zero or negative maximum skips the division, and only the tip is shown.
        if (progressMax > 0) {
            // Integer percentage; for example, progress 7 of 20 gives 700 / 20 = 35. Progress 25
            // of 20 gives 125, which the next check caps at 100.
            percent = progress * 100 / progressMax;
            if (percent > 100) {
                percent = 100;
            }
            Log.e("TAG", "扫描进度：" + percent + "%");
            getIView().showProgress(percent);
            // The scan's maximum progress is reported as the total number of systems.
            getIView().showTotalSystemCount(progressMax);
        }
    }

    @Override
    public void scanErrorMessage(String msg) {
        getIView().showMessage(msg);
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        getIView().gotoUpdateReport(scanResult);
    }

    @Override
    public void bluetoothDisconnectCallback(String action, ScanResult scanResult, boolean canResume) {
        getIView().showMessage(action);
    }

    @Override
    public void chooseCarBrand(String country) {
        // Progress is reset to 0 and an error tip is shown; no brand choice is offered.
        getIView().showProgress(0);
        getIView().showMessage(getContext().getString(R.string.tip_btbox_check_error));
    }

    @Override
    public void chooseCarModel(String country, List<ModelCaptionInfo> list) {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }
}
