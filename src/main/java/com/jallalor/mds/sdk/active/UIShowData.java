/*
 * Carries one display item from the analysis thread to a view: a type and label, string values by
 * position, and the path and function identifiers of the current function. It is a plain holder
 * with no checks. Only the value list is copied on the way in; every other field, including the
 * row list, keeps the reference it was given.
 */
package com.jallalor.mds.sdk.active;

import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.util.List;
import java.util.Vector;

/**
 * 分析线程交给界面的一条显示数据：类型、标签和按位置排列的字符串值，
 * 以及当前功能的路径信息。
 */
public class UIShowData {

    private int type;
    private String label;
    /**
     * Never null: it starts empty, and setVectorValue turns a null argument into an empty vector.
     */
    private Vector<String> vectorValue = new Vector<>();
    private IntentTitleLeader titleLeader;
    private String quitFunction;
    private String activePath;
    private String actionPath;
    private String functionPathName;
    private String scanDialogType;
    private String functionID;
    private String callFunctionID;
    private String vehicle_info;
    private List<RowInfo> rowList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live vector, not a copy, so a caller's changes show up in this object.
     */
    public Vector<String> getVectorValue() {
        return vectorValue;
    }

    /**
     * 复制一份传入的值（List 或 Vector 均可）
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setVectorValue(List vectorValue) {
        // Copies the elements, so later changes to the caller's list do not reach this object. The
        // raw parameter type means elements are not checked to be strings here; a non-String
        // element only fails when it is read back as a String.
        this.vectorValue = vectorValue == null ? new Vector<String>() : new Vector<String>(vectorValue);
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader titleLeader) {
        this.titleLeader = titleLeader;
    }

    public String getQuitFunction() {
        return quitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.quitFunction = quitFunction;
    }

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getFunctionPathName() {
        return functionPathName;
    }

    public void setFunctionPathName(String functionPathName) {
        this.functionPathName = functionPathName;
    }

    public String getScanDialogType() {
        return scanDialogType;
    }

    public void setScanDialogType(String scanDialogType) {
        this.scanDialogType = scanDialogType;
    }

    public String getFunctionID() {
        return functionID;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public String getCallFunctionID() {
        return callFunctionID;
    }

    public void setCallFunctionID(String callFunctionID) {
        this.callFunctionID = callFunctionID;
    }

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public List<RowInfo> getRowList() {
        return rowList;
    }

    public void setRowList(List<RowInfo> rowList) {
        // Stores the given list itself, unlike setVectorValue, so caller and object share it; null
        // is kept as null.
        this.rowList = rowList;
    }

    private String activeInfo;

    public String getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(String activeInfo) {
        this.activeInfo = activeInfo;
    }
}
