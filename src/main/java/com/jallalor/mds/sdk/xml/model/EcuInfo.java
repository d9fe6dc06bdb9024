/*
 * Holds one ECU information item: its caption, nID and group ID, plus the settings for reading and
 * calculating its value.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 一条ECU信息的定义
 */
public class EcuInfo {

    /**
     * Reuses DataStreamParam, so an ECU info item carries the same command, offset, byte count and
     * formula fields as a data stream.
     */
    private DataStreamParam objEcuInfoParam;
    private String strCaption;
    private String nID;
    private String groupId;

    public DataStreamParam getObjEcuInfoParam() {
        return objEcuInfoParam;
    }

    public void setObjEcuInfoParam(DataStreamParam objEcuInfoParam) {
        this.objEcuInfoParam = objEcuInfoParam;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getnID() {
        return nID;
    }

    public void setnID(String nID) {
        this.nID = nID;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
