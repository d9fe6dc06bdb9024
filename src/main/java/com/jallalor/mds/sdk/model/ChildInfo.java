package com.jallalor.mds.sdk.model;

public class ChildInfo {
    // GEN-ACC
    private boolean bChecked;
    private String strCaption;

    public boolean getbChecked() {
        return bChecked;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }
}
