package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * 功能单元中的一步：由分析线程执行，结果通过handler通知界面，界面的回复从dataQueue取。
 */
public interface FunctionStep {

    /**
     * @return 步骤结果码，含义由各步骤定义
     */
    int process(Handler handler, UIReturnDataQueue dataQueue, Context context);
}
