/*
 * Hook the data-reading thread calls once after each read.
 */
package com.jallalor.mds.sdk.datasave.core;

/**
 * 读数据线程每读一次的回调
 */
public interface IRunnableReadDataCallback {

    void readDataCallback();
}
