/*
 * Step that pushes one stored protocol result to the UI. It looks up the bytes kept in
 * ProtocolDataMap under strUseLabel, converts them to a hex string, and posts that with the update
 * type and the queue's title leader.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 刷新界面（update_ui，类型8）：what=6，类型为更新方式，label为所用协议结果的标签，
 * vector[0]为该标签下协议结果的十六进制串（没有结果时为空串）。
 */
public class UpdateUIStep extends StepInfo implements FunctionStep {

    private int nUpdateType;
    private String strUseLabel;

    public int getUpdateType() {
        return nUpdateType;
    }

    public void setUpdateType(int updateType) {
        this.nUpdateType = updateType;
    }

    public String getUseLabel() {
        return strUseLabel;
    }

    public void setUseLabel(String useLabel) {
        this.strUseLabel = useLabel;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        UIShowData uiShowData = new UIShowData();
        // The type sent is nUpdateType and the label is strUseLabel, not the step's own type and
        // label.
        uiShowData.setType(nUpdateType);
        uiShowData.setLabel(strUseLabel);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        List<String> vector = new ArrayList<>();
        // A null label skips the lookup. Either a null label or a missing result yields an empty
        // string, so the vector always has exactly one element.
        Vector<Byte> data = strUseLabel == null ? null : ProtocolDataMap.getProtocolDataByLabel(strUseLabel);
        vector.add(data == null ? "" : Function.vectorToHexString(data));
        uiShowData.setVectorValue(vector);
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Returns 0 after queueing, without waiting for the UI to refresh.
        return 0;
    }
}
