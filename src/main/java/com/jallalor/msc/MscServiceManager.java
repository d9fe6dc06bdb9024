package com.jallalor.msc;

import android.content.Context;

/**
 * 语音服务的开关：开启时准备好语音引擎，关闭时停止播报并释放引擎
 */
public class MscServiceManager {

    private static volatile boolean running = false;

    /**
     * 开启语音播报服务
     */
    public static void startService(Context context) {
        running = true;
        if (MscManager.init == 0) {
            MscManager.Builder.INSTANCE.initialTts();
        }
    }

    /**
     * 关闭语音播报服务
     */
    public static void stopService(Context context) {
        running = false;
        MscManager.Builder.INSTANCE.release();
    }

    public static boolean isRunning() {
        return running;
    }
}
