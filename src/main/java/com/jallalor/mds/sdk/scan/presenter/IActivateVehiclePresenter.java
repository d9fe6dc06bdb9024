package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.util.List;

/**
 * 车辆扫描和故障码清除
 */
public interface IActivateVehiclePresenter {

    void scanVehicleFunctionData();

    void scanChooseCarBrandFunctionData(String defaultVinCode);

    void inputModelNumToStartScanFunction(ModelCaptionInfo modelInfo);

    void scanFromActivatePathList(ActivatePathList activatePathList, String defaultVinCode);

    void clearAllDtc(List<ActivateInfo> activateInfoList);

    void clearOneDtc(List<ActivateInfo> activateInfoList, int position);
}
