/*
 * Step that asks the UI to display a list. It fills a UIShowData with this step's type and label,
 * the title leader, function ID and vehicle info from the data queue, the rows to draw, and a
 * three-element vector. The result is posted with what=4, and the UI draws the rows, columns and
 * controls held in rowList.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表显示步（show_list，类型7）：what=4，vector为 [操作类型, 显示ID, 是否本地保存]，
 * 列表的行和控件在 rowList 中。
 */
public class ShowListStep extends StepInfo implements FunctionStep {

    private String strOperateType;
    private String strTypeId;
    private String strSaveLocal;
    /**
     * Starts empty, so a step parsed with no rows sends an empty list unless setRowList(null) was
     * called.
     */
    private List<RowInfo> rowList = new ArrayList<>();

    public String getOperateType() {
        return strOperateType;
    }

    public void setOperateType(String operateType) {
        this.strOperateType = operateType;
    }

    public String getTypeId() {
        return strTypeId;
    }

    public void setTypeId(String typeId) {
        this.strTypeId = typeId;
    }

    public String getSaveLocal() {
        return strSaveLocal;
    }

    public void setSaveLocal(String saveLocal) {
        this.strSaveLocal = saveLocal;
    }

    public List<RowInfo> getRowList() {
        return rowList;
    }

    public void setRowList(List<RowInfo> rowList) {
        this.rowList = rowList;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        UIShowData uiShowData = new UIShowData();
        uiShowData.setType(nStepType);
        uiShowData.setLabel(strLabel);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        uiShowData.setFunctionID(dataQueue.getFunctionID());
        uiShowData.setVehicle_info(dataQueue.getVehicle_info());
        uiShowData.setRowList(rowList);
        List<String> vector = new ArrayList<>();
        // The three values are added even when null, so the vector always has three positions but
        // any of them may be null. SetControlStateStep, by contrast, replaces null with an empty
        // string.
        vector.add(strOperateType);
        vector.add(strTypeId);
        vector.add(strSaveLocal);
        uiShowData.setVectorValue(vector);
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Returns 0 right after queueing, without waiting for the list to be shown or for a reply
        // to arrive in dataQueue.
        return 0;
    }
}
