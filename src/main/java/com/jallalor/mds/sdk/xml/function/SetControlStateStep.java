/*
 * Step that sends the UI two comma-separated lists of control IDs, one to enable and one to
 * disable. They travel in a UIShowData that also carries this step's type and label and the
 * queue's title leader.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面控件可用状态（SET_CONTROL_STATE，类型10）：what=10，
 * vector[0]为可用控件ID列表，vector[1]为禁用控件ID列表（逗号分隔）。
 */
public class SetControlStateStep extends StepInfo implements FunctionStep {

    private String strEnableCtrlIds;
    private String strDisableCtrlIds;

    public String getEnableCtrlIds() {
        return strEnableCtrlIds;
    }

    public void setEnableCtrlIds(String enableCtrlIds) {
        this.strEnableCtrlIds = enableCtrlIds;
    }

    public String getDisableCtrlIds() {
        return strDisableCtrlIds;
    }

    public void setDisableCtrlIds(String disableCtrlIds) {
        this.strDisableCtrlIds = disableCtrlIds;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        UIShowData uiShowData = new UIShowData();
        uiShowData.setType(nStepType);
        uiShowData.setLabel(strLabel);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        List<String> vector = new ArrayList<>();
        // Null lists become empty strings, so the vector always has exactly two elements in fixed
        // positions. For example, enable null and disable "b1,b2" gives ["", "b1,b2"]. Without
        // this, index 1 would still hold the disable list, but the receiver would get null
        // entries.
        vector.add(strEnableCtrlIds == null ? "" : strEnableCtrlIds);
        vector.add(strDisableCtrlIds == null ? "" : strDisableCtrlIds);
        uiShowData.setVectorValue(vector);
        Message msg = Message.obtain();
        msg.what = 10;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Always returns 0 once the message is queued, without waiting for the controls to change.
        return 0;
    }
}
