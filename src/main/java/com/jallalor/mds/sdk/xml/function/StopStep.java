/*
 * Step with no action of its own: process posts nothing to the handler and always returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * 停止步（类型9）：由stopAnalyse放入队列，分析线程见到它即结束。
 */
public class StopStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        return 0;
    }
}
