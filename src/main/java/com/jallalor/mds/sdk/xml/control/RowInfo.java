package com.jallalor.mds.sdk.xml.control;

import java.util.List;

public class RowInfo {
    // GEN-ACC
    private List<ColumnInfo> columnInfoList;
    private String rowId;

    public List<ColumnInfo> getColumnInfoList() {
        return columnInfoList;
    }

    public void setColumnInfoList(List<ColumnInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
