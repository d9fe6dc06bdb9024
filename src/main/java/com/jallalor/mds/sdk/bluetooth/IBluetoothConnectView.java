package com.jallalor.mds.sdk.bluetooth;

public interface IBluetoothConnectView {
}
