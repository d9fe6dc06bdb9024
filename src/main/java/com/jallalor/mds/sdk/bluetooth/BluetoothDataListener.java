/*
 * Callback receiving an int code with the slice data[offset, offset + len); three code constants
 * are declared alongside.
 */
package com.jallalor.mds.sdk.bluetooth;

public interface BluetoothDataListener {

    public static final int BASE = 0;
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_FAILURE = 2;


    public void bluetoothData(int code, byte[] data, int offset, int len);
}
