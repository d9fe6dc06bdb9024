/*
 * Narrows a list of activation paths to the group that matches the connected vehicle. It activates
 * candidate paths in turn and compares the attachment values read from the ECU with the expected
 * ones. filterPath copies the candidates, a pool thread picks the first attachment group, and
 * FilterHandler then drives one device step per message, each success callback posting the next
 * message. Every full check or mismatch ends with a quit. handlerQuitFunctionResult then moves on,
 * reports the kept group, looks paths up by the read value, or drops the group and regroups.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.ArrayList;
import java.util.List;

/*
 *  激活路径帅选Presenter
 * */
public class ActivatePathFilterPresenter extends BaseActivatePresenter {

    private IExecuteEcuCallback mEcuCallback;
    private ScanActionEcuPresenter mActionEcuPresenter;//主动激活和退出当前系统Presenter
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;//读取系统功能和结果Presenter
    private int mCallerTask;//记录激活调用的界面
    /**
     * Working copy that shrinks as failing groups are removed and is cut to one group on success.
     * Every success callback from this class reports it, except the lookup results in
     * handlerQuitFunctionResult.
     */
    private ActivatePathList mActivatePathListFromDb;//数据库中过滤的激活路径
    private List<ActivateFunctionPath> mAttachmentGroup;//当前附属条件组
    private List<AttachmentBean> mAttachmentIdList;//附属条件项Id
    private ActivateFunctionPath mCurrentFunctionPath;//此时激活的功能路径
    /**
     * Index into mAttachmentIdList of the attachment being read and compared. Both
     * ACTIVATE_ATTACHMENT and ACTIVATE_ATTACHMENT_AGAIN reset it to 0 before an activation.
     */
    private int mAttachmentIdListIndex = 0;
    /**
     * Once activateEcu has taken an entry, this points one past it, so a check against
     * mAttachmentGroup.size() asks whether entries are left.
     */
    private int mAttachmentGroupIndex = 0;//附属条件分组数中的位置
    /**
     * The what of the last FilterHandler message, passed as the task id of each device call.
     */
    private int mCurrentTask;
    private UIShowData mUiShowData;
    private List<ECUInfo> mEcuInfoList;
    /**
     * Value read from the ECU for the current attachment. mAttachmentValue below holds the
     * expected value last taken in compareAttachment, and handlerQuitFunctionResult compares the
     * two.
     */
    private String mParseAttachmentStr;
    private String mAttachmentValue;
    private FilterHandler mFilterHandler = new FilterHandler(this);
    private final String mBaseDiagnosisProgressPath;
    private List<String> mFailurePathDigestList;//维护失败的激活路径
    private String mCurrentGroupNum;

