package com.jallalor.mds.sdk.xml.control;

public class LabelCtrl {
    // GEN-ACC
    private String caption;
    private int ctrlType;
    private String font;
    private String hscrollbar;
    private String ID;
    private String value;
    private String vscrollbar;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getHscrollbar() {
        return hscrollbar;
    }

    public void setHscrollbar(String hscrollbar) {
        this.hscrollbar = hscrollbar;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVscrollbar() {
        return vscrollbar;
    }

    public void setVscrollbar(String vscrollbar) {
        this.vscrollbar = vscrollbar;
    }
}
