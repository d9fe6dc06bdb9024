/*
 * Base presenter for activation flows that answers ECU dialogs without user input. showDialogMsg
 * hands each dialog to handleShowUiDialog, which picks a reply by dialog type and calls
 * dialogClickGoOn(data, cmd, what). That method puts a UIReturnData reply into mAnalysePresenter's
 * dialog-result queue. It then re-queues the "scan_reset_active" function unit, does nothing,
 * tears down after a Bluetooth loss, or defers to the subclass's dialogClickGoOn(data, what). The
 * Bluetooth flag it reads is kept by connectSuccess and showDisconnectDialog, which arrive because
 * the constructor registers this object as the BluetoothConnect view. Most other interface
 * callbacks are left empty.
 */
package com.jallalor.mds.sdk.base;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.List;
import java.util.Vector;

public abstract  class BaseActivatePresenter extends BaseFunctionPresenter implements IAnalyseView,IBluetoothConnectView, IExecuteEcuCallback {


    /**
     * Request codes 4096 to 4118 that subclasses can use as the what value; CLEAR_ALL_DTC is the
     * only public one and sits between ACTIVATE_TO_CLEAR_ALL_DTC and CLEAR_ALL_DTC_AGAIN.
     */
    public static final int CLEAR_ALL_DTC = 4114;//清除所有故障码

    protected static final String OBD_PRIVATE_VIN_CODE = "111111111111111111";

    protected static final String OBD_VIN_CODE = "00000000000000000";

    protected static final int QUERY_OBD_VIN = 4096;//读取OBD VIN码

    protected static final int ACTIVATE_OBD = 4097;//OBD激活

    protected static final int ACTIVATE_OBD_AGAIN = 4098;//OBD再次激活(弹框点击确定之后)

    protected static final int READ_OBD_ECU_INFO = 4099;//读取OBD ECU信息

    protected static final int READ_OBD_VIN = 4100;//读取OBD车辆VIN码

    protected static final int QUERY_FUNCTION_VIN = 4101;//读取可激活部位vin码

    protected static final int ACTIVATE_FUNCTION_PATH = 4102;//激活可激活部件

    protected static final int ACTIVATE_FUNCTION_PATH_AGAIN = 4103;//可激活部件再次激活(弹框点击确定之后)

    protected static final int READ_FUNCTION_INFO = 4104;//读取可激活部件ECU信息

    protected static final int READ_FUNCTION_INFO_AGAIN = 4105;//再次读取可激活部件ECU信息(弹框点击确定之后)

    protected static final int CHOOSE_CAR_BRAND = 4106;//多车型的情况下选择车型(选中车型后调用)

    protected static final int SHOW_CURRENT_PROGRESS = 4107;//显示加载进度

    protected static final int ACTIVATE_ATTACHMENT = 4108;//激活附加功能

    protected static final int ACTIVATE_ATTACHMENT_AGAIN = 4109;//附加功能再次激活(弹框点击确定之后)

    protected static final int READ_ATTACHMENT_ECU_INFO = 4110;//读取附加功能ECU信息

    protected static final int READ_ATTACHMENT_INFO = 4111;//读取可激活部件ECU信息(弹框点击确定之后)

    protected static final int FILTER_ACTIVATE_PATH = 4112;//过滤掉可激活部件选择中的已激活以及不可激活部件

    protected static final int ACTIVATE_TO_CLEAR_ALL_DTC = 4113;//清除所有故障码之前激活

    protected static final int CLEAR_ALL_DTC_AGAIN = 4115;

    protected static final int ACTIVATE_TO_CLEAR_ONE_DTC = 4116;//清除一个故障码之前激活

    protected static final int CLEAR_ONE_DTC = 4117;//清除一个故障码

    protected static final int CLEAR_ONE_DTC_AGAIN = 4118;//再次清除一个故障码



    /**
     * Activity returned by getActivity and used to reach the ProtocolSo instance in clearData.
     */
    protected Activity mActivity;

    /**
     * Starts true, is set false in showDisconnectDialog and is set back to true in
     * connectSuccess.
     */
    protected boolean mBluetoothConnected = true;//当前蓝牙连接状态, true表示正常连接中, false表示断开连接


