package com.jallalor.mds.sdk.bluetooth;

import android.app.Activity;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 蓝牙连接VCI的过程回调
 */
public interface IBluetoothConnectView extends IBaseView {

    Activity getActivity();

    void showSearchingVciDevice();

    void showFoundDevices();

    void showConnectting();

    void connectSuccess();

    void connectFailed();

    void showUpdateVci();

    void showDisconnectDialog();

    void closeDisconnectDialog();

    void showBluetoothPermissionDialog();
}
