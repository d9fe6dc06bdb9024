/*
 * Holds one node of the ECU information tree: caption and ID, its own EcuInfo items by key, and
 * nested groups of the same type.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;
/**
 * ECU信息分组（可含子分组）
 */
public class EcuInformationGroup {

    private String caption;
    private String ID;
    private Map<String, EcuInfo> mapEcuInfo;
    /**
     * Either map may be null until it is set. FunctionList keeps the top-level groups in insertion
     * order, but order inside a group depends on the map passed in.
     */
    private Map<String, EcuInformationGroup> mapSubEcuInformationGroup;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Map<String, EcuInfo> getMapEcuInfo() {
        return mapEcuInfo;
    }

    public void setMapEcuInfo(Map<String, EcuInfo> mapEcuInfo) {
        this.mapEcuInfo = mapEcuInfo;
    }

    public Map<String, EcuInformationGroup> getMapSubEcuInformationGroup() {
        return mapSubEcuInformationGroup;
    }

    public void setMapSubEcuInformationGroup(Map<String, EcuInformationGroup> mapSubEcuInformationGroup) {
        this.mapSubEcuInformationGroup = mapSubEcuInformationGroup;
    }
}
