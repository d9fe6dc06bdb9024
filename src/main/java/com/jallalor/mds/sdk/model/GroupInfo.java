/*
 * A parent node of a tree-style list, kept for Java serialization. It holds an ID and caption
 * (both default to ""), a checked flag, and three lists: child entries, child IDs and data
 * streams. The lists are stored by reference and stay null until set.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;
import java.util.List;

public class GroupInfo  implements Serializable {// 树状父级列表实体类

    /**
     * Fixed so serialized data stays readable while the fields are unchanged; list contents must
     * also be serializable at runtime.
     */
    private static final long serialVersionUID = 1L;

    // ID
    private String strID = "";
    // 名称
    private String strCaption = "";

    // 选中状态
    private boolean bChecked;
    // 当前组下孩子
    private List<ChildInfo> listChildren;
    // 当前组下孩子ID
    private List<String> listString;
    /**
     * Has no access modifier, so classes in the same package can reach it directly. Its setter is
     * named setListDataStreamInfo.
     */
    List<DataStreamInfo> listDataStream;
    public boolean isbChecked() {
        return bChecked;
    }
    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }
    public String getStrID() {
        return strID;
    }
    /**
     * No empty-string fallback here: passing null makes getStrID return null.
     */
    public void setStrID(String strID) {
        this.strID = strID;
    }
    public String getStrCaption() {
        return strCaption;
    }
    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }
    public List<ChildInfo> getListChildren() {
        return listChildren;
    }
    public void setListChildren(List<ChildInfo> listChildren) {
        this.listChildren = listChildren;
    }
    public void setListString(List<String> listString) {
        this.listString = listString;
    }
    public List<String> getListString() {
        return listString;
    }

    public void setListDataStreamInfo(List<DataStreamInfo> listDataStream) {
        this.listDataStream = listDataStream;
    }
    public List<DataStreamInfo> getListDataStream() {
        return listDataStream;
    }
}
