/*
 * Label control that adds a text value and two scrollbar settings to the common control fields.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 标签控件
 */
public class LabelCtrl extends CustomCtrl {

    private String value;

    /**
     * hscrollbar and vscrollbar are Strings, not booleans, and are null when not set.
     */
    private String hscrollbar;

    private String vscrollbar;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHscrollbar() {
        return hscrollbar;
    }

    public void setHscrollbar(String hscrollbar) {
        this.hscrollbar = hscrollbar;
    }

    public String getVscrollbar() {
        return vscrollbar;
    }

    public void setVscrollbar(String vscrollbar) {
        this.vscrollbar = vscrollbar;
    }
}
