package com.jallalor.mds.sdk.xml.model;

public class EcuInformationGroup {
    // GEN-ACC
    private String caption;
    private String ID;
    private String mapEcuInfo;
    private String mapSubEcuInformationGroup;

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

    public String getMapEcuInfo() {
        return mapEcuInfo;
    }

    public void setMapEcuInfo(String mapEcuInfo) {
        this.mapEcuInfo = mapEcuInfo;
    }

    public String getMapSubEcuInformationGroup() {
        return mapSubEcuInformationGroup;
    }

    public void setMapSubEcuInformationGroup(String mapSubEcuInformationGroup) {
        this.mapSubEcuInformationGroup = mapSubEcuInformationGroup;
    }
}
