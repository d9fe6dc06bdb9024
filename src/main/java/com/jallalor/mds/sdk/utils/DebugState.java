/*
 * Lazily created singleton that holds a debug flag. getDebugState sets the flag from whether a
 * marker file exists under the given directory. isEncrypted returns the opposite of the stored
 * flag, so it stays true until a getDebugState call finds the file.
 */
package com.jallalor.mds.sdk.utils;

import java.io.File;

/**
 *
 * 机器的调试状态
 */

public class DebugState {
    private static DebugState mDebugState = null;

    private boolean mIsDebug = false;

    //禁止实例化
    private DebugState() {
    }

    public static DebugState getInstance() {
        if (null == mDebugState) {
            mDebugState = new DebugState();
        }
        return mDebugState;
    }


    /**
     * 获取机器调试状态.
     * @param parent -- 根路径
     * @return
     */
    public boolean getDebugState(String parent) {
        File debugStateFile = new File(parent, "Car_Type_Num_Debug.txt");
        mIsDebug = debugStateFile.exists() && debugStateFile.isFile();
        return mIsDebug;
    }


    /**
     * 返回当前是否为加密模式(非调试模式)
     */
    public boolean isEncrypted() {
        return !mIsDebug;
    }

}
