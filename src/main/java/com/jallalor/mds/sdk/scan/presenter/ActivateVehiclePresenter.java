/*
 * Runs a vehicle scan as a chain of task messages: ActivateHandler records each task as current
 * and runs its step, and the ECU, info-reading and filter presenters answer through the execute
 * callbacks, notifyActiveResult and notiyQuitResult, which post the next task. A scan looks paths
 * up by VIN, activates OBD to read the VIN, looks up and filters again, then activates and reads
 * each path into a ScanResult, falling back to placeholder VINs, a default VIN or manual brand
 * choice. The same index and info list drive fault-code clearing. A pause flag makes the handler
 * drop tasks until setScanOnResume re-posts the last one.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆功能触发
 */
public class ActivateVehiclePresenter extends BaseActivatePresenter implements IActivateVehiclePresenter {
    /**
     * Every step of the scan runs as a message on this handler; it stores each non-progress
     * message code as mCurrentTask, so result callbacks, dialog handling and setScanOnResume know
     * which step they belong to.
     */
    private ActivateHandler mActivateHandler = new ActivateHandler(this);


    // 车辆激活业务类
    private ScanActionEcuPresenter mActionEcuPresenter;
    // 读取车辆信息
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    // 车型筛选业务类
    private ActivatePathFilterPresenter mPathFilterPresenter;

    private IActivateVehicleCallback mCallback;
    /**
     * Compared against literals such as IMS_SCAN, IMS_SECURE, IMS_HJG, IMS_HJG_S, IMS_HJG_PHONE
     * and IMS_BAOYA to choose lookups, fallbacks and how progress is reported; equals is called on
     * it throughout, so it must not be null.
     */
    private String buildConfigFlavor;

    // 当前正在触发的激活路径
    private ActivateFunctionPath mFunctionPath;
    // 当前正在触发的车型名称
    private String mCurrentPathCaption;
    // 车辆激活路径列表
    private ActivatePathList mFunctionPathList;
    // 当前激活循环的索引
    private int mCurrentFunctionPathIndex = 0;
    // ActivateSucceed后，执行读取信息, 读取到的ecuInfo
    private List<ECUInfo> mEcuInfoList;

    // 当前正在执行的任务
    private int mCurrentTask;
    // 扫描结果信息对象
    private ScanResult mScanResult;

    private DiagManager diagManager;
    private BluetoothService bluetoothService;
    // 激活失败的路径总数
    private int mActivateFunctionFailureCount = 0;
    // UI需要显示的信息
    private UIShowData mUiShowData;
    // 扫描暂停标志
    private boolean scanOnPause = false;
    /**
     * Set once the pause has been reported through mCallback.scanOnPause, so several blocked
     * messages report it only once; setScanOnResume clears it together with scanOnPause.
     */
    private boolean mScanPaused = false;
    // 用VIN码默认列表路径，再次搜索一次，前提默认VIN码不为空且VIN码路径列表为空
    private boolean scanDefaultVin = false;
    // 车辆激活信息对象列表
    private List<ActivateInfo> mActivateInfoList;
    // 当前正在执行的激活功能信息对象
    private ActivateInfo mActivateInfo;
    // 标记VIN码，搜索的时候是否尝试重新搜索一次，=111111111... || =00000000...
    private String mMarkObdVin = "";
    // 标记上次回读VIN码路径
    private int mBackReadObdIndex = -1;

    /**
     * Root folder passed to activation and path filtering; it stays null until the six-argument
     * constructor supplies it or init builds the default under WorkPath.mDiagnosisProgramPath, and
     * once set init never rebuilds it.
     */
    private String mBaseDiagnosisProgressPath;

    // 缓存的VIN码
    private String mCacheVinCode;

    // 默认系统的VIN码
    private String mDefaultVin;

    // 开始扫描的时间点
    private long mBeginTime;

