/*
 * Display side of a live data stream screen: takes grouped rows and per-stream updates, reports
 * its visible index range, and hands out the IDataSaveViewForDiagnosis that takes recorded values.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import java.util.List;

/**
 * 数据流显示
 */
public interface IShowDataStreamView {

    void showDataStreamList(List<GroupInfo> allGroupInfoList);

    void updateView(DataStreamInfo info);

    int getTopIndex();

    int getBottomIndex();

    IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis();
}
