/*
 * One column of a show_list row. It holds the width, height and alignment as ints, plus the
 * controls it contains in list order. Nothing here checks that the column's size matches the sizes
 * of its controls.
 */
package com.jallalor.mds.sdk.xml.control;

import java.util.ArrayList;
import java.util.List;

/**
 * show_list 中一列：尺寸、对齐和其中的控件
 */
public class ColumnInfo {

    private int width;
    private int height;
    private int align;
    /**
     * Starts empty, so a column with no controls gives an empty list rather than null, unless
     * setCustomCtrl(null) is called.
     */
    private List<CustomCtrl> customCtrl = new ArrayList<>();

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

    public List<CustomCtrl> getCustomCtrl() {
        return customCtrl;
    }

    public void setCustomCtrl(List<CustomCtrl> customCtrl) {
        this.customCtrl = customCtrl;
    }
}
