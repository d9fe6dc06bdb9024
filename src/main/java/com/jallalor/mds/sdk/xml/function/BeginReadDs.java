/*
 * Function step that tells the UI to start reading the data stream of one function. process builds
 * a UIShowData from this step's type and label plus the title leader from the data queue. It puts
 * the function ID in as the only vector element and posts the result to the handler.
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
 * 开始读数据流（begin_read_ds），界面按功能ID循环读取。类型12，发消息what=12，vector[0]为功能ID。
 */
public class BeginReadDs extends StepInfo implements FunctionStep {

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
        // strFunctionID is added even when it is null, so vector[0] may be null.
        vector.add(strFunctionID);
        uiShowData.setVectorValue(vector);
        // Message.obtain takes a message from Android's pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 12;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // sendMessage only queues the message, and process returns 0 at once without waiting for
        // the UI.
        return 0;
    }
}
