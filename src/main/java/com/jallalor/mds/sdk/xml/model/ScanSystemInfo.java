package com.jallalor.mds.sdk.xml.model;

public class ScanSystemInfo {
    // GEN-ACC
    private String eventState;
    private String activateInfo;
    private String systemName;
    private boolean check;

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getActivateInfo() {
        return activateInfo;
    }

    public void setActivateInfo(String activateInfo) {
        this.activateInfo = activateInfo;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
