package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.model.ECUInfo;
import java.util.List;

public class ActivateInfo {
    // GEN-ACC
    private String activateFunctionPath;
    private String caption;
    private String digest;
    private List<DtcInfo> dtcInfoList;
    private DataInfo ecuVersionInfo;
    private List<DataInfo> freezeFrameDtcList;
    private String functionPath;
    private List<ECUInfo> obdEcuInfoList;

    public String getActivateFunctionPath() {
        return activateFunctionPath;
    }

    public void setActivateFunctionPath(String activateFunctionPath) {
        this.activateFunctionPath = activateFunctionPath;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public List<DtcInfo> getDtcInfoList() {
        return dtcInfoList;
    }

    public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
        this.dtcInfoList = dtcInfoList;
    }

    public DataInfo getEcuVersionInfo() {
        return ecuVersionInfo;
    }

    public void setEcuVersionInfo(DataInfo ecuVersionInfo) {
        this.ecuVersionInfo = ecuVersionInfo;
    }

    public List<DataInfo> getFreezeFrameDtcList() {
        return freezeFrameDtcList;
    }

    public void setFreezeFrameDtcList(List<DataInfo> freezeFrameDtcList) {
        this.freezeFrameDtcList = freezeFrameDtcList;
    }

    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public List<ECUInfo> getObdEcuInfoList() {
        return obdEcuInfoList;
    }

    public void setObdEcuInfoList(List<ECUInfo> obdEcuInfoList) {
        this.obdEcuInfoList = obdEcuInfoList;
    }
}
