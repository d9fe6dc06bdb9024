package com.jallalor.mds.sdk.protocol;

public class ProtocolTwoBody {
    // GEN-ACC
    private String IDData;
    private String stateData;

    public String getIDData() {
        return IDData;
    }

    public void setIDData(String IDData) {
        this.IDData = IDData;
    }

    public String getStateData() {
        return stateData;
    }

    public void setStateData(String stateData) {
        this.stateData = stateData;
    }
}
