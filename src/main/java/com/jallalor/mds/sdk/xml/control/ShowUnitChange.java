package com.jallalor.mds.sdk.xml.control;

public class ShowUnitChange {
    // GEN-ACC
    private int ctrlType;
    private String ID;
    private String showId;
    private UnitChange uc;

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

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
