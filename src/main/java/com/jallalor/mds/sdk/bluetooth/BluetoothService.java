/*
 * Keeps a link to a VCI adapter over Bluetooth or USB and moves diagnostic byte frames between
 * callers and that link. A broadcast receiver handles discovery, pairing, bond, adapter-state and
 * ACL events. It updates the shared BluetoothConnect singleton and posts messages to an internal
 * Handler, which runs the sequence connect, then VCI update, then data transfer. Incoming bytes
 * from BluetoothDataTransfer (bluetoothData) or the USB listener (receiverData) go into one
 * BluetoothDataPool. send empties that pool before writing, and recv polls it until enough bytes
 * arrive or the timeout passes. A send should therefore come before its matching recv, since send
 * also sets the write-bin flag that recv uses for progress reports.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.ecu.UpdateVci;
import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.mds.sdk.utils.WriteBinProgressByteUtils;
import com.jallalor.uart.IUsbEventListener;
import com.jallalor.uart.UsbDevice;
import com.jallalor.uart.UsbDisconnectDialog;

public class BluetoothService extends Service implements BluetoothDataListener, IUsbEventListener {

    private static final String TAG = "BluetoothConnect";

    /**
     * Milliseconds between setAutoConnectDelayed and the MSG_AUTO_CONNECT message that restarts
     * discovery.
     */
    private static final long AUTO_CONNECT_DELAYED = 5000;
    /**
     * Discovery is cancelled by MSG_DISCOVERY_TIME_OUT this many milliseconds after it starts,
     * unless the ACTION_DISCOVERY_FINISHED branch removes that message first.
     */
    private static final long DISCOVERY_TIME_OUT_TIME = 10000;

    private BluetoothDataTransfer mBluetoothDataTransfer;
    private BluetoothDataPool mDataBuffer;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothConnect mBluetoothConnect;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Set by send when the first byte is 0xB1; while true, recv passes each frame it returns to
     * callbackWriteBinProgress.
     */
    private boolean mIsSendWritBin = false;
    /**
     * When false, setAutoConnectDelayed schedules nothing, so a lost link is not searched for
     * again automatically.
     */
    private boolean autoConnectEnable = true;
    /**
     * Held from updateVci until the UPDATE_VCI_OVER case clears it.
     */
    private UpdateVci vciUpdater;

    /**
     * Receives write-bin progress values in Message.obj; while null, progress is dropped.
     */
    private Handler mWriteBinFileProgressHandler;

    private static final int MSG_DISCOVERY_FINISHED = 0;//发现过程完成
    private static final int MSG_DISCOVERY_TIME_OUT = 1;//发现过程超时
    private static final int MSG_AUTO_CONNECT = 2;//自动连接
    private static final int MSG_FOUNDE_DEFAULT_DEVICE = 3;//发现默认的设备
    private static final int MSG_CONNECT_SUCCESS = 4;//连接设备成功
    private static final int UPDATE_VCI_START = 90;//开始VCI升级
    private static final int UPDATE_VCI_OVER = 91;//VCI升级结束
    private String buildFlavors;//品牌名称
    /**
     * Tracks registration so startDiscoveryBluetoothDevice can re-register after stop, and so
     * unRegisterReceiver never unregisters twice, which Android rejects with an
     * IllegalArgumentException.
     */
    private boolean registeredReceiver = false;

    /**
     * Returned from onBind so that bound clients can call the public methods of this service
     * instance directly.
     */
    public class BluetoothBinder extends Binder {

        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds the service, which is the
     * main thread. The chain is: MSG_CONNECT_SUCCESS, then UPDATE_VCI_START 150 ms later, then
     * updateVci. UPDATE_VCI_OVER is handled here but not posted by this class; updateVci hands
     * this handler to UpdateVci.
     */
    private Handler mBluetoothHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DISCOVERY_FINISHED:
                    Log.i(TAG, "MSG_DISCOVERY_FINISHED");
                    mBluetoothConnect.discoveryOver();
                    break;
                case MSG_DISCOVERY_TIME_OUT:
                    Log.i(TAG, "MSG_DISCOVERY_TIME_OUT");
                    // Only stops the scan. The adapter then broadcasts ACTION_DISCOVERY_FINISHED,
                    // and the receiver does the flag bookkeeping there.
                    cancelDiscovery();
                    break;
                case MSG_AUTO_CONNECT:
                    Log.i(TAG, "MSG_AUTO_CONNECT");
                    startDiscoveryBluetoothDevice();
                    break;
                case MSG_FOUNDE_DEFAULT_DEVICE:
                    Log.i(TAG, "MSG_FOUNDE_DEFAULT_DEVICE");
                    // The connection attempt already began in the ACTION_FOUND branch, so finding
                    // the default device only ends the discovering state here.
                    mBluetoothConnect.setDiscovering(false);
                    break;
                case MSG_CONNECT_SUCCESS:
                    Log.i(TAG, "MSG_CONNECT_SUCCESS");
                    //连接成功后延时开始VCI升级检测（升级独占socket，数据传输在升级结束后开始）
                    mBluetoothHandler.sendEmptyMessageDelayed(UPDATE_VCI_START, 150);
                    break;
                case UPDATE_VCI_START:
                    Log.i(TAG, "UPDATE_VCI_START");
                    updateVci();
                    break;
                case UPDATE_VCI_OVER:
                    Log.i(TAG, "UPDATE_VCI_OVER");
                    // Connection success is reported only after the VCI update finishes, so
                    // callers never see "connected" while the update still holds the socket.
                    // The connected flag can be set before a socket exists, so data transfer
                    // starts only when there is a socket.
                    if (mBluetoothConnect.getBluetoothSocket() != null) {
                        startTransferData(mBluetoothConnect.getBluetoothSocket());
                    }
                    mBluetoothConnect.connectSuccess();
                    mBluetoothConnect.setUpdating(false);
                    vciUpdater = null;
                    break;
            }
        }
    };

    /**
     * All connection state changes driven by the system pass through here. Device-level actions
     * carry EXTRA_DEVICE; adapter-level ones such as ACTION_DISCOVERY_FINISHED and
     * ACTION_STATE_CHANGED leave device null, and their branches do not touch it.
     */
    private BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                Log.i(TAG, "ACTION_FOUND device:" + device.getName() + "->" + device.getAddress() + " " +
                        mBluetoothConnect.getConnectVciDevice());
                //处理蓝牙搜索到的设备
                mBluetoothConnect.addFoundDevices(device);
                // Discovery is cancelled before connecting because an ongoing scan competes with a
                // connection attempt. The target's pairing password is passed along for the bond
                // step.
                if (mBluetoothConnect.getConnectVciDevice() != null && mBluetoothConnect.getConnectVciDevice().isTargetDevice(device)) {
                    Log.i(TAG, "FoundDefaultDevice:" + device.getName() + "->" + device.toString());
                    mBluetoothConnect.setFoundDefaultDevice(true);
                    cancelDiscovery();
                    mBluetoothConnect.connectDevice(device,mBluetoothConnect.getConnectVciDevice().getPairingpwd());
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.i(TAG, "ACTION_DISCOVERY_FINISHED");
                // Ignored while a bond is in progress or when this service is not tracking a scan.
                // A scan that found the default device posts MSG_FOUNDE_DEFAULT_DEVICE; otherwise
                // MSG_DISCOVERY_FINISHED lets BluetoothConnect report the found list.
                if (!mBluetoothConnect.isBandAction() && mBluetoothConnect.isDiscovering()) {
                    mBluetoothConnect.setDiscovering(false);
                    mBluetoothHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                    if (mBluetoothConnect.isFoundDefaultDevice()) {
                        mBluetoothConnect.setFoundDefaultDevice(false);
                        mBluetoothHandler.sendEmptyMessage(MSG_FOUNDE_DEFAULT_DEVICE);
                    } else {
                        mBluetoothHandler.sendEmptyMessage(MSG_DISCOVERY_FINISHED);
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                // The receiver runs at priority 1000, so it sees this ordered broadcast first.
                // abortBroadcast keeps lower-priority receivers, such as the system pairing
                // prompt, from handling it, and the PIN comes from BluetoothConnect.
                BluetoothUtils.setPairingConfirmation(device.getClass(), device);
                abortBroadcast();
                BluetoothUtils.setPin(device.getClass(), device, mBluetoothConnect.getBandPin());
                Log.i(TAG, "ACTION_PAIRING_REQUEST");
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                int bandState = device.getBondState();
                Log.i(TAG, "ACTION_BOND_STATE_CHANGED bandState:" + bandState);
                // Only bonds started by this code count. A completed bond moves on to connecting;
                // a bond that falls back to BOND_NONE reports failure and ends the search the same
                // way a scan with no target does.
                if (bandState == BluetoothDevice.BOND_BONDED) {
                    if (mBluetoothConnect.isBandAction()) {
                        mBluetoothConnect.setBandAction(false);
                        mBluetoothConnect.connectDevice(device);
                        BluetoothUtils.canclePairingUserInput(device.getClass(), device);
                    }
                } else if (bandState == BluetoothDevice.BOND_NONE) {
                    if (mBluetoothConnect.isBandAction()) {
                        mBluetoothConnect.setBandAction(false);
                        mBluetoothConnect.connectFailed();
                        BluetoothUtils.canclePairingUserInput(device.getClass(), device);
                        mBluetoothHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                        mBluetoothConnect.setFoundDefaultDevice(false);
                        mBluetoothHandler.sendEmptyMessage(MSG_DISCOVERY_FINISHED);
                    }
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                // After enable() in startDiscoveryBluetoothDevice, the STATE_ON broadcast is what
                // resumes the search once the adapter is actually on.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Log.i(TAG, "ACTION_STATE_CHANGED STATE_ON state:" + state);
                if (state == BluetoothAdapter.STATE_ON) {
                    // 开始搜索
                    Log.i(TAG, "ACTION_STATE_CHANGED STATE_ON");
                    startDiscoveryBluetoothDevice();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    Log.i(TAG, "ACTION_STATE_CHANGED STATE_TURNING_OFF");
                    clearAutoConnectDelayed();
                    bluetootDisconnected();
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Log.i(TAG, "蓝牙连接断开");
                // The IMS_BID flavor treats any ACL disconnect as losing the VCI. Other flavors
                // react only when the device address equals the stored connected address after
                // conversion.
                if ("IMS_BID".equals(buildFlavors) || (device != null && device.getAddress().equals(BluetoothUtils.changeAddrStringToBluetoothAddr(mBluetoothConnect.getConnectedAddress())))) {
                    bluetootDisconnected();
                    setAutoConnectDelayed();
                }

            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Log.i(TAG, "蓝牙连接成功");
                // IMS_BID reports success at once and skips the VCI update. Other flavors mark the
                // link connected and start the update chain 50 ms later through
                // MSG_CONNECT_SUCCESS.
                if ("IMS_BID".equals(buildFlavors)) {
                    mBluetoothConnect.connectSuccess();
                } else {
                    if (device.getAddress().equals(BluetoothUtils.changeAddrStringToBluetoothAddr(mBluetoothConnect.getConnectedAddress()))) {
                        mBluetoothConnect.setConnected(true);
                        mBluetoothHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 50);
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // A new binder is made for each bind; all of them return this same service.
        return new BluetoothBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered at creation; after stop unregisters it, startDiscoveryBluetoothDevice
        // registers it again.
        initBluetoothBroadcastReceiver();
        mBluetoothConnect = BluetoothConnect.getInstance();
        // Lets the BluetoothConnect singleton call back into this instance.
        mBluetoothConnect.setBluetoothService(this);
        mDataBuffer = new BluetoothDataPool();
    }

    @Override
    public void onDestroy() {
        unRegisterReceiver();
        if (mBluetoothConnect != null) {
            mBluetoothConnect.disconnect();
        }

        super.onDestroy();
    }

    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
    }


    /**
     * If the adapter is off, it requests enabling and returns, and the STATE_ON broadcast calls
     * this again. If the system reports a connected device, its socket is adopted, transfer starts
     * and the method returns. Otherwise it clears the found list, drops any pending auto-connect,
     * starts a scan and arms the timeout. ACTION_FOUND then connects when the device matches the
     * target.
     */
    public synchronized void startDiscoveryBluetoothDevice() {
        Log.i(TAG, "startDiscoveryBluetoothDevice" + " AA");
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!registeredReceiver) {
            initBluetoothBroadcastReceiver();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Boolean enable = mBluetoothAdapter.enable();
            // A false result means the enable request was refused, so the permission path is
            // taken. True only means the request was accepted, not that the adapter is already on.
            if (!enable) {
                mBluetoothConnect.setBluetoothPermission();
            } else {
                mBluetoothConnect.setEnable(enable);
            }
            return;
        } else {
            BluetoothDevice connected = BluetoothUtils.getBluetoothConnectDevice();
            if (connected != null) {
                mBluetoothConnect.setBluetoothSocket(BluetoothUtils.getConnectBluetoothSocket(connected));
                mBluetoothConnect.setConnected(true);
                startTransferData(mBluetoothConnect.getBluetoothSocket());
            }
        }
        if (mBluetoothConnect.isConnected()) {
            Log.i(TAG, "startDiscoveryBluetoothDevice" + " isConnected()");
            return;
        } else {
            Log.i(TAG, "startDiscoveryBluetoothDevice" + " BB");
        }
        mBluetoothConnect.setDiscovering(true);
        mBluetoothConnect.clearFoundDevices();
        // A queued MSG_AUTO_CONNECT would start a second scan on top of this one.
        mBluetoothHandler.removeMessages(MSG_AUTO_CONNECT);
        mBluetoothAdapter.startDiscovery();

        mBluetoothHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_TIME_OUT, DISCOVERY_TIME_OUT_TIME);
    }

    /**
     * mBluetoothAdapter is assigned only in startDiscoveryBluetoothDevice, so this relies on that
     * method having run first.
     */
    public void cancelDiscovery() {
        mBluetoothAdapter.cancelDiscovery();
    }

    /**
     * Requires setSharedFileUtils to have been called. Nothing is scheduled when no user is logged
     * in. Otherwise the stored default device becomes the connect target, and after 5000 ms
     * MSG_AUTO_CONNECT starts a scan that connects when that device is found.
     */
    public void setAutoConnectDelayed() {
        Log.i(TAG, "setAutoConnectDelayed" + " AAAA");
        String userId = mSharedFileUtils.getLoginUser();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (autoConnectEnable) {
            Log.i(TAG, "setAutoConnectDelayed" + " BBBB");
            mBluetoothConnect.setConnectVciDevice(GetDefaultDevcie.getDefualtDevice(mSharedFileUtils));
            mBluetoothHandler.sendEmptyMessageDelayed(MSG_AUTO_CONNECT, AUTO_CONNECT_DELAYED);
        }
    }

    public void clearAutoConnectDelayed() {
        Log.i(TAG, "clearAutoConnectDelayed");
        mBluetoothHandler.removeMessages(MSG_AUTO_CONNECT);
    }

    public void setWriteBinFileListenHandler(Handler writeBinFileProgressHandler) {

        mWriteBinFileProgressHandler = writeBinFileProgressHandler;
    }


    /**
     * A null socket is ignored. The transfer singleton reports received bytes back to this service
     * through bluetoothData.
     */
    public void startTransferData(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        mBluetoothDataTransfer = BluetoothDataTransfer.getInstace();
        mBluetoothDataTransfer.setBluetoothSocket(socket, this);
        mBluetoothDataTransfer.setStart(true);
        mBluetoothDataTransfer.startTransfer();
    }

    @Override
    public void bluetoothData(int type, byte[] data, int start, int len) {
        if (type == 1) {
            try {
                mDataBuffer.addData(data, start, len);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.NO_BLUETOOTH");
            intent.putExtra("status", "nobluetooth");
        }
    }

    /**
     * Masks each byte to 0..255 and pads single hex digits to two, so {0x0A, (byte) 0xFF} gives
     * "0AFF"; an empty array gives "".
     */
    public String byte2HexStr(byte[] sendData) {
        String str = "";
        for (int i = 0; i < sendData.length; i++) {
            String s = Integer.toHexString(0xFF & sendData[i]);
            if (s.length() == 1) {
                str += ("0" + s);
            } else {
                str += s;
            }
        }

        return str.toUpperCase();
    }

    /**
     * 发送消息
     */
    public int send(byte[] msg, int msgLen) {
        // The message must have at least one byte. Clearing the pool stops recv from returning
        // leftover bytes of an earlier reply. In peripheral mode, OTG data goes to USB only and
        // everything else to Bluetooth only; outside it, USB is used when open, else Bluetooth.
        // With no usable link, nothing is written, and 0 is returned in all cases.
        mIsSendWritBin = ((msg[0] & 0xFF) == 0xb1);
        mDataBuffer.clear();
        if (UsbDevice.getInstance(getApplicationContext()).isPeripheral()) {
            if (UsbDevice.getInstance(getApplicationContext()).isOtgData()) {
                UsbDevice.getInstance(getApplicationContext()).checkAndConnectUsbUartDevice();
                if (UsbDevice.getInstance(getApplicationContext()).isUsbOpened()) {
                    // Outgoing frames are logged with direction 0; sendReceivedDataToProtocol logs
                    // incoming ones with 1.
                    LogSaveFun.getInstance().saveDiagLog(msg, msgLen, 0);
                    UsbDevice.getInstance(getApplicationContext()).sendMessage(msg, msgLen);
                }

            } else {
                if (mBluetoothConnect.isConnected()) {
                    mBluetoothDataTransfer.write(msg, msgLen);
                }
            }
        } else {
            if (UsbDevice.getInstance(getApplicationContext()).isUsbOpened()) {
                LogSaveFun.getInstance().saveDiagLog(msg, msgLen, 0);
                UsbDevice.getInstance(getApplicationContext()).sendMessage(msg, msgLen);
            } else {
                if (mBluetoothConnect.isConnected()) {
                    mBluetoothDataTransfer.write(msg, msgLen);
                }
            }
        }
        return 0;
    }

    /**
     * 判断是否为 E0 00 05 AA 8F 命令
     */
    public boolean isFastSend(byte[] sendMsg, int msgLen) {
        // True only for the exact 5-byte sequence E0 00 05 AA 8F; any other length returns false
        // without reading the array.
        if (msgLen == 5) {
            if (sendMsg[0] == (byte) 0xE0 && sendMsg[1] == (byte) 0x00
                    && sendMsg[2] == (byte) 0x05 && sendMsg[3] == (byte) 0xAA
                    && sendMsg[4] == (byte) 0x8F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same link rules as send and returns an empty array, never null, when no link fits.
     * It then polls the pool without sleeping until getData(msgLen) returns a frame or more than
     * delay_ms has elapsed. For example, with delay_ms 100 and no data, it spins for just over 100
     * ms and returns an empty array.
     */
    public byte[] recv(int msgLen, int delay_ms) {

        /*已经连接上才进入协议*/
        if (UsbDevice.getInstance(getApplicationContext()).isPeripheral()) {
            // OTG-UART模式下
            if (UsbDevice.getInstance(getApplicationContext()).isOtgData()) {
                //OTG-UART未打开则不进入协议
                if (!UsbDevice.getInstance(getApplicationContext()).isUsbOpened()) {
                    return new byte[0];
                }
            } else {
                //接下来，判断蓝牙是否已经连接上
                if (!mBluetoothConnect.isConnected()) {
                    return new byte[0];
                }
            }
        } else {
            //USB或蓝牙任一连接即可
            if (!UsbDevice.getInstance(getApplicationContext()).isUsbOpened() && !mBluetoothConnect.isConnected()) {
                return new byte[0];
            }
        }

        byte[] data = null;

        long start_time = System.currentTimeMillis();
        try {
            do {
                data = mDataBuffer.getData(msgLen);
                if (data != null) {
                    // With Config.RECFAST on, bytes left after a read longer than 5 bytes are
                    // discarded; a read of 5 bytes or fewer keeps the rest for the next call.
                    if (Config.RECFAST && msgLen > 5) {
                        mDataBuffer.clear();
                    }
                    break;
                }
                if (System.currentTimeMillis() - start_time > delay_ms) {
                    break;
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null) {
            return new byte[0];
        } else {
            if (mIsSendWritBin) {
                callbackWriteBinProgress(data);
            }
            return data;
        }
    }

    /**
     * A formatProgress result of -2 means the frame carries no progress and is skipped. Other
     * values are sent boxed as Integer in Message.obj.
     */
    private void callbackWriteBinProgress(byte[] data) {

        int progress = WriteBinProgressByteUtils.formatProgress(data);
        if (progress == -2)
            return;
        if (mWriteBinFileProgressHandler != null) {
            Message writeBinMsg = Message.obtain();
            writeBinMsg.obj = progress;
            mWriteBinFileProgressHandler.sendMessage(writeBinMsg);
        }

    }

    /**
     * Blocks the calling thread; SystemClock.sleep keeps waiting through interrupts.
     */
    public void timeDelay(int delay_ms) {
        SystemClock.sleep(delay_ms);
    }

    private void initBluetoothBroadcastReceiver() {
        IntentFilter intent = new IntentFilter();

        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        // The high priority puts this receiver ahead of others for the ordered
        // ACTION_PAIRING_REQUEST, which is what makes abortBroadcast in onReceive effective.
        intent.setPriority(1000);
        registerReceiver(mBluetoothBroadcastReceiver, intent);
        registeredReceiver = true;
        Log.i(TAG, "Bluetooth  registerReceiver");
    }

    /**
     * Analysis is stopped and the dialog shown only on a change from connected, so repeated
     * disconnect events show one dialog. The auto-connect flag is set in every case.
     */
    private void bluetootDisconnected() {
        if (mBluetoothConnect.isConnected()) {
            AnalysePresenter.getmInstance().stopAnalyse();
            mBluetoothConnect.setConnected(false);
            mBluetoothConnect.showDisconnectDialog();
        }
        mBluetoothConnect.setAutoConnect(true);
    }

    /**
     * 更新VCI固件版本号
     */
    public synchronized void updateVci() {
        mBluetoothConnect.setUpdating(true);
        mBluetoothConnect.showUpdateVci();
        vciUpdater = new UpdateVci(this, mBluetoothConnect.getBluetoothSocket(), mBluetoothHandler);
        vciUpdater.startUpdateVci();
    }

    /**
     * After this, USB bytes arrive through receiverData into the same pool that Bluetooth data
     * uses.
     */
    public void startUartTransferData() {
        UsbDevice.getInstance(getApplicationContext()).setUsbEventListener(this);
    }

    @Override
    public void receiverData(byte[] data, int rec_length) {
        sendReceivedDataToProtocol(data, rec_length);
    }

    /**
     * A frame whose first byte is 0x00 is stored whole. Any other frame loses a 3-byte header and
     * a 1-byte trailer; for example, rec_length 10 stores bytes 3 to 8, six bytes. Exceptions,
     * such as from an empty frame, are printed and the frame is dropped.
     */
    private void sendReceivedDataToProtocol(byte[] rawData, int rec_length) {
        LogSaveFun.getInstance().saveDiagLog(rawData, rec_length, 1);
        try {
            if (rawData[0] == 0x00) {
                mDataBuffer.addData(rawData, 0, rec_length);
            } else {
                //去掉前3个字节和末尾1个字节
                mDataBuffer.addData(rawData, 3, rec_length - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeUsbDisconnectDialog() {
        AnalysePresenter.getmInstance().notiyQuitResult();
    }

    @Override
    public void showOtgAttachedDialog() {
    }

    @Override
    public void showUsbDisconnectDialog() {
        // Analysis is stopped before the dialog opens on the activity currently in front.
        AnalysePresenter.getmInstance().stopAnalyse();
        UsbDisconnectDialog.show(ActivityController.getCurrentActivity());
    }

    public boolean isAutoConnectEnable() {
        return autoConnectEnable;
    }

    public void setAutoConnectEnable(boolean autoConnectEnable) {
        this.autoConnectEnable = autoConnectEnable;
    }

    public String getBuildFlavors() {
        return buildFlavors;
    }

    public void setBuildFlavors(String buildFlavors) {
        this.buildFlavors = buildFlavors;
    }

    /**
     * Drops every pending handler message, including a queued auto-connect, timeout or VCI update
     * start. It then unregisters the receiver and resets the BluetoothConnect flags.
     */
    public void stop() {
        Log.e(TAG, "###stop");
        clearAutoConnectDelayed();
        mBluetoothHandler.removeCallbacksAndMessages(null);
        unRegisterReceiver();
        mBluetoothConnect.setDiscovering(false);
        mBluetoothConnect.setConnected(false);
        mBluetoothConnect.setFoundDefaultDevice(false);
    }

    /**
     * Registration state is checked so that stop followed by onDestroy unregisters only once.
     */
    public void unRegisterReceiver() {
        if (mBluetoothBroadcastReceiver != null && registeredReceiver) {
            unregisterReceiver(mBluetoothBroadcastReceiver);
            registeredReceiver = false;
        }
    }
}
