/*
 * Holds two lists of MaintianProjectDetail, one for selected items and one for unselected. Each
 * setter stores the caller's list reference and each getter returns that same reference, so either
 * list stays null until it is set.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;
import java.util.List;

public class MaintianShopsDetailChild implements Serializable {
    private List<MaintianProjectDetail> selectedItems;
    private List<MaintianProjectDetail> unselectedItems;

    public List<MaintianProjectDetail> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<MaintianProjectDetail> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public List<MaintianProjectDetail> getUnselectedItems() {
        return unselectedItems;
    }

    public void setUnselectedItems(List<MaintianProjectDetail> unselectedItems) {
        this.unselectedItems = unselectedItems;
    }
}
