package com.jallalor.mds.sdk.xml.model;

public class ComboBoxItem {
    // GEN-ACC
    private String caption;
    private String value;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
