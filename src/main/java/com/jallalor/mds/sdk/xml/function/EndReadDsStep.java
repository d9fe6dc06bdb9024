/*
 * Step that sends the UI a UIShowData holding only this step's type, its label and the queue's
 * title leader, with no vector.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * 结束读数据流（end_read_ds，类型13）：通知界面停止读取（what=13），之后功能单元结束。
 */
public class EndReadDsStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // No vector value is set, unlike BeginReadDs, so this message carries no function ID.
        UIShowData uiShowData = new UIShowData();
        uiShowData.setType(nStepType);
        uiShowData.setLabel(strLabel);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        Message msg = Message.obtain();
        msg.what = 13;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Returns 0 right after queueing; it does not wait for reading to stop.
        return 0;
    }
}
