/*
 * Declares how parsed scan results come back: progress steps, an error message, and one success
 * method for each kind of result, namely trouble codes, data stream values, version data, freeze
 * frames and ECU lists.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;

import java.util.List;

public interface IParseFunctionDataCallback {

    /**
     * 正在解析.
     *
     * @param currentProgress 进度
     * @param totalProgress   总进度
     */
    void parseDataProcess(int currentProgress, int totalProgress);

    void parseError(String errMsg);

    /**
     * ParseDtcPresenter calls this from its Handler once it has filled the DtcInfo.
     */
    void parseDtcInfoSuccess(DtcInfo dtcInfo);

    void parseDataStreamInfoSuccess(List<ScanDataStreamInfo> dataStreamInfoList);

    void parseVersionInfoDataSuccess(DataInfo dataInfo);

    void parseFreezeFrameInfoSuccess(List<DataInfo> dataInfoList);

    void parseEcuInfoSuccess(List<ECUInfo> ecuInfoList);
}
