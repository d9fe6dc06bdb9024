/*
 * Describes one bound VCI from the server's list and decides whether a scanned Bluetooth device is
 * that VCI. The three int fields are stored as given, and nothing here reads them.
 */
package com.jallalor.mds.sdk.httpbean;

import android.bluetooth.BluetoothDevice;

import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;

/**
 * 用户绑定的VCI（服务器返回的 vcilist 中的一项）：序列号、蓝牙地址、配对密码和状态
 */
public class VciDevice {

    private String vcisn;
    private String bluetoothadd;
    private String pairingpwd;
    private int isauto;
    private int isdefault;
    private int masterstatus;

    /**
     * 扫描到的蓝牙设备是否就是这台VCI：地址相同，或设备名为序列号
     */
    public boolean isTargetDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        // The stored address is converted first, then compared with device.getAddress(). When the
        // conversion yields null, the address test is skipped and only the name can still match.
        String address = BluetoothUtils.changeAddrStringToBluetoothAddr(bluetoothadd);
        if (address != null && address.equals(device.getAddress())) {
            return true;
        }
        // This is the name fallback, which needs an exact match with the serial. A null serial, or
        // a name that differs in any character, gives false.
        return vcisn != null && vcisn.equals(device.getName());
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    public String getBluetoothadd() {
        return bluetoothadd;
    }

    public void setBluetoothadd(String bluetoothadd) {
        this.bluetoothadd = bluetoothadd;
    }

    public String getPairingpwd() {
        return pairingpwd;
    }

    public void setPairingpwd(String pairingpwd) {
        this.pairingpwd = pairingpwd;
    }

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getMasterstatus() {
        return masterstatus;
    }

    public void setMasterstatus(int masterstatus) {
        this.masterstatus = masterstatus;
    }
}
