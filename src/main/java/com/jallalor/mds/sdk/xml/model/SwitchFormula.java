package com.jallalor.mds.sdk.xml.model;

public class SwitchFormula {
    // GEN-ACC
    private String strDefaultValue;
    private String strID;

    public String getStrDefaultValue() {
        return strDefaultValue;
    }

    public void setStrDefaultValue(String strDefaultValue) {
        this.strDefaultValue = strDefaultValue;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }
}
