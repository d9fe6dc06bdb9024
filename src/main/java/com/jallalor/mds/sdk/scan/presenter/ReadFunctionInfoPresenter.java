/*
 * Reads diagnostic information from a vehicle's control units by walking menu lists held in
 * FunctionList and queuing one FunctionUnit at a time on the inherited analyse presenter. Each
 * entry point parses the StrTable and main XML under a path, initialises the protocol tables,
 * resets the mode flags and cursor, then queues the first unit. Results arrive in showUIMsg, which
 * hands them to the DTC, ECU or data-stream parser, or advances directly. The parsers answer
 * through the parse callbacks, which store data in the shared ActivateInfo and either queue the
 * next unit or finish. Finishing detaches this presenter from the analyse presenter and reports
 * the ActivateInfo to the ECU callback under the current task id.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.ScanMainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the scan-action callback of the analyse presenter and as the result callback of its
 * three parsers, so one instance must serve only one run at a time: every run shares the cursor,
 * the flags and the ActivateInfo below.
 */
public class ReadFunctionInfoPresenter extends BaseFunctionPresenter implements IScanActionEcuCallback, IParseFunctionDataCallback {
    private IExecuteEcuCallback mEcuCallback;
    /**
     * Cursor into whichever list the current run walks: main menus, read-DTC beans or clear-DTC
     * beans. Runs that walk a list reset it to 0, and it is incremented right after each unit is
     * queued, so it always points at the next entry.
     */
    private int mCurrentFunctionIndex = 0;
    private ParseDtcPresenter mParseDtcPresenter;
    private ParseDataStreamInfo mParseDataStreamInfo;  // 解析数据流信息
    private ParseEcuInfoPresenter mParseEcuInfoPresenter;  // 解析ECU信息
    private MainScanMenu mMainScanMenu;
    private ReadDtcFunctionBean mReadDtcFunctionBean;
    private ClearDtcFunctionBean mClearDtcFunctionBean;
    private ActivateInfo mActivateInfo;
    /**
     * Task id echoed in every progress, error and success callback; it is also compared with
     * BaseActivatePresenter.CLEAR_ALL_DTC to switch DTC handling to replace-in-place.
     */
    private int mCurrentTask;
    /**
     * True only in readEcuInfo runs, where the first ECU result ends the run instead of moving to
     * the next menu.
     */
    private boolean mOnlyReadEcuInfo = false;
    /**
     * Set by readDtcInfo and clearDtc and not reset by readEcuInfo, so after readDtcInfo it stays
     * true through the nested readEcuInfo call.
     */
    private boolean mOnlyReadDtcInfo = false;
    /**
     * When true, each DTC result moves to the next read-DTC bean rather than the next main menu;
     * it takes precedence over mOnlyReadDtcInfo.
     */
    private boolean mReadDtcInfoAgain = false;
    private List<DtcInfo> mDtcInfoList;
    /**
     * Compared in callBackDataInfo with the ActivateInfo's action path; a match empties the DTC
     * list before reporting.
     */
    private String mActionPath = null;
    private String buildConfigFlavor;

    /**
     * Builds all three parsers with this presenter as their result callback; the flavor string
     * selects menu filtering in readAllFunctionInfoAgain and is passed to the XML parser.
     */
    public ReadFunctionInfoPresenter(Activity context, IExecuteEcuCallback ecuCallback, BluetoothService service, String buildConfigFlavor) {
        super(service);
        this.mEcuCallback = ecuCallback;
        mParseEcuInfoPresenter = new ParseEcuInfoPresenter(this, service);
        mParseDtcPresenter = new ParseDtcPresenter(this, service);
        mParseDataStreamInfo = new ParseDataStreamInfo(context, this, service);
        this.buildConfigFlavor = buildConfigFlavor;
    }

    /**
     * Builds only the DTC parser; the ECU and data-stream parsers and the flavor stay null.
     */
    public ReadFunctionInfoPresenter(IExecuteEcuCallback ecuCallback, BluetoothService service) {
        super(service);
        this.mEcuCallback = ecuCallback;
        mParseDtcPresenter = new ParseDtcPresenter(this, service);
    }

