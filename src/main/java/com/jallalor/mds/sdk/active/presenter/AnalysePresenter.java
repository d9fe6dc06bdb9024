/*
 * Runs diagnostic function units on a background thread one step at a time and passes their output
 * to the current analyse view. Callers set up the single shared instance (view, title, paths,
 * data), call startAnalyse, then queue FunctionUnit objects. The worker thread takes each unit,
 * dispatches each step by its numeric type to process() with one of two return-data queues, and
 * follows the jump labels that dialog, judge and channel steps pick. Steps post Messages to an
 * internal Handler, which forwards them to the view or to an ECU scan callback. Scan clicks set
 * flags that the worker reads between steps.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.presenter.IScanSystemClickListener;
import com.jallalor.mds.sdk.protocol.AnalyseQueue;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.StopStep;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.uart.UsbDevice;
import com.jallalor.uart.UsbDeviceLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Also acts as the scan click listener: getScanSystemClickListener hands out this same instance,
 * so scan clicks change the flags read by the worker loop.
 */
public class AnalysePresenter implements IScanSystemClickListener {
    private final static String TAG = AnalysePresenter.class.getSimpleName();
    /**
     * 继续扫描
     */
    public static final int SCAN_GO_ON = 0;
    /**
     * 扫描暂停
     */
    public static final int SCAN_PAUSE = 1;
    /**
     * 进入系统
     */
    public static final int SCAN_IN_TO_SYSTEM = 3;
    /**
     * 扫描中断并返回
     */
    public static final int SCAN_STOP_AND_GO_OUT = 4;
    /**
     * 扫描结束并返回
     */
    public static final int RETURN_SCAN_RESULT = 5;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 单例
     */
    private static AnalysePresenter mInstance = null;
    /**
     * 显示界面
     */
    private IAnalyseView mAnalyseView;
    /**
     * 更新UI
     */
    private Handler mAnalyseHandler;
    /**
     * Title data copied into the return-data queues and into every UIShowData this class builds,
     * so the view can label what it shows.
     */
    private IntentTitleLeader mIntentTitleLeader;
    /**
     * 退出功能
     */
    private String mQuitFunction;
    /**
     * 主动测试
     */
    private String mActivePath;
    /**
     * Passed to the dialog queue just before each judge step (type 3) runs; it is not used
     * anywhere else here.
     */
    private String mActionPath;
    /**
     * 功能名字
     */
    private String functionPathName;
    /**
     * Optional file content; call-protocol steps pass it to the UI queue only when it is non-null.
     */
    private String fileData;
    /**
     * Optional byte vector handed to each call-protocol step before it runs, when it is non-null.
     */
    private Vector<Byte> systemByteVector;
    /**
     * 功能ID
     */
    private String mFunctionId;
    /**
     * ECU刷写数据
     */
    private String mECUBrushData;
    /**
     * ECU刷写驱动
     */
    private String mECUBrushDriveData;
    /**
     * 扫描回调
     */
    private IScanActionEcuCallback mScanActionEcuCallback;
    /**
     * 进入系统标志
     */
    private boolean mIntoSystemTag = false;
    /**
     * 扫描暂停
     */
    private boolean mScanPauseTag = false;
    /**
     * 是否开启解析线程
     */
    private boolean mIsStartAnalyse;
    /**
     * 分析线程
     */
    private Thread mAnalyseThread;
    /**
     * 分析线程队列
     */
    private AnalyseQueue mAnalyseQueue;
    /**
     * 返回数据队列
     */
    private UIReturnDataQueue mUiReturnDataQueue;
    /**
     * 返回数据框队列
     */
    private UIReturnDataQueue mDlgResultDataQueue;
    /**
     * 协议的标签
     */
    private String mLabel;
    /**
     * Passed to the UI queue before every call-protocol step, together with the ECU flash data
     * fields.
     */
    private String mPinVIN_VW;
    /**
     * 车辆信息
     */
    private String mVehicleInfo_VW;
    /**
     * 扫描回调
     */
    private Handler mScanCallbackHandler;