    /**
     * Registers this presenter as the Bluetooth connection view; no scan state exists until one of
     * the scan or clear entry points runs init.
     */
    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback, String buildConfigFlavor, DiagManager diagManager, BluetoothService bluetoothService) {
        super(activity, bluetoothService);
        mBluetoothConnect.setConnectView(this);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.diagManager = diagManager;
        this.bluetoothService = bluetoothService;
    }


    // 全局根路径变量由外部设置进来
    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback, String buildConfigFlavor, DiagManager diagManager, BluetoothService bluetoothService, String basePath) {
        super(activity, bluetoothService);
        mBluetoothConnect.setConnectView(this);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.diagManager = diagManager;
        this.bluetoothService = bluetoothService;

        // A null basePath leaves the field null, so init falls back to the built-in
        // DIAGNOSIS/Function folder.
        if (basePath != null) {
            mBaseDiagnosisProgressPath = basePath;
        }
    }

    /**
     * Full scan entry: it starts from the 17-zero VIN placeholder, which later steps test for to
     * record the working OBD path and to narrow the re-query, and copies it to mMarkObdVin before
     * posting QUERY_OBD_VIN.
     */
    @Override
    public void scanVehicleFunctionData() {
        init();
        mActivateFunctionFailureCount = 0;
        // 赋值0
        mScanResult.setVinCode("00000000000000000");
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }

    /**
     * Same as the full scan but seeded with a caller-given VIN; mMarkObdVin keeps that value so an
     * invalid OBD read later can tell whether the private all-ones VIN was already tried.
     */
    @Override
    public void scanChooseCarBrandFunctionData(String defaultVinCode) {
        init();
        mActivateFunctionFailureCount = 0;
        mScanResult.setVinCode(defaultVinCode);
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }

    /**
     * Restart after the user picks a model: it skips init and reuses the last scan's ScanResult,
     * info list and path filter, so a scan must have run first; the guard on mScanResult and
     * mActivateInfoList, both created only in init, catches the case where none has. Matching
     * paths go to the filter, whose FILTER_ACTIVATE_PATH result starts activation.
     */
    @Override
    public void inputModelNumToStartScanFunction(ModelCaptionInfo modelInfo) {
        scanOnPause = false;
        mBluetoothConnect.setConnectView(this);
        mActivateFunctionFailureCount = 0;
        if (mScanResult != null && mScanResult.getVinCode() != null && mActivateInfoList != null) {

            // 拿着车型，重新去本地查询一次路径列表
            mFunctionPathList = VinUtils.findActivatePathsByModelNum(modelInfo);

            if (mFunctionPathList != null && mFunctionPathList.size() > 0) {
                Log.e("TAG", " functionPathList : " + mFunctionPathList.size());

                mPathFilterPresenter.filterPath(FILTER_ACTIVATE_PATH, mFunctionPathList, buildConfigFlavor);
            } else {
                setScanOnPause();
                mCallback.scanErrorMessage("没有该车型编码记录");
            }
        } else {
            setScanOnPause();
            mCallback.scanErrorMessage("无车辆VIN码");
        }
    }

    /**
     * Runs activation straight over a caller-supplied path list, skipping the VIN lookup and the
     * OBD phase; a null or empty list pauses and reports an error instead. mMarkObdVin is left as
     * it was.
     */
    @Override
    public void scanFromActivatePathList(ActivatePathList activatePathList, String defaultVinCode) {
        if (activatePathList != null && activatePathList.size() > 0) {
            init();
            mFunctionPathList = activatePathList;
            mActivateFunctionFailureCount = 0;
            mScanResult.setVinCode(defaultVinCode);
            mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
        } else {
            setScanOnPause();
            mCallback.scanErrorMessage("激活路径列表无效");
        }
    }

    /**
     * init replaces mActivateInfoList with an empty list, so the caller's list must be assigned
     * after it; clearing then walks that list from index 0 through ACTIVATE_TO_CLEAR_ALL_DTC.
     */
    @Override
    public void clearAllDtc(List<ActivateInfo> activateInfoList) {
        init();
        mActivateInfoList = activateInfoList;
        mCurrentFunctionPathIndex = 0;
        mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
    }

    /**
     * Clears one system: position must be a valid index into the caller's list, because
     * activateEcuToReadDtc reads that entry directly.
     */
    @Override
    public void clearOneDtc(List<ActivateInfo> activateInfoList, int position) {
        init();
        mActivateInfoList = activateInfoList;
        mCurrentFunctionPathIndex = position;
        mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ONE_DTC);
    }

    /**
     * Resets per-scan state and builds fresh sub-presenters, ScanResult and info list; every entry
     * point except inputModelNumToStartScanFunction calls it first. mBeginTime set here is the
     * start that setScanDurationTime measures from, and mBackReadObdIndex of -1 means no OBD path
     * has worked yet.
     */
    private void init() {
        mDefaultVin = null;
        scanOnPause = false;
        mBackReadObdIndex = -1;
        mBeginTime = System.currentTimeMillis();
        // 传入则使用传入路径, 未传入则使用代码写死路径
        if (mBaseDiagnosisProgressPath == null) {
            mBaseDiagnosisProgressPath = WorkPath.mDiagnosisProgramPath + "DIAGNOSIS" + File.separator + "Function" + File.separator;
        }

        // 1. 车辆激活
        mActionEcuPresenter = new ScanActionEcuPresenter(mActivity, this, diagManager, bluetoothService);
        // 2. 读取车辆信息
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this, bluetoothService, buildConfigFlavor);
        // 3. 车型路径筛选
        mPathFilterPresenter = new ActivatePathFilterPresenter(mActivity, this, buildConfigFlavor, diagManager, bluetoothService, mBaseDiagnosisProgressPath);

        // A new ScanResult per run, so nothing from an earlier scan is reported once a new one
        // begins.
        mScanResult = new ScanResult();
        mActivateInfoList = new ArrayList<>();
        mBluetoothConnect.setConnectView(this);
    }


    /**
     * 执行车辆激活成功的回调
     *
     * @param task 当前执行任务
     * @param data 任务返回的数据
     */
    private void handleExecuteEcuSuccessResult(int task, Object data) {
        // Picks the next step from the task that succeeded: each branch either posts the next task
        // or asks the ECU presenter to quit the system, in which case notiyQuitResult continues
        // the flow using mCurrentTask.
        switch (task) {
            case ACTIVATE_OBD: // 车辆激活OBD
            // The index is taken as one past the path that worked, because activateEcu increments
            // it after starting a path; for example starting index 2 leaves it at 3 and records 2.
            // It is recorded only while the VIN is still the 17-zero placeholder.
            case ACTIVATE_OBD_AGAIN:
            {
                // OBD 信息
                if (mScanResult.getVinCode().equals("00000000000000000")) { // 00000
                    // OBD激活成功，记录激活成功的路径索引
                    mBackReadObdIndex = mCurrentFunctionPathIndex - 1;
                }

                UIShowData obdShowData = (UIShowData) data;
                parseUiShowData(obdShowData);
                showCurrentProgress("OBD激活成功", 0, -1);
                // READ_OBD_ECU_INFO reads through the active path kept by parseUiShowData just
                // above, so that call must come first; the read starts 150 ms after activation.
                mActivateHandler.sendEmptyMessageDelayed(READ_OBD_ECU_INFO, 150L);
            }
            break;
            // In IMS_SECURE the OBD read returns a full ActivateInfo, which is stored as a result
            // entry with its digest and caption; other flavors keep only its ECU list. Either way
            // mEcuInfoList feeds VIN parsing in READ_OBD_VIN.
            case READ_OBD_ECU_INFO:
                // 如果是IMS_SECURE版本，读取信息直接由ActivateInfo对象读取
                if (buildConfigFlavor.equals("IMS_SECURE") && data instanceof ActivateInfo) {
                    // 读取到功能信息UnitInfo
                    ActivateInfo activateInfo = (ActivateInfo) data;

                    // 设置车辆信息摘要MD5值
                    setFunctionDigest(activateInfo);

                    activateInfo.setCaption(mCurrentPathCaption);
                    // 如果是激活、清码等一步的、就不设置缓存路径内容
                    if (!buildConfigFlavor.equals("IMS_SCAN") && !buildConfigFlavor.equals("IMS_SECURE")) {
                        activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                        activateInfo.setActivateFunctionPath(mFunctionPath);
                    }
                    mActivateInfoList.add(activateInfo);
                    mScanResult.setActivateInfoList(mActivateInfoList);

                    mEcuInfoList = activateInfo.getObdEcuInfoList();
                } else {
                    if (data instanceof ActivateInfo) {
                        showCurrentProgress("正在读取VIN码", 0, -1);
                        // 取出ECU信息，用于解析VIN码
                        mEcuInfoList = ((ActivateInfo) data).getObdEcuInfoList();
                        Log.e("TAG", "读取到ECU信息 ");
                    }
                }
                mActivateHandler.sendEmptyMessage(READ_OBD_VIN);
                break;
            // A non-string result leaves the VIN unchanged; in both cases the system is quit and
            // the READ_OBD_VIN branch of handlerQuitFunctionResult judges the VIN.
            case READ_OBD_VIN:
                if (data instanceof String) {
                    String readVinCode = (String) data;
                    showCurrentProgress("读取到VIN码:" + readVinCode, 0, -1);
                    mScanResult.setVinCode(readVinCode);
                    Log.e("TAG", "读取到VIN码 VIN_CODE = " + readVinCode);
                }
                mActionEcuPresenter.onQuitFunction();
                break;
            // 按路径列表激活系统成功
            case ACTIVATE_FUNCTION_PATH:
            case ACTIVATE_FUNCTION_PATH_AGAIN: {
                UIShowData uiShowData = (UIShowData) data;
                parseUiShowData(uiShowData);
                showCurrentProgress("激活成功", 1, -1);

                // VIN码为全0时清空路径列表
                if (mScanResult.getVinCode().equals("00000000000000000")) {
                    // With the placeholder VIN the list is emptied after the first success, so the
                    // next activateEcu finds the index past size 0 and ends the scan with this one
                    // system; this pairs with the re-query that narrowed the list to the single
                    // remembered OBD path.
                    mFunctionPathList.clear();
                }
                mActivateHandler.sendEmptyMessageDelayed(READ_FUNCTION_INFO, 150L);
            }
            break;
            // Quit is requested before storing the info; the stored entry keeps caption, digest
            // and, outside IMS_SCAN and IMS_SECURE, the path that clearing later uses to
            // reactivate it. The quit result then moves on to the next path.
            case READ_FUNCTION_INFO:
            case READ_FUNCTION_INFO_AGAIN: {
                mActionEcuPresenter.onQuitFunction();
                ActivateInfo activateInfo = (ActivateInfo) data;

                // 设置车辆信息摘要MD5值
                setFunctionDigest(activateInfo);

                activateInfo.setCaption(mCurrentPathCaption);
                // 如果是激活、清码等一步的、就不设置缓存路径内容
                if (!buildConfigFlavor.equals("IMS_SCAN") && !buildConfigFlavor.equals("IMS_SECURE")) {
                    activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                    activateInfo.setActivateFunctionPath(mFunctionPath);
                }
                mActivateInfoList.add(activateInfo);
                // 保存读取到的系统信息
                mScanResult.setActivateInfoList(mActivateInfoList);

            }
            break;

            // The filter presenter returns its reduced list as data; it replaces
            // mFunctionPathList, and ACTIVATE_FUNCTION_PATH restarts at index 0 with a zero
            // failure count after this presenter is registered again as connect view.
            case FILTER_ACTIVATE_PATH: // 路径筛选完成
                mBluetoothConnect.setConnectView(this);
                // 使用筛选后的路径列表
                setFunctionPathList((ActivatePathList) data);
                Log.e("TAG", "FilterFunctionPathList : " + mFunctionPathList.size());

                // 按筛选后的列表重新激活
                mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
                break;
            // 激活清码
            case ACTIVATE_TO_CLEAR_ALL_DTC: {
                // 激活成功，开始清码
                UIShowData clearDtcUiShowData = (UIShowData) data;
                // Stores the UI data so CLEAR_ALL_DTC can clear through its active path; clearing
                // starts 50 ms later.
                parseUiShowData(clearDtcUiShowData);
                showCurrentProgress("激活成功", 1, -1);
                mActivateHandler.sendEmptyMessageDelayed(CLEAR_ALL_DTC, 50L);
            }
            break;
            // Copies the DTC list returned by the clear into the entry at the current index and
            // advances the index before quitting, so the quit result for CLEAR_ALL_DTC activates
            // the following entry and the one for CLEAR_ONE_DTC ends the run.
            case CLEAR_ALL_DTC:
            case CLEAR_ALL_DTC_AGAIN:
            case CLEAR_ONE_DTC: {
                ActivateInfo activateInfoPath = (ActivateInfo) data;
                mActivateInfoList.get(mCurrentFunctionPathIndex).setDtcInfoList(activateInfoPath.getDtcInfoList());
                mScanResult.setActivateInfoList(mActivateInfoList);
                // 清码结束
                mCurrentFunctionPathIndex++;
                mActionEcuPresenter.onQuitFunction();
            }
            break;

            // 清除单个系统故障码
            case ACTIVATE_TO_CLEAR_ONE_DTC: {
                // 激活成功
                UIShowData readDtcUiShowData = (UIShowData) data;
                // Single-system clear: same as the all-systems branch but posts CLEAR_ONE_DTC,
                // whose quit result pauses and delivers the result instead of moving on.
                parseUiShowData(readDtcUiShowData);
                showCurrentProgress("激活成功", 1, -1);
                mActivateHandler.sendEmptyMessageDelayed(CLEAR_ONE_DTC, 50L);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds country/brand/actionPath/functionPathName from the current path and the last UI data,
     * normalises it with File.getCanonicalPath, which resolves a relative path against the process
     * working directory, and stores the MD5 hex of the text as the entry's digest. Needs
     * mUiShowData and mFunctionPath set; on IOException the digest stays unset.
     */
    private void setFunctionDigest(ActivateInfo activateInfo) {
        String activePath = mUiShowData.getFunctionPathName();
        String digestKeyPath = mFunctionPath.getCountry() + "/" + mFunctionPath.getBrand() + "/" + mFunctionPath.getActionPath() + "/" + activePath;

        File file = new File(digestKeyPath);
        String canonicalPath = null;
        try {
            canonicalPath = file.getCanonicalPath().replace("//", "/").replace("///", "/");

            // Only one end is trimmed: a leading slash is dropped, for example /A/B/C becomes
            // A/B/C, and a trailing slash is dropped only when there was no leading one.
            if (canonicalPath.startsWith("/")) {
                canonicalPath = canonicalPath.substring(1, canonicalPath.length());
            } else if (canonicalPath.endsWith("/")) {
                canonicalPath = canonicalPath.substring(0, canonicalPath.length() - 1);
            }

            String md5Hex = MD5Utils.getMd5Hex(canonicalPath.getBytes());

            activateInfo.setDigest(md5Hex);
            Log.e("TAG_file", "文件getCanonicalPath路径 : " + canonicalPath);
            Log.e("TAG_file", "文件路径Md5值 ：" + md5Hex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues after a system is quit. While paused it only reports the pause, once. Only
     * errorCode 15 moves the flow on; any other code posts nothing further from here.
     */
    private void handlerQuitFunctionResult(int errorCode) {
        if (scanOnPause) {
            if (!mScanPaused) {
                mCallback.scanOnPause();
                mScanPaused = true;
            }
            return;
        }
        if (15 == errorCode) {
            Log.e("TAG", "成功退出当前系统 ");

            switch (mCurrentTask) {
                // The length test accepts exactly 17 characters, so the 18-character all-ones
                // private VIN and empty or partial reads take the invalid branch. There the
                // private VIN is tried unless mMarkObdVin shows it already was, in which case
                // backReadObdInfo chooses the fallback.
                case READ_OBD_VIN: // OBD读到的VIN码
                    if (mScanResult.getVinCode().equals("00000000000000000")) {
                        mBackReadObdIndex = mCurrentFunctionPathIndex - 1;
                    }

                    if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17
                            && mScanResult.getVinCode().length() <= 17) {
                        // 用读取到的VIN码重新查询路径
                        mActivateHandler.sendEmptyMessageDelayed(QUERY_FUNCTION_VIN, 0L);
                    } else {
                        showCurrentProgress("读取到VIN码无效", 1, -1);

                        if (!mMarkObdVin.equals("111111111111111111")) {
                            backReadPrivateObdInfo();
                        } else {
                            backReadObdInfo();
                        }
                    }
                    break;

                // Each read-info quit moves to the next path; activateEcu already advanced the
                // index, so no increment is needed here.
                case READ_FUNCTION_INFO: // 读取完成，继续激活下一个系统
                case READ_FUNCTION_INFO_AGAIN:
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_FUNCTION_PATH_AGAIN, 0L);
                    break;
                // Re-enters activateEcuToClearAllDtc, which continues from the index the clear
                // success advanced.
                case CLEAR_ALL_DTC:
                case CLEAR_ALL_DTC_AGAIN:
                    mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
                    break;
                // A one-system clear ends the run here: pausing first stops any queued task, then
                // the result is delivered.
                case CLEAR_ONE_DTC:
                    setScanOnPause();
                    callbackScanResult();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 执行车辆功能激活失败的回调
     *
     * @param task 当前执行任务
     */
    private void handleExecuteEcuFailureResult(int task) {
        // Chooses a fallback when a step fails; the branch is picked by the task the ECU presenter
        // reports.
        switch (task) {
            case ACTIVATE_OBD: // 车辆激活OBD
            case ACTIVATE_OBD_AGAIN: {

                // Paths remain: retry the next OBD path after 1 s via ACTIVATE_OBD_AGAIN, which
                // keeps the index. When exhausted, use the default VIN if known; otherwise a
                // 17-character VIN leads to the private all-ones query, and the all-ones VIN leads
                // to backReadObdInfo if an OBD path worked or to brand choice. Example: a full
                // scan with the 17-zero VIN, all OBD paths failing and no default VIN re-queries
                // as all-ones; if that also fails with no recorded index, the user picks the
                // brand.
                if (mFunctionPathList == null || mCurrentFunctionPathIndex >= mFunctionPathList.size()) {
                    showCurrentProgress("无法识别车辆信息", 1, -1);

                    if (mDefaultVin != null) {
                        // 默认的VIN不为空的时候，去读默认VIN码列表
                        readDefaultVinPath();
                    } else {
                        if (!mScanResult.getVinCode().equals("111111111111111111")) {
                            if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17 // 可能会回读出异常VIN码
                                    && mScanResult.getVinCode().length() <= 17) {
                                backReadPrivateObdInfo();
                            } else {
                                showCurrentProgress("读取到VIN码无效", 1, -1);
                                mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
                            }
                        } else {
                            // VIN码为111，有回读记录则回读，否则进入选择车辆界面
                            if (mScanResult.getVinCode().equals("111111111111111111") && mBackReadObdIndex != -1) {
                                backReadObdInfo();
                            } else {
                                chooseCarBrand(); // 选择车型
                            }
                        }
                    }
                } else {
                    Log.e("TAG", "激活失败,正在重新激活");
                    showCurrentProgress("该车辆未配置此系统,正在尝试下一个协议...", 1, -1);
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_OBD_AGAIN, 1000L);
                }
            }
            break;
            case ACTIVATE_FUNCTION_PATH:
            case ACTIVATE_FUNCTION_PATH_AGAIN:
                // Counted so activateEcu can tell when every path of the list failed. With the
                // link up the next path is tried after 1 s; otherwise only the scan duration is
                // recorded through dialogBluetoothDisConnectCallBack and nothing further is
                // posted.
                mActivateFunctionFailureCount ++;

                // 如果当前仍然是连接着的，则继续激活下一个系统
                if (mBluetoothConnected) {
                    showCurrentProgress("该车辆未配置此系统,扫描下一个系统...", 1, -1);
                    Log.e("TAG", "激活失败");
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_FUNCTION_PATH_AGAIN, 1000L);
                } else {
                    dialogBluetoothDisConnectCallBack();
                }
                break;
            // A failure while reading OBD ECU info or the VIN uses the same VIN fallback as an
            // exhausted OBD list, without the default-VIN step.
            case READ_OBD_ECU_INFO:
            case READ_OBD_VIN:

                if (!mScanResult.getVinCode().equals("111111111111111111")) {
                    if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17 // 可能会回读出异常VIN码
                            && mScanResult.getVinCode().length() <= 17) {
                        backReadPrivateObdInfo();
                    } else {
                        showCurrentProgress("读取到VIN码无效", 1, -1);
                        mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
                    }
                } else {
                    // VIN码为111，有回读记录则回读，否则进入选择车辆界面
                    if (mScanResult.getVinCode().equals("111111111111111111") && mBackReadObdIndex != -1) {
                        backReadObdInfo();
                    } else {
                        chooseCarBrand(); // 选择车型
                    }
                }
                break;

            // A failed filter falls back through backReadObdInfo, whose branch depends on the
            // flavor.
            case FILTER_ACTIVATE_PATH:
                backReadObdInfo();
                break;

            default:
                break;
        }
    }


    /**
     * Keeps the activation result for later steps: its active path is used by the read and clear
     * calls and its function path name by setFunctionDigest. It also refreshes the shared
     * ProtocolDataMap.mapGetProtocol with the value Function.analyseReturnStringForProtocol gives
     * for active_ecu.
     */
    private void parseUiShowData(UIShowData uiShowData) {
        mUiShowData = uiShowData;
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        Log.e("TAG", mUiShowData.getFunctionPathName() + " 激活成功 ");
    }

    /**
     * 对所有链接激活执行全部清码
     */
    private void activateEcuToClearAllDtc() {
        // Entries with a null or empty DTC list are skipped by recursion, one call per skipped
        // entry. After the last entry a non-empty result list is delivered with a placeholder VIN
        // reported as 0; if no clear stored a list in the ScanResult made by init, the user is
        // sent to brand choice.
        if (mActivateInfoList != null && mCurrentFunctionPathIndex < mActivateInfoList.size()) {
            mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
            if (mActivateInfo.getDtcInfoList() == null || mActivateInfo.getDtcInfoList().size() == 0) {
                mCurrentFunctionPathIndex++;
                activateEcuToClearAllDtc();
                return;
            }

            mFunctionPath = mActivateInfo.getActivateFunctionPath();
            mCurrentPathCaption = mFunctionPath.getCaption();

            if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
            } else {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
            }

            // Activates the stored path under the current clearing task; success comes back to
            // handleExecuteEcuSuccessResult as ACTIVATE_TO_CLEAR_ALL_DTC.
            mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
        } else {
            showCurrentProgress("扫描完成", 0, -1);
            Log.e("TAG", "扫描完成");
            setScanOnPause();
            if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() != 0) {
                if (mScanResult.getVinCode() != null && (mScanResult.getVinCode().equals("00000000000000000") || mScanResult.getVinCode().equals("111111111111111111"))) {
                    mScanResult.setVinCode("0");
                }
                callbackScanResult();
            } else {
                chooseCarBrand();
            }
        }
    }

    /**
     * 激活当前选中的系统（清除单个系统故障码）
     */
    private void activateEcuToReadDtc() {
        // Reactivates the path saved in the chosen entry, and success leads to CLEAR_ONE_DTC. The
        // entry must carry an ActivateFunctionPath, which READ_FUNCTION_INFO stores only outside
        // IMS_SCAN and IMS_SECURE.
        mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
        mFunctionPath = mActivateInfo.getActivateFunctionPath();

        if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
        } else {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
        }

        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
    }

    /**
     * 依次激活路径列表中的系统
     */
    private void activateEcu() {
        // Starts the path at mCurrentFunctionPathIndex and advances the index at the end of the
        // method, so repeated AGAIN tasks step through the list while the plain tasks reset it to
        // 0 first. The list's model name and number are copied into the result on each call.
        if (mFunctionPathList != null && mCurrentFunctionPathIndex < mFunctionPathList.size()) {

            ModelCaptionInfo modelCaptionInfo = mFunctionPathList.getModelNum();

            if (modelCaptionInfo != null) {
                mScanResult.setVehicleName(modelCaptionInfo.getModelName());
                mScanResult.setVehicleNum(modelCaptionInfo.getModelNum());
            }

            mFunctionPath = mFunctionPathList.get(mCurrentFunctionPathIndex);

            Log.e("TAG", "正在激活 : " + mFunctionPath.getCaption() + " , 第 " + (mCurrentFunctionPathIndex + 1) + " 次激活");
            mCurrentPathCaption = mFunctionPath.getCaption();

            // max -2 makes the progress handler, outside IMS_SCAN and IMS_SECURE, report position
            // from the list itself; the message is handled after this method has advanced the
            // index, so starting index 2 of 5 reports 3 and 5. The OBD phase passes -1, which
            // shows the given 0 and -1.
            if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
            } else {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
            }

            mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
        } else {

            // 如果所有路径全是失败的情况下，则缓存VIN码并回读
            if (mFunctionPathList != null && mActivateFunctionFailureCount == mFunctionPathList.size() &&
                    (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN)) {
                // Example: 4 paths and 4 failures under ACTIVATE_FUNCTION_PATH_AGAIN with a real
                // VIN: the VIN is cached for the final result and backReadObdInfo picks the
                // fallback, with the index still advanced before returning as on the normal path.
                if (!mScanResult.getVinCode().equals("00000000000000000")) {
                    mCacheVinCode = mScanResult.getVinCode();
                    backReadObdInfo();
                    mCurrentFunctionPathIndex++;
                    return;
                }
            }

            // With no results yet, a default VIN gets one retry; scanDefaultVin, set by
            // readDefaultVinPath, prevents a second one.
            if (mScanResult != null && (mScanResult.getActivateInfoList() == null || mScanResult.getActivateInfoList().size() == 0) &&
                    mDefaultVin != null && !scanDefaultVin) {
                // 列表都激活失败，读取默认的VIN码，再扫描一次
                readDefaultVinPath();
            } else {
                // Finishing: a VIN cached before a back-read is restored so the result keeps the
                // real VIN rather than the placeholder, and any remaining all-zero or all-ones
                // placeholder is reported as 0.
                if ((mScanResult != null && mScanResult.getVinCode() != null) || mDefaultVin != null) {
                    // 激活完成，所有流程成功完成
                    if (mCacheVinCode != null && mCacheVinCode.length() != 0) {
                        mScanResult.setVinCode(mCacheVinCode);
                    }
                    showCurrentProgress("扫描完成", 0, -1);
                    Log.e("TAG", "扫描完成");
                    setScanOnPause();
                    if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() != 0) {
                        if (mScanResult.getVinCode().equals("00000000000000000") || mScanResult.getVinCode().equals("111111111111111111")) {
                            mScanResult.setVinCode("0");
                        }
                        callbackScanResult();
                    } else {
                        chooseCarBrand();
                    }
                } else {

                    // Neither a VIN nor a default VIN: IMS_SCAN and IMS_SECURE go through
                    // backReadObdInfo, other flavors straight to brand choice.
                    if (buildConfigFlavor.equals("IMS_SCAN") || buildConfigFlavor.equals("IMS_SECURE")) {
                        backReadObdInfo();
                    } else {
                        // 没有找到任何车型配置系统，此时返回车型选择
                        chooseCarBrand();
                    }
                }
            }
        }
        // Also runs after each fallback branch above, keeping the index one past the last path
        // handled.
        mCurrentFunctionPathIndex++;
    }

    /**
     * 查询数据库激活路径列表, 数据库查询异步做一次
     */
    private void queryFunctionPathList() {
        // The database lookup runs on mThreadPool, so parseActivatePath and the chooseCarModel
        // callback are called from that worker rather than from the handler.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Each fresh lookup re-enables the one-time default-VIN retry.
                scanDefaultVin = false;

                Log.e("TAG", " findActivatePaths before ");
                ActivatePathList functionPathList;
                // IMS_SECURE passes the current VIN field as the secure-chip code to its own
                // lookup.
                if (buildConfigFlavor.equals("IMS_SECURE")) {
                    // 通过安全芯片编码识别车型路径
                    functionPathList = VinUtils.findActivatePathsBySecure(mScanResult.getVinCode());
                } else {
                    // 通过VIN码识别车型路径
                    functionPathList = VinUtils.findActivatePaths(mScanResult.getVinCode());
                }
                Log.e("TAG", " functionPathList : " + functionPathList.size());

                List<ModelCaptionInfo> modelNumMenuList = functionPathList.getModelNumMenuList();
                Log.e("TAG", "modelNumMenuList:"+modelNumMenuList.toString());
                // For the IMS_HJG flavors, more than one candidate model pauses the scan and hands
                // the list to the user, IMS_HJG_S stamping the VIN on each model; with one model
                // or fewer the paths are used directly.
                if ((buildConfigFlavor.equals("IMS_HJG") || buildConfigFlavor.equals("IMS_HJG_S") || buildConfigFlavor.equals("IMS_HJG_PHONE"))
                        && modelNumMenuList.size() > 1) {
                    setScanOnPause();
                    if (buildConfigFlavor.equals("IMS_HJG_S")) {
                        // 记录VIN码
                        for (ModelCaptionInfo modelCaptionInfo : modelNumMenuList) {
                            modelCaptionInfo.setVin(mScanResult.getVinCode());
                        }
                    }
                    mCallback.chooseCarModel(mScanResult.getVinCode(), modelNumMenuList);
                } else {
                    parseActivatePath(functionPathList);
                }
            }
        });
    }

    /**
     * 查询数据库返回激活路径列表处理
     *
     * @param functionPathList 查询到的激活路径列表
     */
    private void parseActivatePath(ActivatePathList functionPathList) {
        // Stores the list, then branches on the lookup that produced it: QUERY_OBD_VIN decides
        // whether to start OBD activation, QUERY_FUNCTION_VIN whether to filter the paths or fall
        // back.
        setFunctionPathList(functionPathList);

        switch (mCurrentTask) {
            case QUERY_OBD_VIN:
                if (functionPathList.size() > 0) {
                    // 记录默认VIN码
                    if (functionPathList.get(0).getDefaultVin() != null) {
                        // Only the first path's default VIN is read; a null there keeps any
                        // earlier value, since only init clears mDefaultVin.
                        mDefaultVin = functionPathList.get(0).getDefaultVin();
                    }
                }

                // 路径列表有结果，则先读取OBD情况
                if (functionPathList.size() > 0) {
                    showCurrentProgress("开始读取OBD信息", 1, -1);
                    mActivateHandler.sendEmptyMessage(ACTIVATE_OBD);
                } else if (mDefaultVin != null) { // 尝试使用默认的VIN路径方式扫描
                    readDefaultVinPath();
                } else { // VIN码拿不到数据
                    showCurrentProgress("无法识别车辆信息", 1, -1);
                    chooseCarBrand();
                }
                break;


            case QUERY_FUNCTION_VIN:
                if (functionPathList.size() > 0) {
                    // OBD回读时只保留上次激活成功的路径
                    if (mScanResult.getVinCode().equals("00000000000000000")) {
                        // Example: OBD worked on path 2 and the list has 5 entries, so the list
                        // becomes that single path; an index of -1 or past the end keeps the whole
                        // list.
                        if (mBackReadObdIndex >= 0 && mBackReadObdIndex < functionPathList.size()) {
                            ActivateFunctionPath activateFunctionPath = functionPathList.get(mBackReadObdIndex);
                            functionPathList.clear();
                            functionPathList.add(activateFunctionPath);
                        }
                    }

                    mPathFilterPresenter.filterPath(FILTER_ACTIVATE_PATH, functionPathList, buildConfigFlavor);
                    showCurrentProgress("成功查询车辆VIN码,开始匹配车型", 1, -1);
                } else {
                    // A real VIN that found nothing is cached and OBD back-read takes over; a
                    // placeholder VIN retries with the private all-ones VIN unless it already is
                    // that. A default VIN, when known, is tried before either.
                    if (!mScanResult.getVinCode().equals("00000000000000000") && functionPathList.size() <= 0
                            && mScanResult.getVinCode().length() > 0) {
                        if (mDefaultVin != null) {
                            // 默认的VIN码激活路径存在，则用默认的VIN码列表
                            readDefaultVinPath();
                        } else {
                            showCurrentProgress("VIN码查询失败,通过OBD读取车辆信息", 0, -1);
                            mCacheVinCode = mScanResult.getVinCode();
                            backReadObdInfo();
                        }
                    } else {
                        if (mDefaultVin != null) {
                            // 默认的VIN码激活路径存在，则用默认的VIN码列表
                            readDefaultVinPath();
                        } else {
                            showCurrentProgress("读取VIN码失败,通过OBD读取车辆信息", 0, -1);
                            if (mScanResult.getVinCode().equals("111111111111111111")) {
                                backReadObdInfo();
                            } else {
                                // 用私有VIN码重新查询一次
                                backReadPrivateObdInfo();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * IMS_HJG_S never scans by default VIN. Otherwise the lookup runs on the calling thread,
     * scanDefaultVin is set so activateEcu does not try the default again, and
     * ACTIVATE_FUNCTION_PATH starts over at index 0.
     */
    private void readDefaultVinPath() {
        if (buildConfigFlavor.equals("IMS_HJG_S")) {
            chooseCarBrand();
        } else {
            scanDefaultVin = true;
            ActivatePathList defaultPathListFromDb = VinUtils.findActivatePaths(mDefaultVin);
            Log.e("TAG", " defaultPathListFromDb : " + defaultPathListFromDb.size());
            setFunctionPathList(defaultPathListFromDb);
            mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
        }
    }

    /**
     * VIN码无法匹配时，按版本回读OBD或进入车型选择
     */
    private void backReadObdInfo() {
        // IMS_SECURE delivers whatever was read, otherwise asks for a brand; IMS_HJG_S and
        // IMS_BAOYA always ask; IMS_HJG and IMS_HJG_PHONE try the default VIN once first. Every
        // other flavor re-queries with the placeholder VIN when an OBD path has worked, which
        // narrows the path list to that one path.
        switch (buildConfigFlavor) {
            case "IMS_SECURE": { // 识别安全芯片的版本
                if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() > 0) {
                    callbackScanResult();
                } else {
                    // 安全芯片识别未成功，重新选择车型系统来识别
                    chooseCarBrand();
                }
            }
            break;
            case "IMS_HJG_S":
            case "IMS_BAOYA":
                chooseCarBrand();
                break;
            case "IMS_HJG_PHONE":
            case "IMS_HJG":
                showCurrentProgress("VIN无法匹配车辆系统信息，请手动选择车型系统", 1, -1);
                if (mDefaultVin != null && !scanDefaultVin) {
                    //  默认的VIN码激活路径存在，则用默认的VIN码列表
                    readDefaultVinPath();
                } else {
                    chooseCarBrand();
                }
                break;
            default:
            {
                if (mBackReadObdIndex < 0) {
                    chooseCarBrand();
                } else {
                    // 用回读的VIN码查询
                    mScanResult.setVinCode("00000000000000000");
                    mActivateHandler.sendEmptyMessage(QUERY_FUNCTION_VIN);
                }
            }
        }
    }

    /**
     * 用默认私有VIN码重新查询一次
     */
    private void backReadPrivateObdInfo() {
        // The 18-character all-ones VIN marks the private re-query; copying it to mMarkObdVin
        // stops the invalid-VIN branch of handlerQuitFunctionResult from choosing this again.
        mScanResult.setVinCode("111111111111111111");
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }


    /**
     * Progress goes through the handler rather than straight to the callback, so it is shown in
     * queue order with the task messages and dropped while the scan is paused; max 0 suppresses
     * it.
     */
    private void showCurrentProgress(String progressText, int current, int max) {
        Message message = mActivateHandler.obtainMessage();
        message.what = SHOW_CURRENT_PROGRESS;
        message.obj = progressText;
        message.arg1 = current;
        message.arg2 = max;

        mActivateHandler.sendMessage(message);
    }

    /**
     * Progress from the ECU presenter joins the same queue; task is not used.
     */
    @Override
    public void executeEcuProgress(int task, String progressText, int current, int max) {
        showCurrentProgress(progressText, current, max);
    }

    /**
     * Each ECU result first detaches the scan callback on mAnalysePresenter by setting it to null,
     * then routes by the task the presenter reports.
     */
    @Override
    public void executeEcuSuccess(int task, Object data) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuSuccessResult(task, data);
    }

    @Override
    public void executeEcuFailure(int task) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuFailureResult(task);
    }

    /**
     * Errors are routed by mCurrentTask, not by the task argument: a VIN read error with a default
     * VIN switches to it; OBD read errors take the failure path; activation errors move to the
     * next path without counting a failure, and read errors retry the read; any other task pauses
     * first, then takes the failure path.
     */
    @Override
    public void executeEcuError(int task, String errorMsg) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "currentTask : " + task + ", errorMsg : " + errorMsg);
        if (mCurrentTask == READ_OBD_VIN && mDefaultVin != null) {
            readDefaultVinPath();
        } else {
            if (mCurrentTask == READ_OBD_VIN ||
                    mCurrentTask == READ_OBD_ECU_INFO) {
                handleExecuteEcuFailureResult(task);
            } else if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
                mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
            } else if (mCurrentTask == READ_FUNCTION_INFO || mCurrentTask == READ_FUNCTION_INFO_AGAIN) {
                mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
            } else {
                setScanOnPause();
                handleExecuteEcuFailureResult(task);
            }
        }
    }

    /**
     * A disconnect reported during an ECU step only records the duration.
     */
    @Override
    public void executeBluetoothDisConnected() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "executeBluetoothDisConnected");
        dialogBluetoothDisConnectCallBack();
    }

    /**
     * Posted rather than called, so it runs in order after messages already queued; the handler
     * pauses the scan and passes the current VIN.
     */
    @Override
    public void chooseCarBrand() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateHandler.sendEmptyMessage(CHOOSE_CAR_BRAND);
    }

    /**
     * Marks the connection failed and turns off the device's Bluetooth adapter through
     * BluetoothAdapter.getDefaultAdapter().disable().
     */
    @Override
    public void connectFailed() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "蓝牙连接失败");
        mBluetoothConnect.setBluetoothConnectStatus(false);
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    /**
     * Pauses so queued steps stop, fills duration and model into the partial result, hands it to
     * the callback with the disconnect message, then marks the link down both here and on the
     * shared BluetoothConnect instance.
     */
    @Override
    public void showDisconnectDialog() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "蓝牙连接断开");
        setScanOnPause();
        setScanDurationTime();
        setModelInfoToResult();
        mCallback.bluetoothDisconnectCallback("VCI接头已断开，正在结束诊断程序...", mScanResult, true);
        mBluetoothConnected = false;
        BluetoothConnect.getInstance().setBluetoothConnectStatus(false);
    }


    /**
     * 通知系统超时后重新激活的结果
     * @param uiShowData 激活结果数据
     */
    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        // During the OBD phase any re-activation notice moves on to the next OBD path. Otherwise
        // only UI data of type 14 is handled: a first vector value of true resumes reading or
        // clearing after 150 ms with the AGAIN tasks; anything else, or an empty vector, skips
        // this system, for clearing by advancing the index first.
        if (mCurrentTask == READ_OBD_ECU_INFO || mCurrentTask == ACTIVATE_OBD_AGAIN) {
            mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
            return;
        }

        if (uiShowData.getType() == 14) {
            boolean clearingDtc = ACTIVATE_TO_CLEAR_ALL_DTC == mCurrentTask || CLEAR_ALL_DTC == mCurrentTask || CLEAR_ALL_DTC_AGAIN == mCurrentTask;
            List<String> results = uiShowData.getVectorValue();
            if (results != null && results.size() > 0) {
                if (results.get(0).equals("true")) {
                    Log.e("TAG", "系统超时重新激活成功");
                    if (clearingDtc) {
                        mActivateHandler.sendEmptyMessageDelayed(CLEAR_ALL_DTC_AGAIN, 150L);
                    } else {
                        mActivateHandler.sendEmptyMessageDelayed(READ_FUNCTION_INFO_AGAIN, 150L);
                    }
                } else {
                    Log.e("TAG", "系统超时重新激活失败");
                    // 激活失败
                    if (clearingDtc) {
                        mCurrentFunctionPathIndex++;
                        mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
                    } else {
                        mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
                    }
                }
            } else {
                Log.e("TAG", "系统超时重新激活失败");
                // 激活失败
                if (clearingDtc) {
                    mCurrentFunctionPathIndex++;
                    mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
                } else {
                    mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
                }
            }
        }
    }

    /**
     * 退出当前系统的结果
     *
     * @param errorCode 退出结果码
     */
    @Override
    public void notiyQuitResult(int errorCode) {
        // Quit results are judged against mCurrentTask, which still names the step that asked to
        // quit.
        handlerQuitFunctionResult(errorCode);
    }


    private void setFunctionPathList(ActivatePathList functionPathList) {
        mFunctionPathList = functionPathList;
    }


    /**
     * Package-level access to the step code; the handler sets it for each message except progress.
     */
    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int mCurrentTask) {
        this.mCurrentTask = mCurrentTask;
    }

    /**
     * mRef is taken from ref when the handler is created and used for every message, including
     * reads of the presenter's private fields.
     */
    private static class ActivateHandler extends BaseHandler<ActivateVehiclePresenter> {
        ActivateVehiclePresenter mRef = ref.get();

        ActivateHandler(ActivateVehiclePresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgFlag = msg.what;
            String actionPath = (String) msg.obj;
            // Progress messages leave mCurrentTask alone so they never replace the step to resume;
            // the task is recorded before the pause check, so a step that arrives while paused is
            // the one setScanOnResume re-posts.
            if (msgFlag != SHOW_CURRENT_PROGRESS) {
                mRef.setCurrentTask(msgFlag);
            }
            if (mRef.scanOnPause) {
                if (!mRef.mScanPaused) {
                    mRef.mCallback.scanOnPause();
                    mRef.mScanPaused = true;
                }
                return;
            }
            switch (msgFlag) {
                case QUERY_OBD_VIN: // VIN码查询激活路径
                    mRef.queryFunctionPathList();
                    break;

                case ACTIVATE_OBD: // OBD激活
                    // Plain tasks start the list over at 0; the AGAIN tasks continue from the
                    // index activateEcu left.
                    mRef.mCurrentFunctionPathIndex = 0;
                    mRef.activateEcu();
                    break;

                case ACTIVATE_OBD_AGAIN:
                    mRef.activateEcu();
                    break;

                // IMS_SECURE reads all info with the path's secure ID list instead of just OBD ECU
                // info; both use the active path from the last activation.
                case READ_OBD_ECU_INFO:
                    if (mRef.buildConfigFlavor.equals("IMS_SECURE")) {
                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mFunctionPath.getSecureIdList());
                    } else {
                        mRef.mReadFunctionInfoPresenter.readObdEcuInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                    }
                    break;

                case READ_OBD_VIN: // OBD 读取ECU基本信息，解析VIN码
                    mRef.mReadFunctionInfoPresenter.parseVinCode(mRef.getCurrentTask(), mRef.mEcuInfoList);
                    break;

                case QUERY_FUNCTION_VIN: // OBD回读VIN码再次获取路径列表
                    mRef.queryFunctionPathList();
                    break;

                case ACTIVATE_FUNCTION_PATH:
                    mRef.mCurrentFunctionPathIndex = 0;
                    // Resetting the failure count with the index keeps the all-failed check in
                    // activateEcu matched to this list.
                    mRef.mActivateFunctionFailureCount = 0;
                    mRef.activateEcu();
                    break;

                case ACTIVATE_FUNCTION_PATH_AGAIN:
                    mRef.activateEcu();
                    break;

                case READ_FUNCTION_INFO:
                    mRef.showCurrentProgress("读取信息...", 1, -1);
                    if (mRef.buildConfigFlavor.equals("IMS_SECURE")) {
                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mFunctionPath.getSecureIdList());
                    } else {
                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                    }
                    break;

                case READ_FUNCTION_INFO_AGAIN:
                    mRef.mReadFunctionInfoPresenter.readAllFunctionInfoAgain();
                    break;

                // Pausing before asking for a brand means any task queued after this is dropped
                // until resume.
                case CHOOSE_CAR_BRAND:
                    // 进入选择车辆界面，选择车辆型号
                    mRef.setScanOnPause();
                    mRef.mCallback.chooseCarBrand(mRef.mScanResult.getVinCode());
                    break;

                case SHOW_CURRENT_PROGRESS:
                    String progressText = (String) msg.obj;
                    int current = msg.arg1;
                    int max = msg.arg2;

                    // max 0 hides the message; max -1, a null list, or IMS_SCAN and IMS_SECURE
                    // show current and max as given, and every other case shows the path index and
                    // list size.
                    if (progressText != null && max != 0) {
                        if (!mRef.buildConfigFlavor.equals("IMS_SCAN") && !mRef.buildConfigFlavor.equals("IMS_SECURE")
                                && mRef.mFunctionPathList != null && max != -1) {
                            mRef.mCallback.scanProgress(progressText, mRef.mScanResult, mRef.mCurrentFunctionPathIndex, mRef.mFunctionPathList.size());
                        } else {
                            mRef.mCallback.scanProgress(progressText, mRef.mScanResult, current, max);
                        }
                    }
                    break;

                case ACTIVATE_TO_CLEAR_ALL_DTC:
                    mRef.activateEcuToClearAllDtc();
                    break;
                case CLEAR_ALL_DTC:
                case CLEAR_ONE_DTC:
                    // 清除故障码. ReadFunctionInfoPresenter treats only task 4114 as a clear,
                    // so the single-system clear runs under 4114 too.
                    mRef.mReadFunctionInfoPresenter.clearDtc(CLEAR_ALL_DTC, mRef.mUiShowData.getActivePath(), mRef.mActivateInfo);
                    break;
                // actionPath is set only when dialogClickGoOn posts this task; posts from
                // notifyActiveResult carry no obj, so it is null then.
                case CLEAR_ALL_DTC_AGAIN:
                    mRef.mReadFunctionInfoPresenter.clearDtcAgain(actionPath);
                    break;
                case ACTIVATE_TO_CLEAR_ONE_DTC:
                    mRef.activateEcuToReadDtc();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * A disconnect during a scan step only stamps the elapsed time; pausing and the callback
     * happen in showDisconnectDialog.
     */
    @Override
    protected void dialogBluetoothDisConnectCallBack() {
        setScanDurationTime();
    }

    /**
     * Decides how to continue after the user confirms a dialog, by current task: during OBD retry
     * the dialog goes to the UI, an OBD info read retries in IMS_SECURE or switches to the private
     * VIN, activation of list paths ignores it, clearing quits the system named by the dialog's
     * action path, and anything else retries the info read.
     */
    @Override
    protected void dialogClickGoOn(UIShowData showData, int position) {
        if (mCurrentTask == ACTIVATE_OBD_AGAIN) {
            mCallback.showScanDialog(showData, position);
        } else if (mCurrentTask == READ_OBD_ECU_INFO) {
            if (buildConfigFlavor.equals("IMS_SECURE")) {
                mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
            } else {
                backReadPrivateObdInfo();
            }
        } else if (mCurrentTask == ACTIVATE_FUNCTION_PATH ||
                mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
            // 激活路径列表中的系统时不处理
        } else if (mCurrentTask == ACTIVATE_TO_CLEAR_ALL_DTC ||
                mCurrentTask == CLEAR_ALL_DTC ||
                mCurrentTask == ACTIVATE_TO_CLEAR_ONE_DTC ||
                mCurrentTask == CLEAR_ALL_DTC_AGAIN) {
            // 清码时的弹窗，点击后退出该系统
            Message quietSystemMsg = new Message();
            quietSystemMsg.what = CLEAR_ALL_DTC_AGAIN;
            quietSystemMsg.obj = showData.getActionPath();
            mActivateHandler.sendMessage(quietSystemMsg);
        } else {
            mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
        }
    }

    public boolean isScanOnPause() {
        return scanOnPause;
    }

    /**
     * Only raises the flag; the next handled message reports the pause.
     */
    public void setScanOnPause() {
        scanOnPause = true;
    }

    /**
     * Clears both flags and re-posts the last recorded task, so the step interrupted by the pause
     * runs again from its start; with no pause it does nothing.
     */
    public void setScanOnResume() {
        if (isScanOnPause()) {
            scanOnPause = false;
            mScanPaused = false;
            mActivateHandler.sendEmptyMessage(mCurrentTask);
        }
    }

    public void stopAnalyse() {
        if (mAnalysePresenter != null) {
            mAnalysePresenter.stopAnalyse();
        }
    }

    /**
     * clearData from the base class runs before the result is filled with model info and duration
     * and delivered.
     */
    private void callbackScanResult() {
        clearData();
        setModelInfoToResult();
        setScanDurationTime();
        mCallback.scanFinish(mScanResult);
    }

    /**
     * 设置车型信息
     */
    private void setModelInfoToResult() {
        // Without a current path the result keeps the name and number set by activateEcu, if any.
        if (mFunctionPath == null) return;

        ModelCaptionInfo modelCaptionInfo = VinUtils.findModelCaption(mFunctionPath.getModelNum(),
                mFunctionPath.getCountry(), mFunctionPath.getBrand());
        if (modelCaptionInfo != null) {
            mScanResult.setVehicleNum(modelCaptionInfo.getScanResultModelNum());
            mScanResult.setVehicleName(modelCaptionInfo.getModelName());
        }
    }

    /**
     * 设置扫描耗时
     */
    private void setScanDurationTime() {
        // 设置开始时间，本次扫描耗时
        mScanResult.setStartTime(mBeginTime);

        // 结束时间：当前时间
        long endTime = System.currentTimeMillis();
        // 耗时
        long scanTime = endTime - mBeginTime;
        // Duration is measured from mBeginTime set in init; for example a start at 1000 ms and an
        // end at 6500 ms gives 5500.
        mScanResult.setDuration(scanTime);
        Log.e("TAG", "本次扫描耗时：" + scanTime);
    }

}
