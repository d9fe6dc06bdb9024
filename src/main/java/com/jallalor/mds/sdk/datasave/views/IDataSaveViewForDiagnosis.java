/*
 * Diagnosis hands each batch of data stream values here, flagged when frozen, and can start a
 * report.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

/**
 * 诊断中的数据记录
 */
public interface IDataSaveViewForDiagnosis {

    void writeData(List<DataStreamInfo> dataStreamInfoList, boolean isFrozen);

    void startReportForDataStream();
}
