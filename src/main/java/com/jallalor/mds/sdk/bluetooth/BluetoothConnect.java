/*
 * Keeps one process-wide Bluetooth connection state: the devices found in the current scan, the
 * open socket, the target VCI device, and flags for scanning, auto-connect, bonding, enable and
 * updating. connectDevice(VciDevice) records the target and asks BluetoothService to scan.
 * discoveryOver then schedules the service's delayed auto-connect or shows the found list, and
 * connectDevice(device, pin) either starts bonding or opens an RFCOMM socket. Results go to the
 * single IBluetoothConnectView, and while auto-connect is on, failure, update and permission
 * prompts are withheld. setBluetoothService and setConnectView must be called before the scanning
 * and reporting methods.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.httpbean.VciDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：蓝牙连接辅助类
 */
public class BluetoothConnect {


    private static final String TAG = BluetoothConnect.class.getSimpleName();

    private BluetoothService mBluetoothService;//蓝牙连接后台服务

    /**
     * getFoundDevices returns this same list, so holders see later adds and clears.
     */
    private ArrayList<BluetoothDevice> mFoundDevices = new ArrayList<>();//存放搜索到的蓝牙对象

    /**
     * Set by connectDevice(BluetoothDevice) or setBluetoothSocket and closed by disconnect, which
     * keeps the reference.
     */
    private BluetoothSocket mBluetoothSocket;//当前连接的蓝牙

    /**
     * volatile so a thread skipping the lock in getInstance sees a fully built instance.
     */
    private static volatile BluetoothConnect mInstance = null;

    /**
     * Only one view is held; setConnectView replaces it, and connectFailed, startConnect,
     * showUpdateVci, setBluetoothPermission and the manual branch of discoveryOver call it without
     * a null check.
     */
    private IBluetoothConnectView mConnectView;

    private ILoadVciConfigView mLoadVciConfigView;//加载VCI信息回调(异步执行，子线程)

    private AnalysePresenter mAnalysePresenter;//发送命令回调(异步执行，子线程)

    private VciDevice mConnectVciDevice;//当前连接的VCI设备

    private BluetoothDevice mConnectBluetoothDevice;//当前蓝牙


    private boolean isDiscovering = false;// 是否正在扫描附近蓝牙

    private boolean isConnected = false;// 蓝牙是否连接上

    /**
     * True means connectFailed, showUpdateVci and setBluetoothPermission stay silent and
     * discoveryOver schedules a reconnect instead of showing the list; startConnect sets it false,
     * connectDevice(VciDevice) sets it true.
     */
    private boolean isAutoConnect = true;// 是否自动重连/自动连接

    /**
     * Set true when connectDevice(device, pin) starts bonding an unbonded device.
     */
    private boolean isBandAction = false;// 是否做绑定的操作

    /**
     * startConnect shows the searching view only while this is true; setBluetoothPermission clears
     * it in manual mode.
     */
    private boolean isEnable = true;

    private String mBandPin;//绑定蓝牙的默认pin

    //专用于升级流程
    private boolean isUpdating = false;

    //是否找到默认的蓝牙设备
    private boolean isFoundDefaultDevice = false;

