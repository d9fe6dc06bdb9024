/*
 * Pairs a data stream ID with a float state; getDataStreamId turns null into "", and an unset
 * state reads as 0.0f.
 */
package com.jallalor.mds.sdk.model;

/**
 * 数据流的状态信息
 */

public class DataStreamState {
    /**
     * 数据流的ID
     */
    private String dataStreamId;
    /**
     * 数据流的状态
     */
    private float state;

    public String getDataStreamId() {
        return dataStreamId==null?"":dataStreamId;
    }

    public void setDataStreamId(String dataStreamId) {
        this.dataStreamId = dataStreamId;
    }

    public float getState() {
        return state;
    }

    public void setState(float state) {
        this.state = state;
    }
}
