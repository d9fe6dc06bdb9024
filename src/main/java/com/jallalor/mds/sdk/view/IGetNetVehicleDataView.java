package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.List;

/**
 * 车型列表的界面
 */
public interface IGetNetVehicleDataView extends IBaseView {

    String getHttpRequestProgress();

    void getNetVehicleDataResult(int result, List<VehicleData> vehicleDataList);
}
