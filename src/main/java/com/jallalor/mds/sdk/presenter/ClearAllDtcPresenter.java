/*
 * Clears all diagnostic trouble codes through ScanActionEcuPresenter, pointing it at a ClearAllDtc
 * folder under the diagnosis path together with a system byte vector, then folds the outcome into
 * IClearAllDtcPresenterCallback. The class serves as both the ECU callback and the analysis view
 * for that presenter. Success forwards the result data, while failure, error and Bluetooth
 * disconnect all become clearAllDtcFailure. The view methods do nothing, so dialogs, progress and
 * data-stream updates from the ECU run are dropped here.
 */
package com.jallalor.mds.sdk.presenter;

import android.app.Activity;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanActionEcuPresenter;

import java.io.File;
import java.util.Vector;

/**
 * 清除故障码
 */

public class ClearAllDtcPresenter implements IExecuteEcuCallback, IAnalyseView {

    private final Activity mActivity;
    private final ScanActionEcuPresenter mScanActionEcuPresenter;
    private IClearAllDtcPresenterCallback mCallback;

    public ClearAllDtcPresenter(Activity activity, DiagManager diagManager, BluetoothService bluetoothService, IClearAllDtcPresenterCallback iClearAllDtcPresenterCallback) {
        this.mActivity = activity;
        this.mCallback = iClearAllDtcPresenterCallback;
        // This instance is passed as the presenter's view here and again as its callback in
        // activateEcu.
        mScanActionEcuPresenter = new ScanActionEcuPresenter(activity, this, diagManager, bluetoothService);
    }

    public void clearAllDtc(String diagPath, Vector<Byte> vector) {
        // With a separator of "/", a diagPath of "/diag" becomes "/diag/ClearAllDtc/".
        String path = diagPath + File.separator + "ClearAllDtc" + File.separator;
        mScanActionEcuPresenter.setSystemByteVector(vector);
        mScanActionEcuPresenter.activateEcu(path, this);
    }

    @Override
    public void executeEcuSuccess(int type, Object object) {
        // The result object is cast to UIShowData; any other type throws ClassCastException.
        mCallback.clearAllDtcSuccess((UIShowData) object);
    }

    @Override
    public void executeEcuFailure(int type) {
        mCallback.clearAllDtcFailure();
    }

    @Override
    public void executeEcuError(int type, String errorInfo) {
        // The error text is dropped; the caller only learns that clearing failed.
        mCallback.clearAllDtcFailure();
    }

    @Override
    public void executeEcuProgress(int task, String progressText, int current, int max) {

    }

    @Override
    public void executeBluetoothDisConnected() {
        mCallback.clearAllDtcFailure();
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        // Returns null, so anything reading shared file settings through this view gets null.
        return null;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void getUiShowDataText(UIShowData uiShowData) {

    }

    @Override
    public void showDialogMsg(UIShowData uiShowData, int finishAfterOK) {

    }

    @Override
    public void closeDialogMsg(Message msg) {

    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }

    @Override
    public void callFunction(UIShowData uiShowData) {

    }

    @Override
    public void showDataStreamData(UIShowData uiShowData) {

    }

    @Override
    public void chooseCarBrand() {

    }

    @Override
    public void callBeginReadDs(UIShowData uiShowData) {

    }

    @Override
    public void callEndReadDs(UIShowData uiShowData) {

    }

    @Override
    public void updateUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void notiyQuitResult(int state) {

    }

    @Override
    public void showListMsg(UIShowData uiMsg) {

    }

    @Override
    public void showMeasuredupdate(UIShowData uiShowData) {

    }

    @Override
    public void updateControlState(UIShowData uiShowData) {

    }

    @Override
    public void loginAgain() {

    }
}
