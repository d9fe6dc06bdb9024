package com.jallalor.mds.sdk.xml.control;

import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import java.util.List;

public class ComboBoxCtrl {
    // GEN-ACC
    private int ctrlType;
    private String ID;
    private List<ComboBoxItem> itemList;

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

    public List<ComboBoxItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ComboBoxItem> itemList) {
        this.itemList = itemList;
    }
}
