/*
 * Combo box control whose selectable entries are held in itemList.
 */
package com.jallalor.mds.sdk.xml.control;

import com.jallalor.mds.sdk.xml.model.ComboBoxItem;

import java.util.List;

/**
 * 下拉框控件
 */
public class ComboBoxCtrl extends CustomCtrl {

    /**
     * Has no initializer, so it is null until setItemList is called.
     */
    private List<ComboBoxItem> itemList;

    public List<ComboBoxItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ComboBoxItem> itemList) {
        this.itemList = itemList;
    }
}
