package com.jallalor.mds.sdk.xml.model;

public class ConfigResourceStruct {
    // GEN-ACC
    private String strID;
    private String strTemplateNumber;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrTemplateNumber() {
        return strTemplateNumber;
    }

    public void setStrTemplateNumber(String strTemplateNumber) {
        this.strTemplateNumber = strTemplateNumber;
    }
}
