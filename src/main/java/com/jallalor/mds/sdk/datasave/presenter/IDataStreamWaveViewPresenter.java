/*
 * Drives the data-stream wave view: starts the read loop, takes in new data, tracks update state,
 * turns value strings into floats, and stops with close.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

/**
 * 数据流波形
 */
public interface IDataStreamWaveViewPresenter {

    void startRunnableReadData();

    void showDataStreamData(UIShowData uiShowData);

    void setUpdateDone(boolean flag);

    List<DataStreamInfo> getItemList();

    float isValueNum(String data);

    void close();
}