    /**
     * 读取OBD版本信息
     *
     * @param path FunctionMain.xml文件路径
     */
    public void readObdEcuInfo(int task, String path) {
        // Passes a null menu id, so readEcuInfo falls back to FunctionList.getScanMenuId().
        readEcuInfo(task, path, null);
    }

    /**
     * 读取故障码信息（根据ID获取）
     *
     * @param path FunctionMain.xml文件路径
     */
    public void readDtcInfo(int task, String path) {
        mOnlyReadDtcInfo = true;
        mDtcInfoList = new ArrayList<>();
        readEcuInfo(task, path, null);
    }

    /**
     * 读取ECU 信息
     *
     * @param path   FunctionMain.xml文件路径
     * @param menuId 菜单ID
     */
    public void readEcuInfo(int task, String path, String menuId) {
        // mCurrentFunctionIndex is not reset here, because this path queues a single unit found by
        // menu id rather than walking the list.
        this.mCurrentTask = task;
        mOnlyReadEcuInfo = true;
        mReadDtcInfoAgain = false;   // 读故障码任务标志为false
        mActivateInfo = new ActivateInfo();
        mAnalysePresenter.setScanActionEcuCallback(this);
        // Parsing runs with the caller's menu id, before the fallback below replaces a null or
        // empty id.
        parseEcuMainInfo(path, menuId);
        initProtocolConfig();
        if (menuId == null || menuId.equals("")) {
            menuId = FunctionList.getScanMenuId();
        }
        List<MainScanMenu> mList = FunctionList.getMainScanMenuList();
        // Only the first menu with a matching id is queued. A match with no function unit, no
        // match at all, and an empty list or empty id each report an error and queue nothing.
        if (mList != null && mList.size() != 0 && menuId != null && !menuId.equals("")) {
            for (MainScanMenu menu : mList) {
                if (menu.getId().equals(menuId)) {
                    FunctionUnit unit = FunctionList.GetFunctionUnitById(menu.getFunction());
                    if (unit != null) {
                        mAnalysePresenter.putAnalyseQueue(unit);
                    } else {
                        mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
                    }
                    return;
                }
            }
            mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");

        } else {
            mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
        }
    }

    /**
     * 读取所有功能信息（1.故障码信息 2.版本信息 3.数据流信息）
     *
     * @param path FunctionMain.xml文件路径
     */
    public void readAllFunctionInfo(int task, String path) {
        readAllFunctionInfo(task, path, null);
    }

    /**
     * 读取所有功能信息（1.故障码信息 2.版本信息 3.数据流信息）
     *
     * @param path          FunctionMain.xml文件路径
     * @param functionIdIds 功能ID
     */
    public void readAllFunctionInfo(int task, String path, List<String> functionIdIds) {
        this.mCurrentTask = task;
        mOnlyReadEcuInfo = false;
        mOnlyReadDtcInfo = false;
        mReadDtcInfoAgain = false;   // 读故障码任务标志为false
        mActivateInfo = new ActivateInfo();
        mDtcInfoList = new ArrayList<>();
        mCurrentFunctionIndex = 0;
        if (functionIdIds != null && functionIdIds.size() > 0) {
            parseMainInfo(path, functionIdIds);
        } else {
            parseMainInfo(path);
        }
        initProtocolConfig();
        readAllFunctionInfoAgain();
    }

