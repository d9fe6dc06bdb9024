/*
 * Bluetooth helpers for reaching a VCI over the serial-port profile. They turn stored addresses
 * into colon form, call hidden BluetoothDevice pairing and connection methods through reflection,
 * and open an RFCOMM socket on the SPP UUID. Failures are logged and returned as false or null,
 * never thrown.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙工具：SPP串口UUID，地址格式转换，以及系统未公开的配对方法（反射调用）。
 */
public class BluetoothUtils {

    private static final String TAG = "BluetoothUtils";

    /**
     * 串口（SPP）服务
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * VCI中保存的地址（12位十六进制，如 "590000000152"）转成蓝牙地址格式 "59:00:00:00:01:52"；
     * 已带冒号的地址只转成大写；null 返回 null
     */
    public static String changeAddrStringToBluetoothAddr(String addr) {
        if (addr == null) {
            return null;
        }
        String s = addr.trim().toUpperCase();
        // A colon means the string is already in address form. It is returned only trimmed and
        // upper-cased, and its length is not checked.
        if (s.contains(":")) {
            return s;
        }
        // Hyphens are dropped, then pairs are joined: "59-00-00-00-01-52" gives
        // "59:00:00:00:01:52". An odd length leaves one last character, so "ABC" gives "AB:C".
        s = s.replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(s, i, Math.min(i + 2, s.length()));
        }
        return sb.toString();
    }

    /**
     * Looks the method up on cls by name and parameter types but calls it on device. A Boolean
     * result is passed back; any other result, including null from a void method, counts as
     * success. Any exception is logged and gives false.
     */
    private static boolean invoke(Class<?> cls, BluetoothDevice device, String name, Class<?>[] types, Object... args) {
        try {
            Method method = cls.getMethod(name, types);
            Object result = method.invoke(device, args);
            return !(result instanceof Boolean) || (Boolean) result;
        } catch (Exception e) {
            Log.w(TAG, name + " failed: " + e);
            return false;
        }
    }

    public static boolean createBond(Class<?> cls, BluetoothDevice device) {
        return invoke(cls, device, "createBond", new Class<?>[0]);
    }

    /**
     * A null pin returns false without any call. Otherwise the pin's bytes, in the platform
     * default charset, are passed as the single byte[] argument.
     */
    public static boolean setPin(Class<?> cls, BluetoothDevice device, String pin) {
        if (pin == null) {
            return false;
        }
        return invoke(cls, device, "setPin", new Class<?>[]{byte[].class}, (Object) pin.getBytes());
    }

    public static boolean setPairingConfirmation(Class<?> cls, BluetoothDevice device) {
        return invoke(cls, device, "setPairingConfirmation", new Class<?>[]{boolean.class}, true);
    }

    public static boolean canclePairingUserInput(Class<?> cls, BluetoothDevice device) {
        return invoke(cls, device, "cancelPairingUserInput", new Class<?>[0]);
    }

    /**
     * 已配对设备中当前处于连接状态的一个（系统未公开的 isConnected），没有时为 null
     */
    public static BluetoothDevice getBluetoothConnectDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> bonded;
        try {
            bonded = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return null;
        }
        if (bonded == null) {
            return null;
        }
        // Returns the first bonded device, in the set's order, whose isConnected returns true. A
        // device whose call throws is skipped; a missing adapter, SecurityException or null set
        // gives null.
        for (BluetoothDevice device : bonded) {
            try {
                Method isConnected = BluetoothDevice.class.getMethod("isConnected");
                Object connected = isConnected.invoke(device);
                if (connected instanceof Boolean && (Boolean) connected) {
                    return device;
                }
            } catch (Exception e) {
                // 没有该方法的系统视为未连接
            }
        }
        return null;
    }

    /**
     * 为已连接的设备建立串口socket并连接；失败时为 null
     */
    public static BluetoothSocket getConnectBluetoothSocket(BluetoothDevice device) {
        // connect() blocks until it succeeds or fails, so call this off the main thread. Any
        // failure is logged and gives null.
        if (device == null) {
            return null;
        }
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(MY_UUID);
            socket.connect();
            return socket;
        } catch (Exception e) {
            Log.w(TAG, "getConnectBluetoothSocket failed: " + e);
            return null;
        }
    }
}
