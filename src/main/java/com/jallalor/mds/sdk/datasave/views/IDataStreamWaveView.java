/*
 * The wave chart exposes its visible index range and its stream IDs by index, and takes a float
 * value per index.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 数据流波形页
 */
public interface IDataStreamWaveView {

    int getListCurrentCount();

    String getListCurrentStreamId(int index);

    boolean isWaveMix();

    int getTopIndex();

    int getBottomIndex();

    void updateValue(int index, float value);
}
