/*
 * Step that sends a display request to the UI. Unlike the other steps, the UIShowData type is the
 * show type rather than the step type. The message also carries the most context: the quit
 * function, title leader, active and action paths, function and call-function IDs, and vehicle
 * info. All of these are read from this step or from the data queue at the moment process runs.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示步（show，类型4）：what=0，类型为显示方式（0 故障码, 3 数据流列表, 4 数据流数据,
 * 6 ECU信息 ...），vector中每项是一个参数，按 Function.encodeParam 编码，界面用
 * Function.analyseParam 还原。
 */
public class ShowStep extends StepInfo implements FunctionStep {

    /**
     * Defaults to 0 when never set, so such a step is sent with show type 0.
     */
    private int nShowType;
    private String strQuitFunction;
    private List<ParamInfo> paramList = new ArrayList<>();

    public int getShowType() {
        return nShowType;
    }

    public void setShowType(int showType) {
        this.nShowType = showType;
    }

    public String getQuitFunction() {
        return strQuitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.strQuitFunction = quitFunction;
    }

    public List<ParamInfo> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamInfo> paramList) {
        this.paramList = paramList;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        UIShowData uiShowData = new UIShowData();
        uiShowData.setType(nShowType);
        uiShowData.setLabel(strLabel);
        uiShowData.setQuitFunction(strQuitFunction);
        uiShowData.setTitleLeader(dataQueue.getTitleLeader());
        uiShowData.setActivePath(dataQueue.getActivePath());
        uiShowData.setActionPath(dataQueue.getActionPath());
        uiShowData.setFunctionID(dataQueue.getFunctionID());
        uiShowData.setCallFunctionID(dataQueue.getCallFunctionID());
        uiShowData.setVehicle_info(dataQueue.getVehicle_info());
        List<String> vector = new ArrayList<>();
        // A null paramList is allowed and sends an empty vector. Otherwise each ParamInfo is
        // encoded in list order, so vector index i matches paramList index i.
        if (paramList != null) {
            for (ParamInfo paramInfo : paramList) {
                vector.add(Function.encodeParam(paramInfo));
            }
        }
        uiShowData.setVectorValue(vector);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = uiShowData;
        handler.sendMessage(msg);
        // Always returns 0 after queueing.
        return 0;
    }
}