    /**
     * 设置扫描回调
     *
     * @param handler 扫描回调
     */
    public void setScanCallbackHandler(Handler handler) {
        // A non-null handler is required for scanClickEvent to do anything, and it enables the
        // RETURN_SCAN_RESULT message after a "system_scanning" call step.
        mScanCallbackHandler = handler;
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static AnalysePresenter getmInstance() {
        // The instance is created lazily on the first call, and its constructor builds the Handler
        // and all three queues at that point.
        if (null == mInstance) {
            mInstance = new AnalysePresenter();
        }
        return mInstance;
    }

    /**
     * 单例设置解析器
     *
     * @param intentTitleLeader 标题
     * @param analyseView       显示界面
     * @param quitFunction      退出功能类型
     * @param mActivePath       主动测试
     */
    public void setAnalysePresenter(IntentTitleLeader intentTitleLeader,
                                    IAnalyseView analyseView, String quitFunction,
                                    String mActivePath) {
        // mContext comes from the view's activity; startAnalyse and the USB calls in the worker
        // use it, so this or setAnalyseView must run before analysis starts.
        this.mContext = analyseView.getActivity();
        this.mIntentTitleLeader = intentTitleLeader;
        this.mAnalyseView = analyseView;
        this.mQuitFunction = quitFunction;
        this.mActivePath = mActivePath;
    }

    /**
     * 获取显示界面
     *
     * @return 显示界面
     */
    public synchronized IAnalyseView getAnalyseView() {
        return mAnalyseView;
    }

    /**
     * 设置显示界面
     *
     * @param analyseView 显示界面
     */
    public synchronized void setAnalyseView(IAnalyseView analyseView) {
        mAnalyseView = analyseView;
        // Keeps the context in step with the view, so later USB calls use the activity of the view
        // most recently set.
        mContext = mAnalyseView.getActivity();
    }

    public IntentTitleLeader getIntentTitleLeader() {
        return mIntentTitleLeader;
    }

    public void setIntentTitleLeader(IntentTitleLeader intentTitleLeader) {
        this.mIntentTitleLeader = intentTitleLeader;
    }

    public boolean isStartAnalyse() {
        return mIsStartAnalyse;
    }

    public void setStartAnalyse(boolean isStartAnalyse) {
        this.mIsStartAnalyse = isStartAnalyse;
    }

    /**
     * 获取退出功能类类型
     *
     * @return 退出功能类类型
     */
    public String getQuitFunction() {
        return mQuitFunction;
    }

    /**
     * 设置退出功能类类型
     *
     * @param mQuitFunction 退出功能类类型
     */
    public void setQuitFunction(String mQuitFunction) {
        this.mQuitFunction = mQuitFunction;
    }

    public String getActivePath() {
        return mActivePath;
    }

    public void setActivePath(String activePath) {
        mActivePath = activePath;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String actionPath) {
        mActionPath = actionPath;
    }

    public String getFunctionPathName() {
        return functionPathName;
    }

    public void setFunctionPathName(String functionPathName) {
        this.functionPathName = functionPathName;
    }

    public IScanActionEcuCallback getScanActionEcuCallback() {
        return mScanActionEcuCallback;
    }

    public void setScanActionEcuCallback(IScanActionEcuCallback mScanActionEcuCallback) {
        this.mScanActionEcuCallback = mScanActionEcuCallback;
    }

    /**
     * 开始分析线程
     */
    public void startAnalyse() {
        // The guard prevents a second worker while one is marked running; each start first sets
        // OTG data off, so a run uses OTG only after a type 15 step turns it on.
        if (!mIsStartAnalyse) {
            UsbDevice.getInstance(mContext).setOtgData(false);
            mIsStartAnalyse = true;
            // The new thread object is stored before start(), so the loop's check
            // Thread.currentThread() == mAnalyseThread holds only for this newest worker.
            mAnalyseThread = new Thread(mAnalyseRunable);
            mAnalyseThread.start();
        }
    }

    /**
     * 结束分析线程
     */
    public void stopAnalyse() {
        // Clearing the flag ends the worker's outer loop at its next check, and the queued unit
        // lets a running function stop mid-way.
        mIsStartAnalyse = false;
        FunctionUnit functionUnit = new FunctionUnit();
        StopStep stopStep = new StopStep();
        // 停止步骤
        stopStep.setStepType(9);
        TreeMap<Integer, FunctionStep> mapSteps = new TreeMap<Integer, FunctionStep>();
        mapSteps.put(0, stopStep);
        functionUnit.setMapSteps(mapSteps);
        mAnalyseQueue.put(functionUnit);
    }

    /**
     * 通知退出结果
     */
    public void notiyQuitResult() {
        IAnalyseView analyseView = getAnalyseView();
        if (analyseView != null) {
            // Sends 1, the same quit code the worker posts when a judge step returns 256.
            analyseView.notiyQuitResult(1);
        }
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getFunctionId() {
        return mFunctionId;
    }

    public String getVehicleInfo_VW() {
        return mVehicleInfo_VW;
    }

    public void setVehicleInfo_VW(String mVehicleInfo_VW) {
        this.mVehicleInfo_VW = mVehicleInfo_VW;
    }

    public void setFunctionId(String functionId) {
        mFunctionId = functionId;
    }

    public String getECUBrushData() {
        return mECUBrushData;
    }

    public void setECUBrushData(String ECUBrushData) {
        this.mECUBrushData = ECUBrushData;
    }

    public String getECUBrushDriveData() {
        return mECUBrushDriveData;
    }

    public void setECUBrushDriveData(String ECUBrushDriveData) {
        this.mECUBrushDriveData = ECUBrushDriveData;
    }

    /**
     * 私有构造方法
     */
    private AnalysePresenter() {
        // The Handler comes before initQueue, and both are ready before any caller can reach the
        // instance.
        mAnalyseHandler = new AnalyseHandler(this);
        initQueue();
    }

    /**
     * Converts worker messages into view calls: what 0 and 3 go to the ECU scan callback when one
     * is set and otherwise to the view, 9 queues a sub-function, and the rest map directly to one
     * view method each.
     */
    private static class AnalyseHandler extends BaseHandler<AnalysePresenter> {
        /**
         * Field initialisers run after super(presenter) returns, so getRef() is called only once
         * the base class holds the presenter.
         */
        private final AnalysePresenter mAnalysePresenter = getRef();

        AnalyseHandler(AnalysePresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast without a check, so every sender must put a UIShowData (or null) in
            // obj; quit messages (11) carry only arg1.
            UIShowData uiShowData = (UIShowData) msg.obj;
            IAnalyseView analyseView = mAnalysePresenter.getAnalyseView();

            Log.d(TAG, "mAnalyseHandler:\u00a0 analyseView: " + analyseView.getActivity().getLocalClassName());

            Log.d(TAG, "mAnalyseHandler:\u00a0 what=" + msg.what);
            switch (msg.what) {
                case 0:
                    if (mAnalysePresenter.mScanActionEcuCallback != null) {
                        mAnalysePresenter.mScanActionEcuCallback.showUIMsg(uiShowData);
                    } else {
                        analyseView.showUIMsg(uiShowData);
                    }
                    break;
                case 1:
                    // arg1 is passed through with the dialog data unchanged.
                    analyseView.showDialogMsg(uiShowData, msg.arg1);
                    break;

                case 2:
                    analyseView.closeDialogMsg(msg);
                    break;
                case 3:
                    if (mAnalysePresenter.mScanActionEcuCallback != null) {
                        mAnalysePresenter.mScanActionEcuCallback.notifyActiveResult(uiShowData);
                    } else {
                        analyseView.notifyActiveResult(uiShowData);
                    }
                    break;
                case 4:
                    analyseView.showListMsg(uiShowData);
                    break;
                case 5:
                    analyseView.getUiShowDataText(uiShowData);
                    break;
                case 9:
                    // Runs on the handler's thread and only puts the sub-function on the analyse
                    // queue; the worker thread executes it later.
                    mAnalysePresenter.callFunction(uiShowData);
                    break;
                case 6:
                    analyseView.updateUIMsg(uiShowData);
                    break;

                case 11:
                    analyseView.notiyQuitResult(msg.arg1);
                    break;
                case 10:
                    analyseView.updateControlState(uiShowData);
                    break;
                case 12:
                    analyseView.callBeginReadDs(uiShowData);
                    break;
                case 13:
                    analyseView.callEndReadDs(uiShowData);
                    break;
                case 14:
                    // Unlike case 3, this always goes to the view even when a scan callback is
                    // set; the worker sends it for "scan_reset_active" units.
                    analyseView.notifyActiveResult(uiShowData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化队列
     */
    private void initQueue() {
        // Three separate queues: mAnalyseQueue feeds function units to the worker,
        // mUiReturnDataQueue carries context for non-dialog steps, and mDlgResultDataQueue serves
        // dialog and judge steps.
        mAnalyseQueue = new AnalyseQueue();
        mAnalyseQueue.initQueue(100);
        mUiReturnDataQueue = new UIReturnDataQueue();
        mUiReturnDataQueue.initQueue(100);
        mDlgResultDataQueue = new UIReturnDataQueue();
        mDlgResultDataQueue.initQueue(100);
    }

    /**
     * 存入分析队列
     *
     * @param functionUnit 功能单元
     */
    public void putAnalyseQueue(FunctionUnit functionUnit) {
        // Does not start the worker; units wait in the queue until startAnalyse has run.
        mAnalyseQueue.put(functionUnit);
    }

    /**
     * 清空队列
     */
    public void clearAnalyseQueue() {
        mAnalyseQueue.clear();
    }

    public void setPinVIN(String mPinVIN_VW) {
        this.mPinVIN_VW = mPinVIN_VW;
    }

    /**
     * 获取对话框回显数据队列
     *
     * @return 返回数据框队列
     */
    public UIReturnDataQueue getDlgResultDataQueue() {
        return mDlgResultDataQueue;
    }

    /**
     * 存入回显对话框结果队列
     *
     * @param uiReturnData 对话框数据
     */
    public void putDlgResultDataQueue(UIReturnData uiReturnData) {
        // Data put here is what dialog (type 0) and judge (type 3) steps get when they process
        // with this queue.
        mDlgResultDataQueue.put(uiReturnData);
    }

    /**
     * 获取UI回显队列
     *
     * @return 返回数据队列
     */
    public UIReturnDataQueue getUiReturnDataQueue() {
        return mUiReturnDataQueue;
    }

    /**
     * 存入UI回显队列
     *
     * @param uiReturnData 返回数据
     */
    public void putUiReturnDataQueue(UIReturnData uiReturnData) {
        mUiReturnDataQueue.put(uiReturnData);
    }

    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }

    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }

    /**
     * 运行线程
     */
    private Runnable mAnalyseRunable = new Runnable() {

        @Override
        public void run() {
            // Either stopAnalyse/quit clearing the flag or a newer thread from startAnalyse ends
            // this loop; a null from the queue just repeats the check.
            while (mIsStartAnalyse && Thread.currentThread() == mAnalyseThread) {
                FunctionUnit functionUnit = mAnalyseQueue.get();
                if (null == functionUnit) {
                    continue;
                }
                FunctionStep step = functionUnit.getFirstStep();
                // Each unit is restarted from step 0, so a unit queued twice runs from its
                // beginning both times.
                functionUnit.setCurrentStep(0);
                StepInfo stepInfo = (StepInfo) step;
                // str and strDlg are reset per unit and end up in the result vector sent after the
                // step loop.
                String str = "true";
                String strDlg = "false";
                while (null != step) {
                    // Checked before each step, so a stop queued by stopAnalyse ends the current
                    // unit after the step in progress, not part way through one.
                    if (mAnalyseQueue.tryGetNextFunction() == 9) {
                        mIsStartAnalyse = false;
                        Log.i("BluetoothData", "StepType.ST_STOP");
                        break;
                    }

                    // Step type 4 (logged ST_SHOW) receives the title, function id, vehicle info,
                    // active path and the current unit's id through the UI queue before it runs.
                    if (stepInfo.getStepType() == 4) {
                        Log.i("BluetoothData", "StepType.ST_SHOW");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        mUiReturnDataQueue.setFunctionID(mFunctionId);
                        mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
                        mUiReturnDataQueue.setActivePath(mActivePath);
                        mUiReturnDataQueue.setCallFunctionID(functionUnit.getStrId());
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 1) {
                        Log.i("BluetoothData", "StepType.ST_CALL_PROTOCOL");
                        CallProtocolStep callProtocolStep = (CallProtocolStep) step;
                        List<ParamInfo> paramInfos = callProtocolStep.getParamInfo();
                        // Parameters of type 23 take their value from the unit by parameter name
                        // each time the step runs, so the same step can be reused with different
                        // units.
                        for (int i = 0; i < paramInfos.size(); i++) {
                            ParamInfo paramInfo = paramInfos.get(i);
                            // 虚拟参数取功能单元中的值
                            if (paramInfo.getType() == 23) {
                                paramInfo.setValue(functionUnit.GetParamValueByName(paramInfo.getStrName()));
                            }
                        }
                        // Kept after the unit ends and reused as the label of later result
                        // messages, until another call-protocol step replaces it.
                        mLabel = callProtocolStep.getStepLabel();
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        mUiReturnDataQueue.setPinVIN(mPinVIN_VW);
                        if (getFileData() != null) {
                            mUiReturnDataQueue.setFileData(getFileData());
                        }
                        if (getSystemByteVector() != null) {
                            callProtocolStep.setSystemByteVector(getSystemByteVector());
                        }
                        mUiReturnDataQueue.setEcuBrushData(getECUBrushData());
                        mUiReturnDataQueue.setECUBrushDriveData(getECUBrushDriveData());
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        // After a call step labelled "system_scanning" the scan screen gets
                        // RETURN_SCAN_RESULT (5), provided a scan handler is set.
                        if (mScanCallbackHandler != null && stepInfo.getStepLabel() != null && stepInfo.getStepLabel().equals("system_scanning")) {
                            mScanCallbackHandler.sendEmptyMessage(RETURN_SCAN_RESULT);
                        }
                    } else if (stepInfo.getStepType() == 0) {
                        Log.i("BluetoothData", "StepType.ST_DLG");
                        // Dialog result codes: 1 takes the yes jump, 2 the no jump, 4 the
                        // OK-button step, and 5 the no jump while also setting strDlg to "true";
                        // any other code keeps the unit's default next step.
                        int ret = step.process(mAnalyseHandler, mDlgResultDataQueue, mContext);
                        DlgStep dlgstep = (DlgStep) step;
                        if (1 == ret) {
                            functionUnit.setNextStep(dlgstep.getYesJump());
                        } else if (2 == ret) {
                            functionUnit.setNextStep(dlgstep.getNoJump());
                        } else if (4 == ret) {
                            functionUnit.setNextStep(dlgstep.getClickOkBtnGoStep());
                        } else if (5 == ret) {
                            functionUnit.setNextStep(dlgstep.getNoJump());
                            strDlg = "true";
                        }
                    } else if (stepInfo.getStepType() == 2) {
                        Log.i("BluetoothData", "StepType.ST_CLOSE");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        // Waits 600 ms after the close step before the next step runs.
                        try {
                            Thread.sleep(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (stepInfo.getStepType() == 3) {
                        Log.i("BluetoothData", "StepType.ST_JUDGE_TIP_JUMP");
                        mDlgResultDataQueue.setActionPath(getActionPath());
                        int nJudge = step.process(mAnalyseHandler, mDlgResultDataQueue, mContext);
                        JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) step;
                        // The exact values are tested before the bit tests because the bits alone
                        // would send them elsewhere: 256 has neither bit 1 nor 2 and would end
                        // with "false", 4098 (0x1002) and 4099 (0x1003) have bit 2 and would take
                        // the whole jump label, and 4097 has bit 1 and would fall through.
                        if (nJudge == 256) {
                            Message msg = Message.obtain();
                            msg.what = 11;
                            msg.arg1 = 1;
                            mAnalyseHandler.sendMessage(msg);
                            // Posts quit code 1 and ends this unit; str stays "true".
                            break;
                        } else if (nJudge == 257) {
                            str = "false";
                            break;
                        } else if (nJudge == 4097) {
                            str = "false_vin";
                            break;
                        } else if (nJudge == 4098) {
                            // The jump label holds two comma-separated labels: 4098 takes the
                            // first, 4099 the second, so the label needs at least two parts for
                            // 4099.
                            String[] stepLabel = judgeTipJumpStep.getJumpLabel().split(",");
                            functionUnit.setNextStep(stepLabel[0]);
                        } else if (nJudge == 4099) {
                            String[] stepLabel = judgeTipJumpStep.getJumpLabel().split(",");
                            functionUnit.setNextStep(stepLabel[1]);
                        } else if ((nJudge & 2) == 2) {
                            functionUnit.setNextStep(judgeTipJumpStep.getJumpLabel());
                        } else if ((nJudge & 1) != 1) {
                            str = "false";
                            break;
                        }
                    } else if (stepInfo.getStepType() == 5) {
                        Log.i("BluetoothData", "StepType.ST_RETURN");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        // Type 5 (ST_RETURN) ends the unit after processing, as type 13 below
                        // does.
                        break;
                    } else if (stepInfo.getStepType() == 7) {
                        Log.i("BluetoothData", "StepType.ST_SHOW_LIST");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        mUiReturnDataQueue.setFunctionID(mFunctionId);
                        mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 8) {
                        Log.i("BluetoothData", "StepType.ST_UPDATE_UI");
                        try {
                            // Waits 500 ms before the UI update step is processed.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 14) {
                        Log.i("BluetoothData", "StepType.UPDATE_VIN");
                        JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) step;
                        // Type 14 builds its message here instead of calling process(): a single
                        // "true" value under the step's use label, sent as what 6 to updateUIMsg.
                        UIShowData uiShowData = new UIShowData();
                        uiShowData.setTitleLeader(mIntentTitleLeader);
                        uiShowData.setType(judgeTipJumpStep.getStepType());
                        uiShowData.setLabel(judgeTipJumpStep.getUseLabel());
                        Vector<String> vector = new Vector<String>();
                        vector.add("true");
                        uiShowData.setVectorValue(vector);
                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = uiShowData;
                        mAnalyseHandler.sendMessage(msg);
                    } else if (stepInfo.getStepType() == 6) {
                        Log.i("BluetoothData", "StepType.ST_CALL_FUNCTION");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 10) {
                        Log.i("BluetoothData", "StepType.ST_SET_CTRL_STATE");
                        mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 12) {
                        Log.i("BluetoothData", "StepType.ST_BEGIN_READ_DS");
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                    } else if (stepInfo.getStepType() == 13) {
                        Log.i("BluetoothData", "StepType.ST_END_READ_DS");
                        step.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        break;
                    } else if (stepInfo.getStepType() == 15) {
                        // 切换数据通道
                        ChangeDataChannelStep changeDataChannelStep = (ChangeDataChannelStep) step;
                        UsbDeviceLog.i("却换数据通道, step.getChannelType():" + changeDataChannelStep.getChannelType());
                        // For "OTG" the USB UART device is checked and connected, and the unit
                        // jumps to the success label only if the port opened, otherwise to the
                        // failed label; any other channel turns OTG data off and always takes the
                        // success label.
                        if (changeDataChannelStep.getChannelType().equals("OTG")) {
                            UsbDevice.getInstance(mContext).checkAndConnectUsbUartDevice();
                            if (UsbDevice.getInstance(mContext).isUsbOpened()) {
                                UsbDevice.getInstance(mContext).setOtgData(true);
                                functionUnit.setNextStep(changeDataChannelStep.getChangeSuccessLabel());
                            } else {
                                functionUnit.setNextStep(changeDataChannelStep.getChangeFailedLabel());
                            }
                        } else {
                            UsbDevice.getInstance(mContext).setOtgData(false);
                            functionUnit.setNextStep(changeDataChannelStep.getChangeSuccessLabel());
                        }
                    }

                    // A null next step ends the unit; stepInfo is only reassigned for a real step
                    // so the cast never sees null.
                    step = functionUnit.getNextStep();
                    if (step != null) {
                        stepInfo = (StepInfo) step;
                    }
                    // The pause request is handed to the next judge step that runs, then cleared, so
                    // one scan-pause click affects only one step.
                    if (mScanPauseTag && step instanceof JudgeTipJumpStep) {
                        // 扫描时暂停主动测试
                        JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) step;
                        judgeTipJumpStep.setScanPauseTag();
                        mScanPauseTag = false;
                    }
                    // Set by SCAN_IN_TO_SYSTEM or SCAN_STOP_AND_GO_OUT: the remaining steps are
                    // dropped but the result handling below still runs for this unit, and the flag
                    // is cleared so the next unit runs normally.
                    if (mIntoSystemTag) {
                        // 进入系统时结束当前功能的剩余步骤
                        step = null;
                        mIntoSystemTag = false;
                    }
                }
                // After the steps end, some unit ids send a result: active-ECU units send [str,
                // strDlg] as what 3, for example ["false_vin", "false"] after a judge returned
                // 4097.
                if (functionUnit.getStrId().equals("__Active_ECU_Function__")) {
                    Log.i("BluetoothData", "Function.ACTIVE_ECU_FUNCTION_NAME");
                    UIShowData uiShowData = new UIShowData();
                    uiShowData.setTitleLeader(mIntentTitleLeader);
                    uiShowData.setQuitFunction(mQuitFunction);
                    uiShowData.setActivePath(mActivePath);
                    uiShowData.setFunctionPathName(getFunctionPathName());
                    uiShowData.setLabel(mLabel);
                    List<String> vector = new ArrayList<>();
                    vector.add(str);
                    vector.add(strDlg);
                    uiShowData.setVectorValue(vector);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = uiShowData;
                    mAnalyseHandler.sendMessage(msg);
                } else if (functionUnit.getStrId().equals("__Wait_Function__")) {
                    Log.i("BluetoothData", "Function.WAIT_FUNCTION_NAME");
                    try {
                        // getWaitSeconds() is passed directly to Thread.sleep, which reads it as
                        // milliseconds; after the wait a single "false" result is sent as what 3.
                        Thread.sleep(functionUnit.getWaitSeconds());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UIShowData uiShowData = new UIShowData();
                    uiShowData.setTitleLeader(mIntentTitleLeader);
                    List<String> vector = new ArrayList<>();
                    vector.add("false");
                    uiShowData.setVectorValue(vector);
                    uiShowData.setFunctionPathName(getFunctionPathName());
                    uiShowData.setLabel(mLabel);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = uiShowData;
                    mAnalyseHandler.sendMessage(msg);
                } else if (functionUnit.getStrId().equals("__QUIT_ECU_FUNCTION_NAME__")) {
                    Log.i("BluetoothData", "Function.QUIT_ECU_FUNCTION_NAME");
                    // Stops the worker after this unit and posts quit code 15 to the view.
                    mIsStartAnalyse = false;
                    Message msg = Message.obtain();
                    msg.what = 11;
                    msg.arg1 = 15;
                    mAnalyseHandler.sendMessage(msg);
                } else if (functionUnit.getStrId().equals("scan_reset_active")) {
                    Log.i("BluetoothData", "Function.SCAN_RESET_ACTIVE_NAME");
                    UIShowData uiShowData = new UIShowData();
                    // Type 14 and what 14 route this result to the view's notifyActiveResult,
                    // bypassing any scan callback.
                    uiShowData.setType(14);
                    uiShowData.setTitleLeader(mIntentTitleLeader);
                    uiShowData.setQuitFunction(mQuitFunction);
                    uiShowData.setActivePath(mActivePath);
                    uiShowData.setFunctionPathName(getFunctionPathName());
                    uiShowData.setLabel(mLabel);
                    List<String> vector = new ArrayList<>();
                    vector.add(str);
                    uiShowData.setVectorValue(vector);
                    Message msg = Message.obtain();
                    msg.what = 14;
                    msg.obj = uiShowData;
                    mAnalyseHandler.sendMessage(msg);
                }
            }
        }
    };

    private void callFunction(UIShowData uiShowData) {
        // The first vector element is taken as a function id; a null id or one that FunctionList
        // cannot resolve queues nothing.
        List<?> vector = uiShowData.getVectorValue();
        String str = (String) vector.get(0);
        if (str != null) {
            FunctionUnit functionUnitSub = FunctionList.GetFunctionUnitById(str);
            if (functionUnitSub != null) {
                putAnalyseQueue(functionUnitSub);
            }
        }
    }

    /**
     * 扫描跳转事件
     *
     * @param actionClick 跳转类型
     */
    @Override
    public void scanClickEvent(int actionClick) {
        // Clicks are ignored when no scan handler is set or the worker is not running; each
        // handled click is forwarded to the scan handler with the same code.
        if (mScanCallbackHandler == null) {
            return;
        }
        if (mIsStartAnalyse) {
            switch (actionClick) {
                case AnalysePresenter.SCAN_STOP_AND_GO_OUT:
                    // Ends the current unit after its step in progress and also clears the running
                    // flag, so the worker exits instead of taking the next unit.
                    mIntoSystemTag = true;
                    mIsStartAnalyse = false;
                    mScanCallbackHandler.sendEmptyMessage(SCAN_STOP_AND_GO_OUT);
                    break;
                case AnalysePresenter.SCAN_GO_ON:
                    mScanCallbackHandler.sendEmptyMessage(SCAN_GO_ON);
                    break;
                case AnalysePresenter.SCAN_PAUSE:
                    // Consumed by the next judge step the worker reaches; until then the flag
                    // stays set.
                    mScanPauseTag = true;
                    mScanCallbackHandler.sendEmptyMessage(SCAN_PAUSE);
                    break;
                case AnalysePresenter.SCAN_IN_TO_SYSTEM:
                    // Only the current unit is cut short; the worker keeps running and takes the
                    // next queued unit.
                    mIntoSystemTag = true;
                    mScanCallbackHandler.sendEmptyMessage(SCAN_IN_TO_SYSTEM);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取扫描跳转事件监听
     *
     * @return 扫描跳转事件监听
     */
    public IScanSystemClickListener getScanSystemClickListener() {
        return this;
    }
}
