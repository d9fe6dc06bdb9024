/*
 * One combo box entry: a value, a caption shown for it, and a selected flag.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 下拉框的一项
 */
public class ComboBoxItem {

    private String value;
    private String caption;
    /**
     * Defaults to false. Nothing here prevents several items in one list from being marked
     * selected.
     */
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
