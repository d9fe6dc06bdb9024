/*
 * A named group of maintenance periods: a caption, an id, and a map from String keys to
 * MaintencePeriod entries.
 */
package com.jallalor.mds.sdk.model;

import java.util.Map;
/**
 * 保养周期分组
 */
public class MaintencePeriodGroup {

    private String strCaption;
    private String strID;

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

    /**
     * Null until set. The setter keeps the given map object itself, so later changes the caller
     * makes to that map show through here.
     */
    private Map<String, MaintencePeriod> mapMaintencePeriod;

    public Map<String, MaintencePeriod> getMapMaintencePeriod() {
        return mapMaintencePeriod;
    }

    public void setMapMaintencePeriod(Map<String, MaintencePeriod> mapMaintencePeriod) {
        this.mapMaintencePeriod = mapMaintencePeriod;
    }
}
