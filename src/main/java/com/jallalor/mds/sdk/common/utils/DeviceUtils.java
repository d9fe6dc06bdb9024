/*
 * Reads a device serial number from Android system properties through reflection and looks up the
 * Bluetooth MAC address. getDeviceSnCode first tries two standard serial properties via
 * getSnFromReflex. When that yields null or empty, it falls back to a custom property read by
 * getSerialNumber. Reflection failures are printed and turned into null rather than thrown, so
 * callers may receive null.
 */
package com.jallalor.mds.sdk.common.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceUtils {

    private static final String KEY_SN_A10 = "ro.boot.serialno";
    private static final String KEY_SN_A40 = "ro.serialno";

    public static String getDeviceSnCode() {
        // getSnFromReflex is evaluated twice, once for the test and once for the result, so both
        // properties are read twice per call.
        return TextUtils.isEmpty(getSnFromReflex()) ? getSerialNumber() : getSnFromReflex();
    }

    private static String getSnFromReflex() {
        String[] SN_KEYS = new String[]{KEY_SN_A10, KEY_SN_A40};
        String sn_a10 = getAndroidOsSystemProperties(SN_KEYS[0]);
        String sn_a40 = getAndroidOsSystemProperties(SN_KEYS[1]);

        // If only one property is non-empty, that one wins. If both are non-empty, ro.serialno is
        // returned whether or not they match. If neither is, the result is null or empty, which
        // sends getDeviceSnCode to its fallback.
        if (sn_a10 != null && sn_a10.length() > 0 && (sn_a40 == null || sn_a40.length() <= 0)) {
            return sn_a10;
        }

        if (sn_a40 != null && sn_a40.length() > 0 && (sn_a10 == null || sn_a10.length() <= 0)) {
            return sn_a40;
        }

        if (sn_a10 != null && sn_a10.length() > 0 && sn_a40 != null && sn_a40.length() > 0 && sn_a10.equals(sn_a40)) {
            return sn_a40;
        }
        if (sn_a10 != null && sn_a10.length() > 0 && sn_a40 != null && sn_a40.length() > 0) {
            return sn_a40;
        }

        return sn_a10 != null ? sn_a10 : sn_a40;
    }

    private static String getAndroidOsSystemProperties(String key) {
        String ret;
        try {
            ret = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A null property value is mapped to empty, so only a reflection failure produces null
        // here.
        if (ret != null) {
            return ret;
        } else {
            return "";
        }
    }

    private static String getSerialNumber() {
        String serialNumber = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) get.invoke(c, "ro.serialnocustom");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 获取蓝牙mac地址
     */
    @SuppressLint("HardwareIds")
    public static String getBtAddressViaReflection(Context context) {
        String bluetoothMacAddress = "02:00:00:00:00:00";
        if (isBluetoothSupported()) {
            bluetoothMacAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
        }
        // When the adapter is absent or reports the placeholder address, this retries through the
        // secure setting, and the method then returns whatever that setting holds.
        if (bluetoothMacAddress.equals("02:00:00:00:00:00")) {
            bluetoothMacAddress = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
        }
        return bluetoothMacAddress;
    }
}