    public BaseActivatePresenter(Activity activity, BluetoothService bluetoothService) {

        super(bluetoothService);
        this.mActivity = activity;
        // super has already created mBluetoothConnect and mAnalysePresenter, so registering here
        // works; because setConnectView replaces the single view, the presenter registered last
        // receives the Bluetooth callbacks.
        mBluetoothConnect.setConnectView(this);
    }

    /**
     * 清楚数据
     */
    protected void clearData() {

        //删除so库
        ProtocolSo.getInstance(mActivity, mBluetoothService).deleteSoFile();
        //清除所有数据
        clearFunctionList();


    }



    /**
     * 清空文件管理器中的缓存数据
     */
    private void clearFunctionList() {

        //菜单
        FunctionList.getMapMenu().clear();

        //数据流组解析
        FunctionList.getMapDataStreamGroup().clear();

        //故障码表
        FunctionList.getMapDTC().clear();

        //ECU信息列表
        FunctionList.getMapECUInformation().clear();

        //功能数据列表
        FunctionList.getMapFunction().clear();

        //文件表
        FunctionList.getMapStrTable().clear();

        //数据流项
        FunctionList.getScanDataStreamLibs().clear();
    }







    /**
     * 无数据传输双击弹框点击确定后的(公用)回调
     *
     * @param data ui返回的数据
     * @param what 请求标示
     */
    public void dialogClickGoOn(UIShowData data, String cmd, int what) {

        Log.e("TAG", "有弹窗 ，类型：" + data.getType());

        //设置用户选择数据
        UIReturnData uiReturnData = new UIReturnData();
        uiReturnData.setType(data.getType());
        uiReturnData.setLabel(data.getLabel());
        // The reply carries one entry, the chosen command; the NO added for a YES in the
        // re-activation branch goes into this same Vector after the reply has been put.
        Vector<String> queue = new Vector<>();
        queue.add(cmd);//当前点击的选项
        uiReturnData.setVectorValue(queue);
        mAnalysePresenter.getDlgResultDataQueue().put(uiReturnData);
        // A null unit, meaning no function registered under this id, rules out both re-activation
        // branches, so the reply then only leads to the Bluetooth or subclass handling.
        FunctionUnit functionUnit = FunctionList.GetFunctionUnitById("scan_reset_active");


        // Example: a type 4 timeout dialog answered YES while connected, with the unit present,
        // queues the reply ["YES", "NO"] and re-queues the unit; the subclass is not called.
        if (null != functionUnit &&
                mBluetoothConnected &&
                data.getType() == 4) {//当前是激活过程 ，并且蓝牙连接正常

            Log.e("TAG", "超时从新发激活命令");
            if (cmd.equals("YES")) {
                queue.add("NO");
            }
            mAnalysePresenter.putAnalyseQueue(functionUnit);

        } else {

            // Reached when the first branch fails; with the unit present and the first dialog
            // value ID_STR_RECV_SUCCESS, nothing further happens, whatever the Bluetooth state.
            if (null != functionUnit
                    && data.getVectorValue().get(0).equals("ID_STR_RECV_SUCCESS")) {//激活流程断开蓝牙 , 不能做任何处理


            } else {//非重要流程，根据蓝牙状态不同采取不同操作

                // Order: the transfer is cancelled before clearData deletes the protocol library
                // file and empties FunctionList, then the subclass is told. Example: a type 2
                // dialog answered OK after showDisconnectDialog, with a first value other than
                // ID_STR_RECV_SUCCESS, takes this path.
                if (!mBluetoothConnected) {//蓝牙已断开
                    BluetoothDataTransfer.getInstace().cancel();
                    //清除数据
                    clearData();
                    dialogBluetoothDisConnectCallBack();
                } else {//蓝牙正常连接中

                    // While connected, a time_out dialog that is not type 4 re-queues the unit
                    // when it exists, a msg_tip dialog ends here, and everything else goes to the
                    // subclass with the original what.
                    if (null != functionUnit && data.getScanDialogType().equals("time_out")) {//识别功能激活命令

                        mAnalysePresenter.putAnalyseQueue(functionUnit);

                    } else if(data.getScanDialogType().equals("msg_tip")){//提示


                    }else{//其他流程

                        dialogClickGoOn(data, what);
                    }
                }
            }
        }
    }


