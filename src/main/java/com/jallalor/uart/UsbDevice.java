package com.jallalor.uart;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

/**
 * USB 串口（OTG）连接诊断盒：找到带批量输入/输出端点的接口，打开后用一条线程读数据，
 * 读到的数据交给 {@link IUsbEventListener#receiverData(byte[], int)}。
 * CDC-ACM 设备在打开时设为 115200 8N1。
 */
public class UsbDevice {
    private static final String ACTION_USB_PERMISSION = "com.jallalor.uart.USB_PERMISSION";
    private static final int BAUD_RATE = 115200;
    private static final int TIMEOUT_MS = 1000;

    private static volatile UsbDevice instance;

    private final Context context;
    private final UsbManager usbManager;
    private android.hardware.usb.UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointIn;
    private UsbEndpoint endpointOut;
    private volatile boolean opened = false;
    private volatile boolean otgData = false;
    /**
     * 手机端总是 USB 主机，诊断盒不作为外设接入
     */
    private final boolean peripheral = false;
    private IUsbEventListener usbEventListener;
    private Thread readThread;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                android.hardware.usb.UsbDevice detached = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (opened && (detached == null || device == null || detached.getDeviceId() == device.getDeviceId())) {
                    UsbDeviceLog.i("USB设备已断开");
                    close();
                    if (usbEventListener != null) {
                        usbEventListener.showUsbDisconnectDialog();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDeviceLog.i("插入USB设备");
                if (usbEventListener != null) {
                    usbEventListener.showOtgAttachedDialog();
                }
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    checkAndConnectUsbUartDevice();
                }
            }
        }
    };

    private UsbDevice(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        this.context.registerReceiver(usbReceiver, filter);
    }

    public static UsbDevice getInstance(Context context) {
        if (instance == null) {
            synchronized (UsbDevice.class) {
                if (instance == null) {
                    instance = new UsbDevice(context);
                }
            }
        }
        return instance;
    }

    public void setUsbEventListener(IUsbEventListener listener) {
        this.usbEventListener = listener;
    }

    public boolean isUsbOpened() {
        return opened;
    }

    public boolean isPeripheral() {
        return peripheral;
    }

    /**
     * 当前诊断数据是否走 OTG 串口
     */
    public boolean isOtgData() {
        return otgData;
    }

    public void setOtgData(boolean otgData) {
        this.otgData = otgData;
    }

    /**
     * 未打开时查找并打开 USB 串口设备；没有权限时先申请（授权后自动打开）
     */
    public synchronized void checkAndConnectUsbUartDevice() {
        if (opened || usbManager == null) {
            return;
        }
        HashMap<String, android.hardware.usb.UsbDevice> devices = usbManager.getDeviceList();
        if (devices == null) {
            return;
        }
        for (android.hardware.usb.UsbDevice candidate : devices.values()) {
            if (findEndpoints(candidate) == null) {
                continue;
            }
            if (!usbManager.hasPermission(candidate)) {
                UsbDeviceLog.i("申请USB权限:" + candidate.getDeviceName());
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                usbManager.requestPermission(candidate, pi);
                return;
            }
            open(candidate);
            return;
        }
    }

    /**
     * 返回带批量输入、输出端点的接口，没有时为 null
     */
    private UsbInterface findEndpoints(android.hardware.usb.UsbDevice candidate) {
        for (int i = 0; i < candidate.getInterfaceCount(); i++) {
            UsbInterface intf = candidate.getInterface(i);
            UsbEndpoint in = null, out = null;
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint ep = intf.getEndpoint(j);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = ep;
                } else {
                    out = ep;
                }
            }
            if (in != null && out != null) {
                endpointIn = in;
                endpointOut = out;
                return intf;
            }
        }
        return null;
    }

    private void open(android.hardware.usb.UsbDevice candidate) {
        UsbInterface intf = findEndpoints(candidate);
        UsbDeviceConnection conn = usbManager.openDevice(candidate);
        if (intf == null || conn == null) {
            UsbDeviceLog.i("USB设备打开失败");
            return;
        }
        if (!conn.claimInterface(intf, true)) {
            conn.close();
            UsbDeviceLog.i("USB接口占用失败");
            return;
        }
        if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA
                || intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
            // SET_LINE_CODING: 115200, 1 停止位, 无校验, 8 数据位
            byte[] lineCoding = {(byte) (BAUD_RATE & 0xFF), (byte) ((BAUD_RATE >> 8) & 0xFF),
                    (byte) ((BAUD_RATE >> 16) & 0xFF), (byte) ((BAUD_RATE >> 24) & 0xFF), 0, 0, 8};
            conn.controlTransfer(0x21, 0x20, 0, 0, lineCoding, lineCoding.length, TIMEOUT_MS);
            // SET_CONTROL_LINE_STATE: DTR | RTS
            conn.controlTransfer(0x21, 0x22, 0x03, 0, null, 0, TIMEOUT_MS);
        }
        device = candidate;
        connection = conn;
        usbInterface = intf;
        opened = true;
        UsbDeviceLog.i("USB设备已打开:" + candidate.getDeviceName());
        startReading();
    }

    private void startReading() {
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[Math.max(64, endpointIn.getMaxPacketSize())];
                while (opened) {
                    UsbDeviceConnection conn = connection;
                    if (conn == null) {
                        break;
                    }
                    int len = conn.bulkTransfer(endpointIn, buffer, buffer.length, 200);
                    if (len > 0 && usbEventListener != null) {
                        byte[] data = new byte[len];
                        System.arraycopy(buffer, 0, data, 0, len);
                        usbEventListener.receiverData(data, len);
                    }
                }
            }
        }, "UsbUartRead");
        readThread.start();
    }

    /**
     * 发送数据
     *
     * @return 实际写出的字节数，未打开或失败时为 -1
     */
    public synchronized int sendMessage(byte[] msg, int msgLen) {
        if (!opened || connection == null || msg == null) {
            return -1;
        }
        int len = Math.min(msgLen, msg.length);
        UsbDeviceLog.i("USB发送:" + Utils.bytesToHexString(msg, 0, len));
        return connection.bulkTransfer(endpointOut, msg, len, TIMEOUT_MS);
    }

    /**
     * 关闭串口
     */
    public synchronized void close() {
        opened = false;
        otgData = false;
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
        }
        connection = null;
        usbInterface = null;
        device = null;
        readThread = null;
    }

    void onDisconnectDialogClosed() {
        if (usbEventListener != null) {
            usbEventListener.closeUsbDisconnectDialog();
        }
    }
}
