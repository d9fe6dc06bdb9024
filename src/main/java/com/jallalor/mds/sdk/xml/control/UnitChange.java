/*
 * Holds two caption/unit pairs as plain Strings: the default pair and the changed pair.
 * ShowUnitChange refers to one instance through its uc field. Nothing here selects a pair.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 单位切换：默认和切换后的单位与标题
 */
public class UnitChange {

    /**
     * The field names keep their underscores, so the accessors are named getCaption_changed,
     * setUnit_default and so on.
     */
    private String caption_changed;
    private String caption_default;
    private String unit_changed;
    private String unit_default;

    public String getCaption_changed() {
        return caption_changed;
    }

    public void setCaption_changed(String caption_changed) {
        this.caption_changed = caption_changed;
    }

    public String getCaption_default() {
        return caption_default;
    }

    public void setCaption_default(String caption_default) {
        this.caption_default = caption_default;
    }

    public String getUnit_changed() {
        return unit_changed;
    }

    public void setUnit_changed(String unit_changed) {
        this.unit_changed = unit_changed;
    }

    public String getUnit_default() {
        return unit_default;
    }

    public void setUnit_default(String unit_default) {
        this.unit_default = unit_default;
    }
}
