/*
 * A VciDevice that accepts a scanned Bluetooth device when its address equals the stored address
 * after BluetoothUtils conversion, or else when its name equals the stored serial.
 */
package com.jallalor.bid.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;

public class BluetoothBoxDevice extends VciDevice {

    /**
     * A null device, or one that matches neither, is logged and rejected; the name is compared
     * only when the addresses differ.
     */
    @Override
    public boolean isTargetDevice(BluetoothDevice device) {
        if (device != null) {
            String deviceAddress = BluetoothUtils.changeAddrStringToBluetoothAddr(getBluetoothadd());

            if (device.getAddress() != null && device.getAddress().equals(deviceAddress)) {
                Log.i("TAG", "isTargetDevice:" + device + " true");
                return true;
            } else if (getVcisn() != null && getVcisn().equals(device.getName())) {
                Log.i("TAG", "isTargetDeviceName:" + device + " true");
                return true;
            }
        }
        Log.i("TAG", "isTargetDeviceName:" + device + " false");
        return false;
    }

}
