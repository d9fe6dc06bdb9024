/*
 * Lazily created singleton whose synchronized methods share one lock, so threads may register and
 * read concurrently. The stored ByteArray is the caller's own object, so later changes to it are
 * seen on lookup.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.model.ByteArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 按钮状态的数据池：按功能名登记一个结果容器，界面按功能名取回其中的按钮状态数据
 */
public class ProtocolBtnStatus {

    private static ProtocolBtnStatus mInstance;
    private final Map<String, ByteArray> mBtnStatusDataPool = new HashMap<>();

    private ProtocolBtnStatus() {
    }

    public static synchronized ProtocolBtnStatus getInstances() {
        if (mInstance == null) {
            mInstance = new ProtocolBtnStatus();
        }
        return mInstance;
    }

    public synchronized void setBtnStatusDataPool(String function, ByteArray data) {
        mBtnStatusDataPool.put(function, data);
    }

    public synchronized ByteArray getBtnStatusData(String function) {
        // Returns null for a function never registered; registering the same function again
        // replaces the earlier entry.
        return mBtnStatusDataPool.get(function);
    }
}
