/*
 * Unit-change control that holds a showId and the UnitChange pair it switches between.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 单位切换控件
 */
public class ShowUnitChange extends CustomCtrl {

    private String showId;

    /**
     * Null until setUc is called.
     */
    private UnitChange uc;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public UnitChange getUc() {
        return uc;
    }

    public void setUc(UnitChange uc) {
        this.uc = uc;
    }
}