    /**
     * Both sub-presenters are given this object as their callback, so their results come back
     * through the overridden callback methods below.
     */
    public ActivatePathFilterPresenter(Activity activity, IExecuteEcuCallback iExecuteEcuCallback,
                                       String vehicleType, DiagManager diagManager, BluetoothService bluetoothService,
                                       String baseDiagnosisProgressPath) {
        super(activity, bluetoothService);
        mEcuCallback = iExecuteEcuCallback;
        mBaseDiagnosisProgressPath = baseDiagnosisProgressPath;
        mActionEcuPresenter = new ScanActionEcuPresenter(mActivity, this, diagManager, bluetoothService);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this, bluetoothService, vehicleType);
        mFailurePathDigestList = new ArrayList<>();
    }

    /**
     * callBackPage is kept in mCallerTask and replaces the what of every progress, success and
     * error callback to mEcuCallback.
     */
    public void filterPath(int callBackPage, ActivatePathList activatePathList, String vehicleType) {
        this.mCallerTask = callBackPage;
        mActivatePathListFromDb = new ActivatePathList();
        for (ActivateFunctionPath path : activatePathList) {
            // vehicleType must not be null. Example: with IMS_SCAN and three paths whose mask
            // codes are "0", "1" and null, only the last two are kept; any other vehicle type
            // keeps all three.
            if (vehicleType.equals("IMS_SCAN")
                    || vehicleType.equals("IMS_BID")
                    || vehicleType.equals("IMS_SECURE")) {
                if (path.getMaskCode() != null && path.getMaskCode().equals("0")) {//屏蔽码为0的激活路径不执行
                    continue;
                }
            }
            mActivatePathListFromDb.add(path);
        }
        mBluetoothConnect.setConnectView(this);
        filterPathFromGroup();
    }

    private void filterPathFromGroup() {//分组帅选
        // Grouping runs on mThreadPool. The empty case reports success directly from that pool
        // thread, while the other case goes back through FilterHandler to start activating.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mAttachmentGroup = mActivatePathListFromDb.findFirstAttachmentGroup();
                // With no attachment group there is nothing to check, so the whole filtered list
                // is reported. Each call after a removal recomputes the group from the paths that
                // are left.
                if (mAttachmentGroup == null || mAttachmentGroup.size() <= 0) {
                    mEcuCallback.executeEcuSuccess(mCallerTask, mActivatePathListFromDb);
                } else {
                    mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT);
                }
            }
        });
    }

    private void activateEcu() {//依此激活每个组的第一个
        // Reached after the last entry was taken and checked. The kept group is that of the last
        // path activated.
        if (mAttachmentGroup == null || mAttachmentGroupIndex >= mAttachmentGroup.size()) {//激活完成
            mActivatePathListFromDb.retainGroup(mCurrentFunctionPath.getGroupNum());//只取一组作为激活成功之后的路径
            mEcuCallback.executeEcuSuccess(mCallerTask, mActivatePathListFromDb);
            return;
        }
        mCurrentFunctionPath = mAttachmentGroup.get(mAttachmentGroupIndex);
        mCurrentGroupNum = mCurrentFunctionPath.getGroupNum();
        // An entry whose digest failed earlier is not activated again. Its group is dropped and
        // grouping restarts, which also resets both indices through ACTIVATE_ATTACHMENT.
        for (String str : mFailurePathDigestList) {
            if (mCurrentFunctionPath.getDigest().equals(str)) {//过滤激活失败的激活路径
                mActivatePathListFromDb.removeGroup(mCurrentGroupNum);
                filterPathFromGroup();
                return;
            }
        }
        mAttachmentIdList = mCurrentFunctionPath.getAttachments();
        // Advanced before the no-attachment branch, so ACTIVATE_ATTACHMENT_AGAIN moves to the next
        // entry, or to the completion branch above after the last one.
        mAttachmentGroupIndex++;
        if (mAttachmentIdList == null || mAttachmentIdList.size() == 0) {//无附属条件
            mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT_AGAIN);
            return;
        }
        // The task id is the what of the message that led here, either ACTIVATE_ATTACHMENT or
        // ACTIVATE_ATTACHMENT_AGAIN. These are the two cases the success and failure handlers
        // below act on.
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mCurrentFunctionPath, this);
    }

    private void compareAttachment(String parseString) {//比较附属条件
        // The expected value comes from the current path's attachment at mAttachmentIdListIndex
        // and is kept in mAttachmentValue for the quit handler.
        AttachmentBean attachmentBean = mCurrentFunctionPath.getAttachments().get(mAttachmentIdListIndex);
        String value = attachmentBean.getValue();
        mAttachmentValue = value;//读出的附属条件
        if (parseString.equals(value)) {
            mAttachmentIdListIndex++;
            // Example: with two attachments, a match on the first gives index 1 and reads the
            // second; a match on that gives index 2 and quits the system. A full match and a
            // mismatch both end in onQuitFunction, and the next move is decided in
            // handlerQuitFunctionResult.
            if (mAttachmentIdListIndex < mAttachmentIdList.size()) {//返回继续比较附属条件
                mFilterHandler.sendEmptyMessage(READ_ATTACHMENT_ECU_INFO);
            } else {//当前组第一个附属条件比较完之后，退系统，激活成功之后去比较第二组
                if (mAttachmentGroupIndex < mAttachmentGroup.size()) {//激活下一组
                    mActionEcuPresenter.onQuitFunction();
                } else {//退系统
                    mActionEcuPresenter.onQuitFunction();
                }
            }
        } else {
            mActionEcuPresenter.onQuitFunction();
        }
    }

    @Override
    public void executeEcuProgress(int what, String msg, int progress, int total) {
        // Progress from the sub-presenters is forwarded with mCallerTask in place of their own
        // what.
        mEcuCallback.executeEcuProgress(mCallerTask, msg, progress, total);
    }

    @Override
    public void executeEcuSuccess(int what, Object object) {
        handleExecuteEcuSuccessResult(what, object);
    }

    @Override
    public void executeEcuFailure(int what) {
        handleExecuteEcuFailureResult(what);
    }

    @Override
    public void executeEcuError(int what, String msg) {
        // Errors go straight to the caller; no group is removed and no further step is posted.
        mEcuCallback.executeEcuError(mCallerTask, msg);
    }

    @Override
    public void executeBluetoothDisConnected() {
        mEcuCallback.executeBluetoothDisConnected();
    }

    @Override
    public void chooseCarBrand() {
        mEcuCallback.chooseCarBrand();
    }

    @Override
    protected void dialogClickGoOn(UIShowData mUiShowData, int currentTask) {
    }

    @Override
    protected void dialogBluetoothDisConnectCallBack() {
        mEcuCallback.executeBluetoothDisConnected();
    }

    @Override
    public void showDisconnectDialog() {
        // Only marks the connection as down, both here and in the BluetoothConnect singleton;
        // nothing is sent to mEcuCallback.
        Log.e("TAG", "show蓝牙连接断开");
        mBluetoothConnected = false;
        BluetoothConnect.getInstance().setBluetoothConnectStatus(false);
    }

    @Override
    public void notiyQuitResult(int result) {
        handlerQuitFunctionResult(result);
    }

    private void handleExecuteEcuSuccessResult(int what, Object data) {//主动激活成功
        switch (what) {
            case ACTIVATE_ATTACHMENT:
            case ACTIVATE_ATTACHMENT_AGAIN: {
                // Keeps the UIShowData so the read step can use its active path, then queues the
                // first attachment read.
                parseUiShowData((UIShowData) data);
                mEcuCallback.executeEcuProgress(mCallerTask, "激活成功", 0, -1);
                mFilterHandler.sendEmptyMessageDelayed(READ_ATTACHMENT_ECU_INFO, 0);//读附属条件的参数
                break;
            }
            case READ_ATTACHMENT_ECU_INFO: {
                mEcuCallback.executeEcuProgress(mCallerTask, "正在读取附属条件", 0, -1);
                // The ECU info list stored here is the input that the READ_ATTACHMENT_INFO step
                // parses.
                mEcuInfoList = ((ActivateInfo) data).getObdEcuInfoList();
                Log.e("TAG", "正在读取附属条件 ");
                mFilterHandler.sendEmptyMessage(READ_ATTACHMENT_INFO);
                break;
            }
            case READ_ATTACHMENT_INFO: {
                mEcuCallback.executeEcuProgress(mCallerTask, "正在读取附属条件信息", 0, -1);
                mParseAttachmentStr = (String) data;//此次读出的附属条件
                Log.e("TAG", "读取到附属条件：" + mParseAttachmentStr);
                // On this route compareAttachment is skipped. mAttachmentValue keeps whatever it
                // held before, and the quit handler compares against that.
                if (FunctionList.getSpecialType() != null && !FunctionList.getSpecialType().equals("0")) {//特殊类型直接退系统
                    mActionEcuPresenter.onQuitFunction();
                } else {
                    compareAttachment(mParseAttachmentStr);
                }
                break;
            }
            default:
                break;
        }
    }

    private void parseUiShowData(UIShowData mUiShowData) {
        this.mUiShowData = mUiShowData;
        // Sets the static ProtocolDataMap.mapGetProtocol, which is state shared outside this
        // presenter.
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        Log.e("TAG", mUiShowData.getFunctionPathName() + "" + " 激活成功 ");
    }

    private void handlerQuitFunctionResult(int quitResult) {//退出当前系统
        // Only result 15 is acted on; any other quit result is ignored here.
        if (15 == quitResult) {//退出成功
            Log.e("TAG", "成功退出当前系统 ");
            // This branch runs only when the read value differs from the expected one. Type "2"
            // uses a fuzzy ID search, type "1" an exact one, and either falls back to picking a
            // brand when nothing is found. Any other type, or none, marks this digest as failed
            // and drops its group. A quit before any attachment was read skips this branch.
            if (mParseAttachmentStr != null && !mParseAttachmentStr.equals(mAttachmentValue)) {//特殊处理，按读出的附属条件重新查找激活路径
                if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("2")) {//按附属条件模糊查找激活路径
                    ActivatePathList activatePathList = VinUtils.findActivatePathsLikeID(mParseAttachmentStr, mCurrentFunctionPath.getCountry(), mCurrentFunctionPath.getBrand());
                    if (activatePathList != null && activatePathList.size() > 0) {
                        mEcuCallback.executeEcuSuccess(mCallerTask, activatePathList);
                    } else {
                        mEcuCallback.chooseCarBrand();
                    }
                } else if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("1")) {//按附属条件精确查找激活路径
                    ActivatePathList activatePathList = VinUtils.findActivatePathsByID(mParseAttachmentStr, mCurrentFunctionPath.getCountry(), mCurrentFunctionPath.getBrand());
                    if (activatePathList != null && activatePathList.size() > 0) {
                        mEcuCallback.executeEcuSuccess(mCallerTask, activatePathList);
                    } else {
                        mEcuCallback.chooseCarBrand();
                    }
                } else {
                    // The digest is recorded so that activateEcu drops any later entry with the
                    // same digest. This group is then removed and grouping restarts on the rest.
                    mFailurePathDigestList.add(mCurrentFunctionPath.getDigest());
                    mActivatePathListFromDb.removeGroup(mCurrentFunctionPath.getGroupNum());
                    filterPathFromGroup();
                }
                return;
            }
            // The read value equals the expected one. Continue with the next entry if one remains;
            // otherwise keep only this path's group and report it.
            if (mAttachmentGroupIndex < mAttachmentGroup.size()) {//激活下一组
                mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT_AGAIN);
            } else {//激活成功之后，保留一组路径
                mActivatePathListFromDb.retainGroup(mCurrentFunctionPath.getGroupNum());//只取一组作为激活成功之后的路径
                mEcuCallback.executeEcuSuccess(mCallerTask, mActivatePathListFromDb);
            }
        }
    }

    private void handleExecuteEcuFailureResult(int what) {//主动激活失败
        switch (what) {
            case ACTIVATE_ATTACHMENT: {
                // Example: with groups A and B, a failed activation in A removes every A path.
                // findFirstAttachmentGroup then runs again on B alone, with the indices reset.
                // ACTIVATE_ATTACHMENT_AGAIN failures are handled the same way.
                mActivatePathListFromDb.removeGroup(mCurrentGroupNum);//移除此组所有路径
                filterPathFromGroup();
                break;
            }
            case ACTIVATE_ATTACHMENT_AGAIN: {
                mActivatePathListFromDb.removeGroup(mCurrentGroupNum);
                filterPathFromGroup();
                break;
            }
            default:
                break;
        }
    }

    private static class FilterHandler extends BaseHandler<ActivatePathFilterPresenter> {

        /**
         * The presenter is read once from getRef when the handler is built and is used for every
         * message.
         */
        private ActivatePathFilterPresenter mPresenter = getRef();

        FilterHandler(ActivatePathFilterPresenter filterPresenter) {
            super(filterPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Each message's what becomes mCurrentTask before dispatch, so the device call it
            // starts is given that what as its task id.
            mPresenter.setCurrentTask(what);
            switch (what) {
                case ACTIVATE_ATTACHMENT: {//激活组
                    // A new group list is being walked, so both indices start over.
                    mPresenter.mAttachmentGroupIndex = 0;//激活某组第一条要归0
                    mPresenter.mAttachmentIdListIndex = 0;
                    mPresenter.activateEcu();
                    break;
                }
                case READ_ATTACHMENT_ECU_INFO: {//读附属条件
                    // Uses the active path from the last successful activation and the function id
                    // of the current attachment. Its success is handled under
                    // READ_ATTACHMENT_ECU_INFO.
                    mPresenter.mReadFunctionInfoPresenter.readEcuInfo(mPresenter.getCurrentTask(), mPresenter.mUiShowData.getActivePath(),
                            mPresenter.mAttachmentIdList.get(mPresenter.mAttachmentIdListIndex).getSystemIdAttachmentFunctionId());
                    break;
                }
                case READ_ATTACHMENT_INFO: {//解析附属条件
                    // Parses mEcuInfoList by the current attachment's item id. The parsed string
                    // is handled under READ_ATTACHMENT_INFO.
                    mPresenter.mReadFunctionInfoPresenter.parseAttachmentValue(mPresenter.getCurrentTask(), mPresenter.mEcuInfoList,
                            mPresenter.mAttachmentIdList.get(mPresenter.mAttachmentIdListIndex).getSystemIdAttachmentItemId());
                    break;
                }
                case ACTIVATE_ATTACHMENT_AGAIN: {
                    mPresenter.mAttachmentIdListIndex = 0;//继续激活每组第一条（这组没有附属条件，每组附属条件一样，所以跳过这组）
                    mPresenter.activateEcu();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Package-private so that FilterHandler can read and set the current task it passes to device
     * calls.
     */
    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }
}
