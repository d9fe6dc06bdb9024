package com.jallalor.mds.sdk.xml.control;

public class DataCtrl {
    // GEN-ACC
    private int ctrlType;
    private String ID;

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
