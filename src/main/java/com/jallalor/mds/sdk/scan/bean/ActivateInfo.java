package com.jallalor.mds.sdk.scan.bean;

import java.util.ArrayList;
import com.jallalor.mds.sdk.model.ECUInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 一个系统的激活和读取结果：激活路径、系统名、故障码、数据流、ECU信息
 */
public class ActivateInfo implements Serializable {

    private ActivateFunctionPath activateFunctionPath;
    private String caption;
    private String digest;
    private String functionPath;
    private List<DtcInfo> dtcInfoList = new ArrayList<>();
    private List<ScanDataStreamInfo> dataStreamInfoList = new ArrayList<>();
    private DataInfo ecuVersionInfo;
    private List<DataInfo> freezeFrameDtcList = new ArrayList<>();
    private List<ECUInfo> obdEcuInfoList = new ArrayList<>();

    public ActivateFunctionPath getActivateFunctionPath() {
        return activateFunctionPath;
    }

    public void setActivateFunctionPath(ActivateFunctionPath activateFunctionPath) {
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

    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public List<DtcInfo> getDtcInfoList() {
        return dtcInfoList;
    }

    public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
        this.dtcInfoList = dtcInfoList;
    }

    public List<ScanDataStreamInfo> getDataStreamInfoList() {
        return dataStreamInfoList;
    }

    public void setDataStreamInfoList(List<ScanDataStreamInfo> dataStreamInfoList) {
        this.dataStreamInfoList = dataStreamInfoList;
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

    public List<ECUInfo> getObdEcuInfoList() {
        return obdEcuInfoList;
    }

    public void setObdEcuInfoList(List<ECUInfo> obdEcuInfoList) {
        this.obdEcuInfoList = obdEcuInfoList;
    }
}
