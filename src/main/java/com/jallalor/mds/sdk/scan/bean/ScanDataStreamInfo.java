package com.jallalor.mds.sdk.scan.bean;

/**
 * 扫描时读到的一条数据流
 */
public class ScanDataStreamInfo {

    private String groupId;
    private String id;
    private String value;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
