package com.jallalor.mds.sdk.xml.control;

import java.util.List;

public class ColumnInfo {
    // GEN-ACC
    private List<CustomCtrl> customCtrl;

    public List<CustomCtrl> getCustomCtrl() {
        return customCtrl;
    }

    public void setCustomCtrl(List<CustomCtrl> customCtrl) {
        this.customCtrl = customCtrl;
    }
}
