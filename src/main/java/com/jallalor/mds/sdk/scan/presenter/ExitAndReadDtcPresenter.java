/*
 * Reads all fault codes from the vehicle and hands them to an IExitAndReadDtcCallback. readDtc
 * builds the reader and an empty result list, then posts 4117 to readDtcHandle, which stores the
 * what as the current task and calls readAllDtcInfo. A 4117 success adds the returned ActivateInfo
 * and reports the list, while an error reports ReadDtcFailed. A timeout notice either posts 4118
 * to re-read or finishes with what was gathered, and dialogClickGoOn can also post 4118. readDtc
 * must run first, since 4118 uses the reader it creates.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描读取Dtc和退系统
 */
public class ExitAndReadDtcPresenter extends BaseActivatePresenter implements IExitAndReadDtcPresenter {
    private IExitAndReadDtcCallback mCallback;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    private List<ActivateInfo> mActivateInfoList;
    private readDtcHandle mReadDtcHandle = new readDtcHandle(this);
    private int mCurrentTask;
    private BluetoothService bluetoothService;
    public ExitAndReadDtcPresenter(Activity activity, IExitAndReadDtcCallback callback, BluetoothService bluetoothService) {
        super(activity, bluetoothService);
        this.mCallback = callback;
        this.bluetoothService = bluetoothService;
    }

    @Override
    protected void dialogBluetoothDisConnectCallBack() {

    }

    @Override
    protected void dialogClickGoOn(UIShowData mUiShowData, int currentTask) {
        // The re-read is posted only while the current task is one of the two reads.
        if (mCurrentTask == 4117 || mCurrentTask == 4118) {//读取故障码或超时重读
            mReadDtcHandle.sendEmptyMessage(4118);
        }
    }

    @Override
    public void readDtc(){
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(this, bluetoothService);
        mActivateInfoList = new ArrayList<>();
        mReadDtcHandle.sendEmptyMessage(4117);
    }

    @Override
    public void chooseCarBrand() {

    }

    void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }

    /**
     * 获取当前任务
     *
     * @return 当前任务
     */
    int getCurrentTask() {
        return mCurrentTask;
    }

    @Override
    public void executeEcuSuccess(int what, Object obj) {
        // Clears mAnalysePresenter's scan-action callback before handling the result;
        // executeEcuError does the same.
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuSuccessResult(what, obj);
    }

    @Override
    public void executeEcuError(int what, String msg) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mCallback.ReadDtcFailed();
    }

    @Override
    public void notifyActiveResult(UIShowData data){
        // Notices of any other type are ignored.
        if(data.getType()==14){//系统超时
            List<String> vectorValue = data.getVectorValue();
            if(vectorValue!=null&&vectorValue.size()>0){
                // Example: a first vector value of "true" posts 4118. "false", any other value, or
                // an empty or null list ends the read with the ActivateInfo entries collected so
                // far.
                if(vectorValue.get(0).equals("true")){
                    //读取故障码
                    mReadDtcHandle.sendEmptyMessage(4118);
                } else{
                    Log.e("TAG","系统超时重新激活失败");
                    mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
                }
            } else {
                Log.e("TAG","系统超时重新激活失败");
                mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
            }
        }

    }

    private void handleExecuteEcuSuccessResult(int what, Object obj) {
        // Only results for 4117 are stored and reported; any other what is ignored.
        if (what == 4117) {
            ActivateInfo activateInfo = (ActivateInfo) obj;
            mActivateInfoList.add(activateInfo);
            mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
        }
    }


    private static class readDtcHandle extends BaseHandler<ExitAndReadDtcPresenter> {

        /**
         * The presenter is taken from ref once, when the handler is built.
         */
        ExitAndReadDtcPresenter mReadDtcPresenter = ref.get();


        public readDtcHandle(ExitAndReadDtcPresenter actionEcuPresenter) {
            super(actionEcuPresenter);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // A 4107 message leaves the current task unchanged; every other what becomes the
            // current task.
            if (what != 4107) {
                mReadDtcPresenter.setCurrentTask(what);
            }
            switch (what) {
                case 4117: {//读取全部故障码
                    mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfo(mReadDtcPresenter.getCurrentTask(),
                            mReadDtcPresenter);
                    break;
                }
                case 4118: {//超时后重新读取故障码
                    mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfoAgain();
                    break;
                }
                default:
                    break;
            }
        }
    }

}
