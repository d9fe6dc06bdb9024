/*
 * Hook the timing thread calls once every second.
 */
package com.jallalor.mds.sdk.datasave.core;

/**
 * 计时线程每秒的回调
 */
public interface IRunnableSecondCallback {

    void secondCallback();
}
