package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

/**
 * 一个系统读到的故障码
 */
public class DtcInfo {

    private List<String> dtcIdCodeList;
    private String dtcTypeId;

    public List<String> getDtcIdCodeList() {
        return dtcIdCodeList;
    }

    public void setDtcIdCodeList(List<String> dtcIdCodeList) {
        this.dtcIdCodeList = dtcIdCodeList;
    }

    public String getDtcTypeId() {
        return dtcTypeId;
    }

    public void setDtcTypeId(String dtcTypeId) {
        this.dtcTypeId = dtcTypeId;
    }
}
