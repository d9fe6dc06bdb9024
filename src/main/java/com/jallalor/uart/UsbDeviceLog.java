package com.jallalor.uart;

import android.util.Log;

/**
 * USB 串口日志
 */
public class UsbDeviceLog {
    private static final String TAG = "UsbDevice";

    public static void i(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}
