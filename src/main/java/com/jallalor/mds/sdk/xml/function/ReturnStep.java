/*
 * Step with no action of its own: process posts nothing to the handler, has no side effect and
 * always returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * return 步（类型5）：结束当前功能单元，分析线程执行后即跳出该单元的步骤循环。
 */
public class ReturnStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        return 0;
    }
}
