/*
 * One child row of a tree list: an id, a caption, the id of its group, and a checked flag that
 * starts false. It is Serializable, so it can be held by a TreeNode or passed where Serializable
 * is required.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;

/**
 * 树状列表的子项（ECU信息、数据流）
 */
public class ChildInfo implements Serializable {

    private String strID;
    private String strCaption;
    private String groupId;
    private boolean bChecked;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isbChecked() {
        return bChecked;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }
}
