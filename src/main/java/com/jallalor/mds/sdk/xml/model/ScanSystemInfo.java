/*
 * Holds one row of the scan list: system name, path, an event state string, a checked flag and the
 * system's ActivateInfo.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
/**
 * 扫描列表中的一个系统：名称、状态和激活信息
 */
public class ScanSystemInfo {

    private String eventState;
    private ActivateInfo activateInfo;
    private String systemName;
    /**
     * Plain boolean that is false until set; nothing in this class ties it to eventState.
     */
    private boolean check;

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public ActivateInfo getActivateInfo() {
        return activateInfo;
    }

    public void setActivateInfo(ActivateInfo activateInfo) {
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

    /**
     * The path is stored as a string, without any check that it exists or is well formed.
     */
    private String systemPath;

    public String getSystemPath() {
        return systemPath;
    }

    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }
}
