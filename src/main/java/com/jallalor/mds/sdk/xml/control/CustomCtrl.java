/*
 * Base class for show_list controls, holding the fields every control type shares; subclasses such
 * as ButtonCtrl, TextCtrl or ComboBoxCtrl add their own fields. ctrlType is a plain int matched
 * against the codes listed in the class comment. Nothing here checks that ctrlType agrees with the
 * subclass actually instantiated. Size and alignment are plain ints with no range checks.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * show_list 中一个控件的公共属性。类型：0 label, 1 text, 2 button, 3 combo box, 4 data stream,
 * 5 unit change, 6 image, 7 date, 8 data
 */
public class CustomCtrl {

    /**
     * ID keeps its upper-case name, so its accessors are getID and setID.
     */
    private String ID;
    private int ctrlType;
    private int width;
    private int height;
    private int align;
    /**
     * Defaults to true, so a control is enabled unless setEnable(false) is called.
     */
    private boolean enable = true;
    private String caption;
    private String font;
    /**
     * Null until set; the String is stored exactly as given.
     */
    private String functionID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFunctionID() {
        return functionID;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }
}
