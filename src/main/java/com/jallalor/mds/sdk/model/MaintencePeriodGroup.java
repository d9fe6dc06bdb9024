package com.jallalor.mds.sdk.model;

public class MaintencePeriodGroup {
    // GEN-ACC
    private String strCaption;
    private String strID;

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }
}
