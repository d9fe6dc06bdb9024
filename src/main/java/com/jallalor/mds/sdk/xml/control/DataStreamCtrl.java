package com.jallalor.mds.sdk.xml.control;

public class DataStreamCtrl {
    // GEN-ACC
    private int ctrlType;
    private String dataStreamID;
    private String ID;
    private String UIDataBufferLabel;

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getDataStreamID() {
        return dataStreamID;
    }

    public void setDataStreamID(String dataStreamID) {
        this.dataStreamID = dataStreamID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUIDataBufferLabel() {
        return UIDataBufferLabel;
    }

    public void setUIDataBufferLabel(String UIDataBufferLabel) {
        this.UIDataBufferLabel = UIDataBufferLabel;
    }
}
