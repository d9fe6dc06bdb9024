/*
 * Holds one node of a data stream tree: its own stream definitions by key, nested groups of the
 * same type, and a caption, ID and visibility string.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

/**
 * 数据流分组（可含子分组）
 */
public class DataStreamGroup {

    private Map<String, DataStream> mapDataStream;
    private String strCaption;
    private String strID;
    private String visible;
    /**
     * Each sub-group has the same shape, so nesting can go to any depth. Both maps are null until
     * a setter runs, since this class never creates them, and their order depends on the map that
     * is passed in.
     */
    private Map<String, DataStreamGroup> mapSubDataStreamGroup;

    public Map<String, DataStream> getMapDataStream() {
        return mapDataStream;
    }

    public void setMapDataStream(Map<String, DataStream> mapDataStream) {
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

    public Map<String, DataStreamGroup> getMapSubDataStreamGroup() {
        return mapSubDataStreamGroup;
    }

    public void setMapSubDataStreamGroup(Map<String, DataStreamGroup> mapSubDataStreamGroup) {
        this.mapSubDataStreamGroup = mapSubDataStreamGroup;
    }
}
