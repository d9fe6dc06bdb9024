package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

import java.util.List;

/**
 * 激活车辆回调
 */
public interface IActivateVehicleCallback {

    /**
     * 扫描回调，扫描结果
     *
     * @param result
     */
    void scanFinish(ScanResult result);

    /**
     * 扫描错误信息
     *
     * @param msg
     */
    void scanErrorMessage(String msg);

    /**
     * 选车型，待用户处理
     *
     * @param country
     * @param modelCaptionInfoList
     */
    void chooseCarModel(String country, List<ModelCaptionInfo> modelCaptionInfoList);

    /**
     * 选车系，待用户处理
     *
     * @param country
     */
    void chooseCarBrand(String country);

    /**
     * 扫描过程中，显示弹窗，交给用户处理
     *
     * @param uiShowData
     */
    void showScanDialog(UIShowData uiShowData, int action);

    /**
     * 扫描过程进度弹窗提示
     *
     * @param tips
     * @param result
     * @param progress
     * @param progressMax 最大进度
     */
    void scanProgress(String tips, ScanResult result, int progress, int progressMax);

    /**
     * 扫描错误，蓝牙断开
     *
     * @param action
     * @param result
     * @param canResume
     */
    void bluetoothDisconnectCallback(String action, ScanResult result, boolean canResume);

    /**
     * 强制暂停
     */
    void scanOnPause();

}
