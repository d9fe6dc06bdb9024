/*
 * Function step that asks the UI thread to run another function unit. It sends a UIShowData
 * carrying this step's type and label, the queue's title leader, and the target ID as the only
 * vector element.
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
 * 调用另一个功能单元（call_function），界面线程按ID把它放入分析队列。类型6，发消息what=9，vector[0]为功能ID。
 */
public class CallFunction extends StepInfo implements FunctionStep {

    private String strFunctionID;

    public String getFunctionID() {
        return strFunctionID;
    }

    public void setFunctionID(String strFunctionID) {
        this.strFunctionID = strFunctionID;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        UIShowData uiShowData = new UIShowData();
        uiShowData.setType(nStepType);
        uiShowData.setLabel(strLabel);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        List<String> vector = new ArrayList<>();
        // A null function ID is still added, so vector[0] can be null.
        vector.add(strFunctionID);
        uiShowData.setVectorValue(vector);
        Message msg = Message.obtain();
        msg.what = 9;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Returns 0 right after queueing, without waiting for the message to be handled.
        return 0;
    }
}
