package com.jallalor.mds.sdk.bluetooth;

public class BluetoothUtils {
}
