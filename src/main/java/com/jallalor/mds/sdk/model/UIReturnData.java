/*
 * Bundles a UI result: an int type code, a label and a Vector of returned strings. getLabel maps
 * null to "", while the vector is returned as stored and is null until set.
 */
package com.jallalor.mds.sdk.model;

import java.util.Vector;

public class UIReturnData {
    private int nType;// 当前类型
    private String strLabel = "";// 标签名称
    private Vector<String> vectorShowValue;// 返回的值

    public void setType(int nType) {
        this.nType = nType;
    }

    public int getType() {
        return nType;
    }

    public void setLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public String getLabel() {
        return strLabel==null?"":strLabel;
    }

    public void setVectorValue(Vector<String> vectorValue) {
        this.vectorShowValue = vectorValue;
    }

    public Vector<String> getVectorValue() {
        return vectorShowValue;
    }
}
