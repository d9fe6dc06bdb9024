/*
 * Holds one data stream entry for Java serialization: its ID, caption, unit, min, max and current
 * value as strings, a group name, two int counters, a show-number string, a range string and a
 * selection flag. The seven text getters turn a null field into an empty string. The showNum and
 * valueRange getters return the field as stored, so they can be null.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;

public class DataStreamInfo implements Serializable {

    /**
     * These string fields start as null, and only their getters hide that by returning "".
     */
    private String strID;
    private String strCaption;
    private String strUnit;
    private String strMinValue;
    private String strMaxValue;
    private String strValue;
    private String strGroup;
    /**
     * Read and written through getIntGroup/setIntGroup, not through accessors named after the
     * field; starts at 0.
     */
    private int intGroupNum = 0;
    private int intShowNum = 0;
    /**
     * Separate from intShowNum; setting one does not update the other.
     */
    private String showNum;
    /**
     * 区间
     */
    private String valueRange;
    /**
     * 主动控制项item是否处于选中状态
     */
    private boolean isSelected = false;

    public String getStrID() {
        return strID==null?"":strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption==null?"":strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrUnit() {
        return strUnit==null?"":strUnit;
    }

    public void setStrUnit(String strUnit) {
        this.strUnit = strUnit;
    }

    public String getStrMinValue() {
        return strMinValue==null?"":strMinValue;
    }

    public void setStrMinValue(String strMinValue) {
        this.strMinValue = strMinValue;
    }

    public String getStrMaxValue() {
        return strMaxValue==null?"":strMaxValue;
    }

    public void setStrMaxValue(String strMaxValue) {
        this.strMaxValue = strMaxValue;
    }

    public String getStrValue() {
        return strValue==null?"":strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrGroup() {
        return strGroup==null?"":strGroup;
    }

    public void setStrGroup(String strGroup) {
        this.strGroup = strGroup;
    }

    public void setIntGroup(int intGroupNum) {
        this.intGroupNum = intGroupNum;
    }

    public int getIntGroup() {
        return intGroupNum;
    }

    public int getIntShowNum() {
        return intShowNum;
    }

    public void setIntShowNum(int intShowNum) {
        this.intShowNum = intShowNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    /**
     * Returns null if never set, unlike the str-prefixed getters.
     */
    public String getShowNum() {
        return showNum;
    }

    public String getValueRange() {
        return valueRange;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Plain setter; the field keeps its default of false until called.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