    /**
     * The instance is checked again inside the lock, so only one instance is ever created.
     */
    public static BluetoothConnect getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothConnect.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothConnect();
                }
            }
        }
        return mInstance;
    }

    public void setBluetoothService(BluetoothService mBluetoothService) {
        this.mBluetoothService = mBluetoothService;
    }

    public BluetoothService getBluetoothService() {
        return mBluetoothService;
    }

    public ILoadVciConfigView getLoadVciConfigView() {
        return mLoadVciConfigView;
    }

    public void setLoadVciConfigView(ILoadVciConfigView loadVciConfigView) {
        this.mLoadVciConfigView = loadVciConfigView;
    }

    public AnalysePresenter getAnalysePresenter() {
        return mAnalysePresenter;
    }

    public void setAnalysePresenter(AnalysePresenter analysePresenter) {
        this.mAnalysePresenter = analysePresenter;
    }

    public void setConnectVciDevice(VciDevice bluetoothDevice) {
        this.mConnectVciDevice = bluetoothDevice;
    }

    public VciDevice getConnectVciDevice() {
        return mConnectVciDevice;
    }

    public synchronized boolean isAutoConnect() {
        return isAutoConnect;
    }

    public synchronized void setAutoConnect(boolean isAutoConnect) {
        this.isAutoConnect = isAutoConnect;
    }

    public synchronized boolean isConnected() {
        return isConnected;
    }

    /**
     * Writes the same flag as setConnected.
     */
    public synchronized void setBluetoothConnectStatus(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public synchronized void setConnected(boolean connected) {
        isConnected = connected;
    }

    public synchronized boolean isDiscovering() {
        return isDiscovering;
    }

    public synchronized void setDiscovering(boolean isDiscovering) {
        this.isDiscovering = isDiscovering;
    }

    /**
     * Only cancels the service's delayed auto-connect; isDiscovering is left as it is.
     */
    public void cancelDiscovering() {
        this.mBluetoothService.clearAutoConnectDelayed();
    }

    public boolean isBandAction() {
        return isBandAction;
    }

    public void setBandAction(boolean isBandAction) {
        this.isBandAction = isBandAction;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getBandPin() {
        return mBandPin;
    }

    public void setBandPin(String mBandPin) {
        this.mBandPin = mBandPin;
    }

    /**
     * 清空搜索到的所有蓝牙
     */
    public void clearFoundDevices() {
        mFoundDevices.clear();
    }

    /**
     * 添加一个本次周期搜索到的蓝牙
     *
     * @param bluetoothDevice 目标蓝牙
     */
    public void addFoundDevices(BluetoothDevice bluetoothDevice) {
        mFoundDevices.add(bluetoothDevice);
    }

    /**
     * 获取搜索到的所有蓝牙
     *
     * @return
     */
    public List<BluetoothDevice> getFoundDevices() {
        return mFoundDevices;
    }

    /**
     * 是否找到了默认蓝牙
     *
     * @return
     */
    public boolean isFoundDefaultDevice() {
        return isFoundDefaultDevice;
    }

    public void setFoundDefaultDevice(boolean foundDefaultDevice) {
        isFoundDefaultDevice = foundDefaultDevice;
    }

    /**
     * 蓝牙扫描完成，再次(自动扫描)连接服务端
     */
    public synchronized void discoveryOver() {
        Log.i(TAG, "discoveryOver");
        setDiscovering(false);

        // The scan flag is cleared first; then auto mode hands over to the service's delayed
        // connect, while manual mode shows the found devices.
        if (this.isAutoConnect()) {
            Log.i(TAG, "BBB");
            this.mBluetoothService.setAutoConnectDelayed();
        } else {
            Log.i(TAG, "CCC");
            this.mConnectView.showFoundDevices();
        }
    }

    /**
     * 检查扫描到的蓝牙地址是否是我们想要连接的
     *
     * @param connectVciDevice 连接的设备
     * @return
     */
    private BluetoothDevice checkBluetoothDeviceWhetherConnectVciDevice(VciDevice connectVciDevice) {
        // Returns the first found device whose getAddress() equals the target's address after
        // conversion by BluetoothUtils, or null when there is no target or no match.
        if (null == connectVciDevice) return null;
        String connectAddr = BluetoothUtils.changeAddrStringToBluetoothAddr(connectVciDevice.getBluetoothadd());
        for (int i = 0; i < mFoundDevices.size(); i++) {

            BluetoothDevice bluetoothDevice = mFoundDevices.get(i);
            if (bluetoothDevice.getAddress().equals(connectAddr)) {
                return bluetoothDevice;
            }
        }
        return null;
    }

    /**
     * 设置蓝牙连接回调
     *
     * @param view
     */
    public void setConnectView(IBluetoothConnectView view) {
        // view must be non-null, since its class name is logged.
        Log.e(TAG, "setBluetoothContenct : " + view.getClass().getSimpleName());
        mConnectView = view;
    }

    /**
     * 连接设备
     *
     * @param device 蓝牙对象
     * @param pin    pin码
     */
    public synchronized void connectDevice(BluetoothDevice device, String pin) {

        this.mBandPin = pin;
        // An unbonded device only starts bonding here and no socket is opened; a device in any
        // other bond state connects at once.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {//没绑定()

            this.setBandAction(true);
            BluetoothUtils.createBond(device.getClass(), device);

        } else {

            this.connectDevice(device);
        }
    }

    /**
     * 连接设备(没绑定的蓝牙连接时会自动绑定)
     *
     * @param device
     */
    public synchronized void connectDevice(BluetoothDevice device) {

        try {
            // connect() blocks until it succeeds or throws, and this monitor is held meanwhile, so
            // other synchronized calls on this object wait; any exception goes to connectFailed,
            // and success is not reported from here.
            mBluetoothSocket = device.createRfcommSocketToServiceRecord(BluetoothUtils.MY_UUID);
            mBluetoothSocket.connect();
        } catch (Exception ex) {
            ex.printStackTrace();
            connectFailed();
        }
    }

    /**
     * 连接VCI设备
     *
     * @param vciDevice 目标VCI
     */
    public synchronized void connectDevice(VciDevice vciDevice) {

        if (null == vciDevice) return;
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        // If the target VCI equals the current one, auto-connect is turned on and no new scan
        // starts.
        if (vciDevice.equals(bluetoothConnect.getConnectVciDevice())){
            bluetoothConnect.setAutoConnect(true);
            return;
        }

        bluetoothConnect.setConnectVciDevice(vciDevice);

        bluetoothConnect.setAutoConnect(true);
        // Starts a scan through the stored service, so setBluetoothService must have been called.
        bluetoothConnect.getBluetoothService().startDiscoveryBluetoothDevice();
    }


    /**
     * 蓝牙连接成功
     */
    public void connectSuccess() {
        // Reports success and then closes the disconnect dialog, in that order.
        if (mConnectView != null) {
            mConnectView.connectSuccess();
            mConnectView.closeDisconnectDialog();
        }
    }

    /**
     * 连接失败
     */
    public void connectFailed() {
        // Only in manual mode does the view hear of the failure.
        if (!isAutoConnect()) mConnectView.connectFailed();
    }

    /**
     * 蓝牙断开连接
     */
    public void showDisconnectDialog() {

        if (mConnectView != null) {
            Log.e(TAG, "showDisconnectDialog : " + mConnectView.getClass().getSimpleName());
            mConnectView.showDisconnectDialog();
        }
    }

    /**
     * 断开连接(终止蓝牙使用时调用)
     */
    public void disconnect() {

        // Closes the socket but leaves mBluetoothSocket and isConnected unchanged; a close error
        // is only printed.
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public BluetoothSocket getBluetoothSocket() {
        return mBluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket mBluetoothSocket) {
        this.mBluetoothSocket = mBluetoothSocket;
    }

    /**
     * 手动点击开始
     */
    public void startConnect() {

        // 不用自动连接
        setAutoConnect(false);

        // 搜索蓝牙设备
        if (mBluetoothService != null && !isDiscovering()) {
            // With a service and no scan running, any pending auto-connect is cancelled before a
            // new scan; otherwise no scan starts and isEnable is forced true.
            mBluetoothService.clearAutoConnectDelayed();
            mBluetoothService.startDiscoveryBluetoothDevice();

        } else {

            setEnable(true);
        }

        // 显示正在搜索蓝牙
        if (isEnable) {
            // Example: after setBluetoothPermission cleared isEnable, a call that starts a scan
            // shows nothing, while a call with a scan already running sets isEnable true and shows
            // the searching view.
            mConnectView.showSearchingVciDevice();
        }
    }

    /**
     * 获取当前连接后的地址码
     *
     * @return
     */
    public String getConnectedAddress() {

        // Gives the target VCI's stored address string as is, not converted, whether or not a
        // socket is connected; null without a target.
        if (mConnectVciDevice != null) {

            return mConnectVciDevice.getBluetoothadd();
        }
        return null;
    }

    public synchronized boolean isUpdating() {
        return isUpdating;
    }

    public synchronized void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    /**
     * 显示升级界面
     */
    public void showUpdateVci() {
        // Update screen only in manual mode.
        if (!isAutoConnect()) {
            mConnectView.showUpdateVci();
        }
    }

    /**
     * 蓝牙权限没开启
     */
    public void setBluetoothPermission() {
        // In manual mode, disables the searching view before showing the permission dialog.
        if (!isAutoConnect()) {
            setEnable(false);
            mConnectView.showBluetoothPermissionDialog();
        }

    }

    public void stop() {

        // Stops the service first, then closes the socket.
        if (mBluetoothService != null) mBluetoothService.stop();

        // 断开蓝牙
        disconnect();
    }
}
