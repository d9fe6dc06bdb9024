/*
 * One row of a show_list. It holds the row's height and alignment, its columns in list order, and
 * an optional rowId. Rows are collected in ShowListStep's rowList.
 */
package com.jallalor.mds.sdk.xml.control;

import java.util.ArrayList;
import java.util.List;

/**
 * show_list 中一行：高度、对齐和各列
 */
public class RowInfo {

    private int height;
    private int align;
    /**
     * Starts empty, so a row without columns yields an empty list rather than null.
     */
    private List<ColumnInfo> columnInfoList = new ArrayList<>();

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

    public List<ColumnInfo> getColumnInfoList() {
        return columnInfoList;
    }

    public void setColumnInfoList(List<ColumnInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    /**
     * Although it is declared after the accessors, rowId is an ordinary field and is null until
     * setRowId is called.
     */
    private String rowId;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
