package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

public class DataStreamGroup {
    // GEN-ACC
    private Map mapDataStream;
    private String strCaption;
    private String strID;
    private String visible;
    private String mapSubDataStreamGroup;

    public Map getMapDataStream() {
        return mapDataStream;
    }

    public void setMapDataStream(Map mapDataStream) {
        this.mapDataStream = mapDataStream;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getMapSubDataStreamGroup() {
        return mapSubDataStreamGroup;
    }

    public void setMapSubDataStreamGroup(String mapSubDataStreamGroup) {
        this.mapSubDataStreamGroup = mapSubDataStreamGroup;
    }
}
