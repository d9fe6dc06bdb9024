/*
 * Holds one value-to-text table: string keys mapped to string texts, plus the table's ID and a
 * default text.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;
/**
 * 数值到文字的转换表
 */
public class SwitchFormula {

    private String strDefaultValue;
    private String strID;

    public String getStrDefaultValue() {
        return strDefaultValue;
    }

    public void setStrDefaultValue(String strDefaultValue) {
        this.strDefaultValue = strDefaultValue;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    /**
     * Null until set. This class does no lookup and no fallback to strDefaultValue; callers do
     * both.
     */
    private Map<String, String> mapKeyToValue;

    public Map<String, String> getMapKeyToValue() {
        return mapKeyToValue;
    }

    public void setMapKeyToValue(Map<String, String> mapKeyToValue) {
        this.mapKeyToValue = mapKeyToValue;
    }
}
