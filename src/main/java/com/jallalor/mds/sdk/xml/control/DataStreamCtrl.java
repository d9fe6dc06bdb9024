/*
 * Data stream control that adds the dataStreamID it shows and a UIDataBufferLabel string. Both are
 * null until they are set.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 数据流控件
 */
public class DataStreamCtrl extends CustomCtrl {

    private String dataStreamID;

    private String UIDataBufferLabel;

    public String getDataStreamID() {
        return dataStreamID;
    }

    public void setDataStreamID(String dataStreamID) {
        this.dataStreamID = dataStreamID;
    }

    public String getUIDataBufferLabel() {
        return UIDataBufferLabel;
    }

    public void setUIDataBufferLabel(String UIDataBufferLabel) {
        this.UIDataBufferLabel = UIDataBufferLabel;
    }
}
