/*
 * The recording screen receives time and frame counts, and a finishing code.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 回放中的录制
 */
public interface ITxtReplaySaveView {

    void TimeRefrash(int time);

    void FrameRefrash(int frame);

    void finish(int code);
}
