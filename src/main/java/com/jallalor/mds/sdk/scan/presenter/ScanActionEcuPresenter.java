/*
 * Drives activation of one vehicle system over either a USB UART link or a Bluetooth socket, and
 * reports the outcome to an IExecuteEcuCallback. An activateEcu call builds the brand directory
 * and activation path, records diagnostic log parameters, picks the transport, and asks
 * LoadVciConfigPresenter to load the config for the current activation method.
 * loadVciConfigSuccess then queues the activation unit on the inherited analyse presenter and
 * starts it. The result comes back through notifyActiveResult. A "true" first value means success;
 * any other first value moves mCurrentActiveMethod to the next function unit in VCICfg.xml and
 * reloads, until the list runs out.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.LoadVciConfigPresenter;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;
import com.jallalor.uart.UsbDevice;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class ScanActionEcuPresenter extends BaseFunctionPresenter implements ILoadVciConfigView, IScanActionEcuCallback {
    private Activity mActivity;
    private IAnalyseView mAnalyseView;
    private IExecuteEcuCallback mActivateCallback;
    private LoadVciConfigPresenter mLoadVciConfigPresenter;
    private String mActionPath;
    /**
     * Index into the VCICfg function unit list of the activation script being tried. It is reset
     * to 0 when a new path is initialised and when every script has failed.
     */
    private int mCurrentActiveMethod;
    /**
     * Country/brand directory ending in a separator, built by initActivatePath and passed with
     * mActivatePath to every config load.
     */
    private String mBrandPath;
    private String mActivatePath;//激活车系path
    private String mActiveName = null;
    /**
     * Task id passed back in every callback so the caller can match results to its request. Only
     * the four-argument activateEcu changes it.
     */
    private int mCurrentTask = 0;
    /**
     * Id of the exit function supplied by the config load; onQuitFunction queues it to leave the
     * activated system.
     */
    private String mQuitFunction;
    /**
     * Optional bytes handed to the analyse presenter before each activation run, but only when
     * non-null.
     */
    private Vector<Byte> systemByteVector;
    private DiagManager diagManager;

    public ScanActionEcuPresenter(Activity activity, IAnalyseView analyseView, DiagManager diagmanager,
                                  BluetoothService bluetoothService) {
        super(bluetoothService);
        diagManager = diagmanager;
        mActivity = activity;
        mAnalyseView = analyseView;
        mLoadVciConfigPresenter = new LoadVciConfigPresenter(mBluetoothService, this);
    }

    public void setAnalyseView(IAnalyseView analyseView) {
        mAnalyseView = analyseView;
    }

    /**
     * The task id is stored first so every later callback of this run carries it. The
     * three-argument overload keeps the previous task id.
     */
    public void activateEcu(int task, String rootPath, ActivateFunctionPath path, IExecuteEcuCallback callback) {
        mCurrentTask = task;
        activateEcu(rootPath, path, callback);
    }

    /**
     * @param rootPath 资源根目录
     * @param path     蓝牙接口和车系的信息封装类
     */
    public void activateEcu(String rootPath, ActivateFunctionPath path, IExecuteEcuCallback callback) {
        // Joins root, country, brand and action path; for example root "/r/", country "CN", brand
        // "X" and action "A" give "/r/CN/X/A".
        String activatePath = initActivatePath(rootPath, path);
        Log.e("TAG", "正在激活：" + activatePath);
        if (path != null) {
            mActionPath = path.getActionPath();
        }
        mActivatePath = activatePath;
        // Runs after mActivatePath is assigned, because setSaveLogParam records that field as the
        // log operation path.
        setSaveLogParam(path);
        activateEcu(activatePath, callback);
    }

    /**
     * 激活车系
     *
     * @param activatePath 激活车系信息路径
     * @param callback     回调
     */
    public void activateEcu(String activatePath, IExecuteEcuCallback callback) {
        // The callback is stored before any check, so the error below and all later asynchronous
        // results go to it.
        mActivateCallback = callback;
        if (activatePath == null) {
            mActivateCallback.executeEcuError(mCurrentTask, "加载资源错误");
            return;
        }
        mActivatePath = activatePath;

//        判断是USB还是蓝牙
        if (UsbDevice.getInstance(this.getActivity().getApplicationContext()).isUsbOpened()
                && !UsbDevice.getInstance(this.getActivity().getApplicationContext()).isPeripheral()) {
            mBluetoothService.startUartTransferData();
            // Loading is asynchronous; the outcome arrives through loadVciConfigSuccess or
            // loadVciConfigFailed.
            mLoadVciConfigPresenter.startLoad(mBrandPath, mActivatePath, mCurrentActiveMethod);
        } else if (mBluetoothConnect.isConnected()) {//连接上蓝牙
            mBluetoothService.startTransferData(mBluetoothConnect.getBluetoothSocket());
            mLoadVciConfigPresenter.startLoad(mBrandPath, mActivatePath, mCurrentActiveMethod);
        } else {
            mActivateCallback.executeBluetoothDisConnected();
        }
    }

    /**
     * item must be non-null because its country and caption are read.
     */
    private void setSaveLogParam(ActivateFunctionPath item) {
        diagManager.setIDiagLogOperaPath(mActivatePath);
        diagManager.setIVehicleId("000000000000000000");
        // Reads the name from the Bluetooth socket when one exists; over USB without a socket the
        // serial is left unset.
        if (mBluetoothConnect.getBluetoothSocket() != null) {
            diagManager.setIVCISn(mBluetoothConnect.getBluetoothSocket().getRemoteDevice().getName());
        }
        diagManager.setICountry(item.getCountry());
        diagManager.setIBrand(item.getCaption());
        diagManager.setDiagLogInfoFinish();
        LogSaveFun.getInstance().saveDiagOperaLogInDiag("", mActivatePath);
        LogSaveFun.getInstance().saveDiagOperaLog("", mActivatePath);
    }

    /**
     * 初始化车系激活路径
     *
     * @param rootPath 资源根目录
     * @param path     蓝牙接口和车系的信息封装类
     * @return 品牌目录加上激活路径
     */
    private String initActivatePath(String rootPath, ActivateFunctionPath path) {
        // Each new activation path starts again from the first script in the config.
        mCurrentActiveMethod = 0;
        mBrandPath = rootPath + path.getCountry() + File.separator + path.getBrand() + File.separator;
        // Both singletons are initialised with the brand directory before any config is loaded.
        DebugState.getInstance().getDebugState(mBrandPath);
        SystemActivationDecrypt.getInstance().initEncryptState(mBrandPath);
        return mBrandPath + path.getActionPath();
    }

    /**
     * 退出Function目录下的function 相当于运行exit这个function
     */
    public void onQuitFunction() {
        // Queues the exit function only when an id was given and FunctionList resolves it. The
        // protocol library is stopped in either case.
        Log.e("TAG", "退出 " + mActivatePath + " 系统的激活");
        if (!TextUtils.isEmpty(mQuitFunction)) {
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mQuitFunction);
            if (functionUnit != null) {
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            }
        }
        ProtocolSo.getInstance(mActivity, mBluetoothService).deleteSoFile();//调用停止协议
    }

    /**
     * The unit at mCurrentActiveMethod supplies the script path, so the index must be below the
     * list size. handleActiveResult checks this before it reloads.
     */
    private void handleVciConfigLoad(VCICfg config, FunctionUnit unit, String quitFunction, String activePath) {
        mQuitFunction = quitFunction;
        //由VCICfg.xml的ecuActivate的filePath执行文件中的function
        String functionPathName = config.getFunctionUintList().get(mCurrentActiveMethod).getEcuActivate().getFilePath();
        if (getSystemByteVector() != null) {
            mAnalysePresenter.setSystemByteVector(getSystemByteVector());
        }
        // The queue is cleared and the start flag reset before this run's settings and unit are
        // added.
        mAnalysePresenter.clearAnalyseQueue();
        mAnalysePresenter.setActionPath(mActionPath);
        mAnalysePresenter.setStartAnalyse(false);
        mAnalysePresenter.setQuitFunction(quitFunction);
        mAnalysePresenter.setActivePath(activePath);
        mAnalysePresenter.setAnalyseView(mAnalyseView);
        // Registers this presenter so that notifyActiveResult receives the outcome of this run.
        mAnalysePresenter.setScanActionEcuCallback(this);
        mAnalysePresenter.putAnalyseQueue(unit);
        mAnalysePresenter.setFunctionPathName(functionPathName);
        Log.e("TAG", "startAnalyse()");
        mAnalysePresenter.startAnalyse();
    }

    /**
     * Chooses success, retry or failure from the first result value. A null or empty list quits
     * activation and reports failure.
     */
    private void handleActiveResult(UIShowData data) {
        List<String> valueVector = data.getVectorValue();
        if (valueVector != null && valueVector.size() > 0) {
            if (valueVector.get(0).equals("true")) {
                // [0]为激活成功标志
                // 外设模式只看蓝牙连接，否则蓝牙和USB均未连接才算断开
                if (UsbDevice.getInstance(this.getActivity().getApplicationContext()).isPeripheral()) {
                    if (!BluetoothConnect.getInstance().isConnected()) {
                        onQuitFunction();//退出激活
                        mActivateCallback.executeEcuFailure(mCurrentTask);
                        return;
                    }
                } else if (!BluetoothConnect.getInstance().isConnected()
                        && !UsbDevice.getInstance(getActivity()).isUsbOpened()) {
                    onQuitFunction();//退出激活
                    mActivateCallback.executeEcuFailure(mCurrentTask);
                    return;
                }
                //使用reload_path替换原keepalive路径
                reloadActivePath(data);
                mActivateCallback.executeEcuSuccess(mCurrentTask, data);
            } else {               //激活失败
                // Tries the next script. With three function units, failures at 0 and 1 reload
                // with 1 and 2. A failure at 2 gives 3 ≥ 3, so the index resets to 0 and failure
                // is reported.
                mCurrentActiveMethod++;
                //执行多个激活脚本
                VCICfg mVCICfg = new VCICfgXmlParse().parse(mActivatePath + "/VCICfg.xml");
                List<FunctionUnit> functionUintList = mVCICfg.getFunctionUintList();
                if (mCurrentActiveMethod >= functionUintList.size()) {
                    mCurrentActiveMethod = 0;//激活顺序复位
                    mAnalysePresenter.setScanActionEcuCallback(null);
                    mActivateCallback.executeEcuFailure(mCurrentTask);
                } else {
                    mLoadVciConfigPresenter.startLoad(mBrandPath, mActivatePath, mCurrentActiveMethod);
                }
            }
        } else {
            onQuitFunction();//退出激活
            mActivateCallback.executeEcuFailure(mCurrentTask);
        }
    }

    /**
     * Reads a JSON "reload_path" value from the protocol layer. When it has a reloadPath, the
     * data's active path becomes mActivatePath plus a separator plus that value; otherwise the
     * data keeps its path.
     */
    private void reloadActivePath(UIShowData data) {
        String mReloadPath = null;
        mReloadPath = Function.analyseReloadPathFromProtocol("reload_path");
        if (mReloadPath != null) {
            Gson gson = new Gson();
            ReloadPathBean reloadPathBean = gson.fromJson(mReloadPath, ReloadPathBean.class);
            if (reloadPathBean.getReloadPath() != null) {
                String reloadPath = mActivatePath + File.separator + reloadPathBean.getReloadPath();
                data.setActivePath(reloadPath);
            }

        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void loginAgain() {
        // A re-login request from the loader is reported as an error for the current task.
        mActivateCallback.executeEcuError(mCurrentTask, "平台帐号失效");
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void startLoadVciConfig() {
    }

    @Override
    public void showLoadingVciConfig() {
    }

    @Override
    public void loadVciConfigSuccess(VCICfg config, FunctionUnit unit, String quitFunction, String activePath) {
        handleVciConfigLoad(config, unit, quitFunction, activePath);
    }

    @Override
    public void loadVciConfigFailed() {
        // Unregisters this presenter from the analyse presenter before reporting the error.
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateCallback.executeEcuError(mCurrentTask, "加载资源失败");
    }

    @Override
    public void checkConnectAndLogin() {

    }

    @Override
    public void notifyActiveResult(UIShowData data) {
        // Unregisters before handling, so a retry registers again through handleVciConfigLoad.
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleActiveResult(data);
    }

    @Override
    public void showUIMsg(UIShowData data) {

    }

    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }

    /**
     * Only takes effect on activation runs configured after this call.
     */
    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }
}
