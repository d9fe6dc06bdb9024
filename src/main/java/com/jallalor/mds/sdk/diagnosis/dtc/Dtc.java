/*
 * Mutable holder for one fault code record: six string fields, all null until set, with matching
 * getters and setters and no checks or derived values.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

/**
 * 故障码库中的一条故障码
 */
public class Dtc {

    /**
     * Fields are independent; nothing ties faultCode to id or status, so callers must fill each
     * one they need.
     */
    private String description;
    private String faultCode;
    private String id;
    private String status;
    private String strLinkFile;
    private String type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStrLinkFile() {
        return strLinkFile;
    }

    public void setStrLinkFile(String strLinkFile) {
        this.strLinkFile = strLinkFile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