    /**
     * 公用处理弹框
     *
     * @param showData
     */
    private void handleShowUiDialog(UIShowData showData, int what) {

        int type = showData.getType();
        List<String> dataList = showData.getVectorValue();
        // Reply chosen per type: 1 answers YES and 3 answers CANCEL only with at least 4 and 9
        // values, 2 answers OK with any non-null list, 4 and 5 answer YES with no list check, and
        // 0 or any other type gets no reply at all.
        switch (type) {

            case 0://提示信息和取消按钮，所有不存在特殊情况,用户回复后直接处理

                if (null == dataList) return;
                if (dataList.size() < 4) return;
                break;
            case 1://输入框带OK和取消按钮 ,所有不存在特殊情况,用户回复后直接处理

                if (null == dataList) return;
                if (dataList.size() < 4) return;
                dialogClickGoOn(showData, "YES", what);//所有不存在特殊情况
                break;
            case 2://消息提示框，带一OK按钮 ,所有不存在特殊情况,用户回复后直接处理
                if (null == dataList) return;
                dialogClickGoOn(showData, "OK", what);
                break;
            case 3://显示选择列表带OK和取消按钮 ,所有不存在特殊情况,用户回复后直接处理
                if (null == dataList) return;
                if (dataList.size() < 9) return;

                dialogClickGoOn(showData, "CANCEL", what);
                break;
            case 4://等待ECU返回数据超时，是否重试
            case 5:
                dialogClickGoOn(showData, "YES", what);
                break;
            default:
                break;

        }
    }





    /**
     * ======================================子类回调
     * @param showData
     * @param what
     */
    protected abstract void dialogClickGoOn(UIShowData showData, int what);

    /**
     * Called after a reply finds Bluetooth disconnected, once the transfer is cancelled and cached
     * data cleared.
     */
    protected abstract void dialogBluetoothDisConnectCallBack();

    //=====================================子类回调

    @Override
    public Activity getActivity() {
        return mActivity;
    }


    /**
     * Empty here, like most of the callbacks below; subclasses may override them.
     */
    @Override
    public void loginAgain() {

    }

    @Override
    public void showDataStreamData(UIShowData showData) {

    }

    @Override
    public void showUIMsg(UIShowData showData) {

    }

    @Override
    public void updateUIMsg(UIShowData showData) {

    }

    /**
     * Routes the dialog request to handleShowUiDialog for an automatic reply.
     */
    @Override
    public void showDialogMsg(UIShowData showData, int what) {

        handleShowUiDialog(showData, what);

    }

    @Override
    public void closeDialogMsg(Message msg) {

    }


    @Override
    public void updateControlState(UIShowData showData) {

    }

    @Override
    public void showListMsg(UIShowData showData) {

    }

    @Override
    public void showMeasuredupdate(UIShowData showData) {

    }

    @Override
    public void getUiShowDataText(UIShowData showData) {

    }

    @Override
    public void callFunction(UIShowData showData) {

    }

    @Override
    public void callBeginReadDs(UIShowData showData) {

    }

    @Override
    public void callEndReadDs(UIShowData showData) {

    }

    @Override
    public void notiyQuitResult(int what) {

    }

    @Override
    public void executeEcuProgress(int len, String line, int totalLine, int code) {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public void connectFailed() {

    }

    @Override
    public void showUpdateVci() {

    }

    @Override
    public void showFoundDevices() {

    }

    @Override
    public void connectSuccess() {
        // Called by BluetoothConnect.connectSuccess before closeDisconnectDialog; re-enables the
        // re-activation branches in dialogClickGoOn.
        mBluetoothConnected = true;

    }

    @Override
    public void showSearchingVciDevice() {

    }

    @Override
    public void showDisconnectDialog() {
        // After this, the next dialog reply that misses the first two branches cancels the
        // transfer and clears cached data.
        mBluetoothConnected = false;
    }

    @Override
    public void closeDisconnectDialog() {

    }

    @Override
    public void showBluetoothPermissionDialog() {

    }

    @Override
    public void showConnectting() {

    }

    @Override
    public void executeBluetoothDisConnected() {

    }

    @Override
    public void executeEcuFailure(int errorCode) {

    }

    @Override
    public void executeEcuSuccess(int requestCode, Object result) {

    }

    @Override
    public void executeEcuError(int requestCode, String errorJson) {

    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }
}
