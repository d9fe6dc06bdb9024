/*
 * Holds the data stream IDs to read during a scan for one group, split into a normal list and a
 * secure list.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

/**
 * 扫描时读取的数据流库
 */
public class ScanDataStreamLib {

    private String groupId;
    private List<String> scanDataIdList;
    /**
     * Both ID lists are null until set, and nothing here relates them or checks that they name
     * streams in the group.
     */
    private List<String> secureScanDataIdList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getScanDataIdList() {
        return scanDataIdList;
    }

    public void setScanDataIdList(List<String> scanDataIdList) {
        this.scanDataIdList = scanDataIdList;
    }

    public List<String> getSecureScanDataIdList() {
        return secureScanDataIdList;
    }

    public void setSecureScanDataIdList(List<String> secureScanDataIdList) {
        this.secureScanDataIdList = secureScanDataIdList;
    }
}