    /**
     * 读取所有功能信息  再次调用
     */
    public void readAllFunctionInfoAgain() {
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = false;   // 读故障码任务标志为false
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
        // For the IMS_HJG flavors, menus whose hjg flag is the string "false" are removed from the
        // list; i is stepped back after each removal because the next element shifts into index i.
        // Example: flags [null, "false", "false", "true"] leave the first and last menus.
        for (int i = 0; i < mainScanMenuList.size(); i++) {
            if (buildConfigFlavor.equals("IMS_HJG") || buildConfigFlavor.equals("IMS_HJG_PHONE")) {
                if (mainScanMenuList.get(i).getHjgFlag() != null && mainScanMenuList.get(i).getHjgFlag().equals("false")) {
                    mainScanMenuList.remove(i);
                    i--;
                }
            }
        }
        // Reaching the end of the list finishes the run, so the last callback of every read-all
        // run lands here.
        if (mainScanMenuList == null || mCurrentFunctionIndex >= mainScanMenuList.size()) {
            callBackDataInfo();
        } else {
            mMainScanMenu = mainScanMenuList.get(mCurrentFunctionIndex);
            // The IMS_HJG_S flavor runs only menus whose function id contains "dtc" in any case,
            // such as "ReadDTC"; others are skipped by recursing with the cursor advanced, one
            // stack frame per skipped menu.
            if (buildConfigFlavor.equals("IMS_HJG_S")) {
                if (!mMainScanMenu.getFunction().toLowerCase().contains("DTC".toLowerCase())) {
                    mCurrentFunctionIndex++;
                    readAllFunctionInfoAgain();
                    return;
                }
            }


            Log.e("TAG", "正在执行: " + mMainScanMenu.getCaption());
            // A total of -1 is passed with the progress text; only parseDataProcess reports a real
            // total.
            mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mMainScanMenu.getCaption(), 0, -1);
            FunctionUnit unit = FunctionList.GetFunctionUnitById(mMainScanMenu.getFunction());
            if (unit != null) {
                mAnalysePresenter.setFunctionId(mMainScanMenu.getFunction());
                mAnalysePresenter.putAnalyseQueue(unit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            // The cursor advances even when the unit is missing and an error was reported.
            mCurrentFunctionIndex++;
        }
    }

    /**
     * 读取所有故障码信息
     *
     * @param uiCallBack
     */
    public void readAllDtcInfo(int task, IAnalyseView uiCallBack) {
        // Neither parses XML nor initialises protocol config, so it walks whatever read-DTC beans
        // FunctionList holds from an earlier parse.
        this.mCurrentTask = task;
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = true;   // 读故障码任务标志为true

        mActivateInfo = new ActivateInfo();
        mDtcInfoList = new ArrayList<>();
        mAnalysePresenter.setAnalyseView(uiCallBack);
        mCurrentFunctionIndex = 0;
        readAllDtcInfoAgain();
    }

    /**
     * 读取所有故障码信息  再次调用
     */
    public void readAllDtcInfoAgain() {
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<ReadDtcFunctionBean> readDtcFunctionBeans = FunctionList.getReadDtcFunctionBeans();
        // A null list or an exhausted cursor ends the DTC run through the same report path as the
        // other runs.
        if (readDtcFunctionBeans == null || mCurrentFunctionIndex >= readDtcFunctionBeans.size()) {
            callBackDataInfo();
        } else {
            mReadDtcFunctionBean = readDtcFunctionBeans.get(mCurrentFunctionIndex);
            Log.e("TAG", "正在执行: " + mReadDtcFunctionBean.getCaption());
            mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mReadDtcFunctionBean.getCaption(), 0, -1);
            FunctionUnit unit = FunctionList.GetFunctionUnitById(mReadDtcFunctionBean.getFunction());
            if (unit != null) {
                mAnalysePresenter.setFunctionId(mReadDtcFunctionBean.getFunction());
                mAnalysePresenter.putAnalyseQueue(unit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            mCurrentFunctionIndex++;
        }

    }

    /***
     * 清除故障码
     * @param task 执行任务ID
     * @param path 文件路径
     * @param activateInfo 需要清除的ActivateInfo信息
     */
    public void clearDtc(int task, String path, ActivateInfo activateInfo) {
        this.mCurrentTask = task;
        // Uses the caller's ActivateInfo and its DTC list as the run's result, so DTC results
        // found during clearing update that list in place.
        mActivateInfo = activateInfo;
        mOnlyReadEcuInfo = false;
        mOnlyReadDtcInfo = true;
        mReadDtcInfoAgain = false;
        mDtcInfoList = activateInfo.getDtcInfoList();
        mCurrentFunctionIndex = 0;
        parseMainInfo(path);
        initProtocolConfig();
        // A null action path here means callBackDataInfo keeps the DTC list unless a later
        // clearDtcAgain call supplies a matching path.
        clearDtcAgain(null);
    }

    public void clearDtcAgain(String path) {
        this.mActionPath = path;
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<ClearDtcFunctionBean> clearDtcFunctionBeans = FunctionList.getClearDtcFunctionBeans();
        // Same cursor walk as readAllDtcInfoAgain, but over the clear-DTC beans.
        if (clearDtcFunctionBeans == null || mCurrentFunctionIndex >= clearDtcFunctionBeans.size()) {
            callBackDataInfo();
        } else {
            mClearDtcFunctionBean = clearDtcFunctionBeans.get(mCurrentFunctionIndex);
            Log.e("TAG", "正在执行: " + mClearDtcFunctionBean.getCaption());
            mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mClearDtcFunctionBean.getCaption(), 0, -1);
            FunctionUnit unit = FunctionList.GetFunctionUnitById(mClearDtcFunctionBean.getFunction());
            if (unit != null) {
                mAnalysePresenter.setFunctionId(mClearDtcFunctionBean.getFunction());
                mAnalysePresenter.putAnalyseQueue(unit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            mCurrentFunctionIndex++;
        }

    }

    /****
     * VIN码解析
     * @param task 执行任务ID
     * @param configList 配置信息集合
     */
    public void parseVinCode(int task, List<ECUInfo> configList) {
        // The VIN is the entry whose string id equals FunctionList.getVinCfgId().
        parseAttachmentValue(task, configList, FunctionList.getVinCfgId());
    }

    /****
     * 解析附加值
     * @param task 执行任务ID
     * @param configList 配置信息集合
     */
    public void parseAttachmentValue(int task, List<ECUInfo> configList, String strId) {
        this.mCurrentTask = task;
        mActivateInfo = new ActivateInfo();
        // Linear search; the first entry whose string id matches wins, and its information string
        // is the success payload. An empty or null list, or no match, reports an error.
        if (configList != null && configList.size() > 0) {
            for (ECUInfo info : configList) {
                if (info.getStrId().equals(strId)) {
                    mEcuCallback.executeEcuSuccess(mCurrentTask, info.getStrInformation());
                    return;
                }
            }
        }
        mEcuCallback.executeEcuError(mCurrentTask, "读取不到相关数据");
    }

    /**
     * 解析FunctionMain.xml文件（包含读取ECU, DTC, OBD, dataStream信息）
     *
     * @param assetsFileUrl assets文件路径
     */
    private void parseMainInfo(String assetsFileUrl, List<String> functionId) {
        // StrTable.txt under the same path is read encrypted or plain as DebugState reports, and
        // its strings are handed to the XML parser.
        Map<String, StrTable> parse = StrTableParse.parse(assetsFileUrl, "StrTable.txt", DebugState.getInstance().isEncrypted());
        // Protocol data from any previous parse is cleared before the new file is read, so two
        // configurations never mix.
        ProtocolDataMap.clear();
        ScanMainXmlParse scanMainXmlParse = new ScanMainXmlParse();
        scanMainXmlParse.setBuildConfigFlavor(buildConfigFlavor);
        scanMainXmlParse.setStrTable(parse);
        scanMainXmlParse.parseScanMain(assetsFileUrl);
        // With function ids given, the parsed functions are filtered to those ids; null or empty
        // means no filtering.
        if (functionId != null && functionId.size() > 0) {
            scanMainXmlParse.filterFunctionID(functionId);
        }

    }

    private void parseMainInfo(String assetsFileUrl) {
        parseMainInfo(assetsFileUrl, null);
    }

    /**
     * 解析FunctionMain.xml文件（只包含读取ECU信息）
     *
     * @param assetsFileUrl assets文件路径
     */
    private void parseEcuMainInfo(String assetsFileUrl, String menuId, List<String> functionId) {
        Map<String, StrTable> parse = StrTableParse.parse(assetsFileUrl, "StrTable.txt", DebugState.getInstance().isEncrypted());
        ProtocolDataMap.clear();
        ScanMainXmlParse scanMainXmlParse = new ScanMainXmlParse();
        scanMainXmlParse.setBuildConfigFlavor(buildConfigFlavor);
        scanMainXmlParse.setStrTable(parse);
        // Unlike parseMainInfo, this parses only ECU-information entries for the given menu id.
        scanMainXmlParse.parseEcuInfoMain(assetsFileUrl, menuId);
        if (functionId != null && functionId.size() > 0) {
            scanMainXmlParse.filterFunctionID(functionId);
        }
    }

    private void parseEcuMainInfo(String assetsFileUrl, String menuId) {
        parseEcuMainInfo(assetsFileUrl, menuId, null);
    }

    /**
     * 初始化协议配置
     */
    private void initProtocolConfig() {
        // Called after each parse and before any unit is queued. The calls cover commands, DTC,
        // freeze-frame DTC, freeze-frame data stream and the ECU-information and freeze-frame
        // formulas.
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    /****
     * 被激活时的回调接口，UI显示信息
     * @param msg 消息内容
     */
    @Override
    public void showUIMsg(UIShowData msg) {
        // Type 0 is a DTC result with a progress message. During a clear run the menu is looked up
        // by the message's function id, and the last match in the list is kept.
        if (msg.getType() == 0) {   // 故障码
            mEcuCallback.executeEcuProgress(mCurrentTask, "读取故障码信息", 0, -1);
            if (BaseActivatePresenter.CLEAR_ALL_DTC == mCurrentTask) {  // 清除故障码
                List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
                for (int i = 0; i < mainScanMenuList.size(); i++) {
                    if (mainScanMenuList.get(i).getFunction().equals(msg.getCallFunctionID())) {
                        mMainScanMenu = mainScanMenuList.get(i);
                    }
                }
            }
            mParseDtcPresenter.parseDtc(mMainScanMenu, msg);
        } else if (msg.getType() == 10) {   // 故障码
            // Type 10 is also a DTC result, but it reuses the current menu without progress or
            // lookup.
            mParseDtcPresenter.parseDtc(mMainScanMenu, msg);
        } else if (msg.getType() == 1) {
            // Types 1, 2, 5, 7, 9, 11, 12 and any unknown type carry no data to parse and advance
            // the main menu list. This holds even during DTC-only or clear runs.
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 2) {
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 3) {  // 数据流
            mEcuCallback.executeEcuProgress(mCurrentTask, "读取数据流列表信息", 0, -1);
            mParseDataStreamInfo.parseDataStream(msg);
        } else if (msg.getType() == 4) {  // 数据流数据
            mParseDataStreamInfo.showDataStreamData(msg);
        } else if (msg.getType() == 5) {
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 6) {  // ECU信息
            mParseEcuInfoPresenter.parseEcuInformation(msg);
        } else if (msg.getType() == 7) {
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 11) {
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 12) {
            readAllFunctionInfoAgain();
        } else if (msg.getType() == 9) {
            readAllFunctionInfoAgain();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /**
     * Has no effect; only showUIMsg and the parse callbacks drive the sequence.
     */
    @Override
    public void notifyActiveResult(UIShowData msg) {

    }

    /**
     * 回调返回的数据
     */
    private void callBackDataInfo() {
        // The callback is detached first, so messages arriving after the report no longer reach
        // this presenter.
        mAnalysePresenter.setScanActionEcuCallback(null);
        if (mActivateInfo != null) {
            // When the stored action path equals the ActivateInfo's action path, the run is
            // reported as a clear, so its DTC list is emptied before being attached.
            if (mActionPath != null && mActionPath.equals(mActivateInfo.getActivateFunctionPath().getActionPath())) {   // 清除故障码
                mDtcInfoList.clear();
            }
            mActivateInfo.setDtcInfoList(mDtcInfoList);
            mEcuCallback.executeEcuSuccess(mCurrentTask, mActivateInfo);
        } else {
            mEcuCallback.executeEcuError(mCurrentTask, "读取信息失败");
        }
    }

    /***
     * IParseFunctionDataCallback  接口回来的方法  解析ECU信息成功
     * @param ecuInfoList ECUInfo 集合
     */
    @Override
    public void parseEcuInfoSuccess(List<ECUInfo> ecuInfoList) {
        // Entries with a null or empty group id are dropped, and i steps back after each removal.
        // Example: group ids ["g1", "", null] leave only the first entry.
        for (int i = 0; i < ecuInfoList.size(); i++) { //防 ECU信息 空配置
            if (ecuInfoList.get(i).getGroupId() == null || ecuInfoList.get(i).getGroupId().equals("")) {
                ecuInfoList.remove(i);
                i--;
            }
        }
        mActivateInfo.setObdEcuInfoList(ecuInfoList);
        // A readEcuInfo run ends on its single ECU result; any other run moves to the next menu.
        if (mOnlyReadEcuInfo) {
            callBackDataInfo();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /***
     * IParseFunctionDataCallback  接口回来的方法  解析DTC信息成功
     * @param dtcInfo 解析成功的DTC信息
     */
    @Override
    public void parseDtcInfoSuccess(DtcInfo dtcInfo) {
        mEcuCallback.executeEcuProgress(mCurrentTask, "读取故障码信息", 100, -1);
        if (mDtcInfoList != null) {
            // When clearing, each stored DTC with the same type id is replaced in position by the
            // new result. Example: list [t1, t2] with a new t2 result becomes [t1, new t2], and a
            // result matching no type id is not added. Other tasks append every result.
            if (BaseActivatePresenter.CLEAR_ALL_DTC == mCurrentTask) {  // 清除故障码
                for (int i = 0; i < mDtcInfoList.size(); i++) {
                    if (dtcInfo != null && dtcInfo.getDtcTypeId() != null && dtcInfo.getDtcTypeId().equals(mDtcInfoList.get(i).getDtcTypeId())) {
                        mDtcInfoList.remove(i);
                        mDtcInfoList.add(i, dtcInfo);
                    }
                }
            } else {
                mDtcInfoList.add(dtcInfo);
            }
        }
        Log.e("TAG", "读取到故障码信息: " + dtcInfo.getDtcIdCodeList().toString());
        // mOnlyReadDtcInfo is set by readDtcInfo and clearDtc and is cleared by
        // readAllFunctionInfo, so read-all runs continue through the remaining menus after a DTC
        // result.
        if (mOnlyReadDtcInfo && !mReadDtcInfoAgain) {
            callBackDataInfo();
        } else if (mReadDtcInfoAgain) {
            readAllDtcInfoAgain();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /***
     * IParseFunctionDataCallback  接口回来的方法  解析DataStreamInfo信息成功
     * @param dataStreamInfoList ScanDataStreamInfo 信息集合
     */
    @Override
    public void parseDataStreamInfoSuccess(List<ScanDataStreamInfo> dataStreamInfoList) {
        // Same group-id filter as parseEcuInfoSuccess, applied to the data-stream list before
        // storing it.
        for (int i = 0; i < dataStreamInfoList.size(); i++) {//防 数据流信息 空配置
            if (dataStreamInfoList.get(i).getGroupId() == null || dataStreamInfoList.get(i).getGroupId().equals("")) {
                dataStreamInfoList.remove(i);
                i--;
            }
        }
        mActivateInfo.setDataStreamInfoList(dataStreamInfoList);
        readAllFunctionInfoAgain();
    }

    /***
     * IParseFunctionDataCallback  接口回来的方法  解析VersionInfoData信息成功
     * @param dataInfo  DataInfo实体信息
     */
    @Override
    public void parseVersionInfoDataSuccess(DataInfo dataInfo) {
        // Version and freeze-frame results are stored whole and always advance the main menu list.
        mActivateInfo.setEcuVersionInfo(dataInfo);
        readAllFunctionInfoAgain();
    }

    @Override
    public void parseFreezeFrameInfoSuccess(List<DataInfo> dataInfoList) {
        mActivateInfo.setFreezeFrameDtcList(dataInfoList);
        readAllFunctionInfoAgain();
    }

    /***
     * IParseFunctionDataCallback  接口回来的方法  解析DataStreamInfo中进度
     */
    @Override
    public void parseDataProcess(int progress, int total) {
        // The only progress report with a real total, relayed from the data-stream parser.
        mEcuCallback.executeEcuProgress(mCurrentTask, "读取数据流信息", progress, total);
    }

    /****
     * IParseFunctionDataCallback  接口回来的方法  解析信息失败
     * @param error 报错信息
     */
    @Override
    public void parseError(String error) {
        // The error is forwarded with the current task id; this method queues nothing further and
        // leaves the cursor as it is.
        mEcuCallback.executeEcuError(mCurrentTask, error);
    }
}
