/*
 * Bundles a bounded blocking queue of UIReturnData with a title object and several string fields
 * carried alongside it. The queue works like AnalyseQueue: initQueue must be called first, put
 * blocks while full, and get blocks while empty and returns null if interrupted. The other fields
 * are plain accessors with no checks; all start null except activePath, which starts as an empty
 * string.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.model.UIReturnData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UIReturnDataQueue {
    /**
     * Null until initQueue, so put, get, clear and getSize throw NullPointerException before it is
     * called.
     */
    private BlockingQueue<UIReturnData> queue;
    private IntentTitleLeader titleLeader;
    private String ecuBrushData;
    private String eCUBrushDriveData;
    private String mActionPath;
    private String FunctionID;
    private String PinVIN;
    private String vehicle_info;
    private String fileData;
    private String callFunctionID;
    /**
     * Starts empty rather than null, so getActivePath returns null only after an explicit
     * setActivePath(null).
     */
    private String activePath="";

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getPinVIN() {
        return PinVIN;
    }

    public void setPinVIN(String pinVIN) {
        PinVIN = pinVIN;
    }

    public String getFunctionID() {
        return FunctionID;
    }

    public void setFunctionID(String functionID) {
        FunctionID = functionID;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String actionPath) {
        mActionPath = actionPath;
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader titleLeader) {
        this.titleLeader = titleLeader;
    }

    public String getEcuBrushData() {
        return ecuBrushData;
    }

    public void setEcuBrushData(String ecuBrushData) {
        this.ecuBrushData = ecuBrushData;
    }

    public String getECUBrushDriveData() {
        return eCUBrushDriveData;
    }

    /**
     * Despite the parameter name, this sets eCUBrushDriveData, kept separately from ecuBrushData.
     */
    public void setECUBrushDriveData(String ecuBrushData) {
        this.eCUBrushDriveData = ecuBrushData;
    }

    public void initQueue(int count) {
        queue = new LinkedBlockingQueue<>(count);
    }

    public void put(UIReturnData data) {
        try {
            queue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public UIReturnData get() {
        UIReturnData data = null;
        try {
            // If interrupted while waiting, the stack trace is printed and null is returned.
            data = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void clear() {
        // Drops pending items only; the string fields and titleLeader keep their values.
        queue.clear();
    }

    public int getSize() {
        return queue.size();
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getCallFunctionID() {
        return callFunctionID;
    }

    public void setCallFunctionID(String callFunctionID) {
        this.callFunctionID = callFunctionID;
    }
}
