/*
 * Holds one node of the diagnosis menu tree: caption, ID, function reference, permission level,
 * clear-DTC count and child nodes of the same type.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

/**
 * 诊断菜单项
 */
public class MDSMenu {

    private String caption;
    /**
     * Two child lists exist side by side, and each setter replaces only its own list. The two can
     * therefore hold different nodes, and either may be null until set.
     */
    private List<MDSMenu> childrenList;
    /**
     * clearDtcNumber and permission are ints that stay 0 until set.
     */
    private int clearDtcNumber;
    private String function;
    private String ID;
    private int permission;
    private List<MDSMenu> vectorChildren;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<MDSMenu> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<MDSMenu> childrenList) {
        this.childrenList = childrenList;
    }

    public int getClearDtcNumber() {
        return clearDtcNumber;
    }

    public void setClearDtcNumber(int clearDtcNumber) {
        this.clearDtcNumber = clearDtcNumber;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public List<MDSMenu> getVectorChildren() {
        return vectorChildren;
    }

    public void setVectorChildren(List<MDSMenu> vectorChildren) {
        this.vectorChildren = vectorChildren;
    }
}
