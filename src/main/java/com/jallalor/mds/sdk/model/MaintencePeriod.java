/*
 * One maintenance-period entry. Every field is a String, including rate and both values. Callers
 * must parse any numbers themselves and must allow null for fields never set. The first and second
 * value/unit pairs are stored side by side, and nothing here combines them or converts units.
 */
package com.jallalor.mds.sdk.model;

/**
 * 保养周期的一项
 */
public class MaintencePeriod {

    private String caption;
    private String changedUnit;
    private String ID;
    /**
     * Kept as text; no numeric format is enforced.
     */
    private String rate;
    private String split;
    private String unitFirst;
    private String unitSecond;
    private String valueFirst;
    private String valueSecond;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getChangedUnit() {
        return changedUnit;
    }

    public void setChangedUnit(String changedUnit) {
        this.changedUnit = changedUnit;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getUnitFirst() {
        return unitFirst;
    }

    public void setUnitFirst(String unitFirst) {
        this.unitFirst = unitFirst;
    }

    public String getUnitSecond() {
        return unitSecond;
    }

    public void setUnitSecond(String unitSecond) {
        this.unitSecond = unitSecond;
    }

    public String getValueFirst() {
        return valueFirst;
    }

    public void setValueFirst(String valueFirst) {
        this.valueFirst = valueFirst;
    }

    public String getValueSecond() {
        return valueSecond;
    }

    public void setValueSecond(String valueSecond) {
        this.valueSecond = valueSecond;
    }
}
