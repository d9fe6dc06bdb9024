/*
 * The replay screen is given the current and total frame and time, plus each DataQueue to show.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.datasave.model.DataQueue;

/**
 * 回放页
 */
public interface ITxtReplayShowView {

    void setFram(int current, int sum);

    void setTime(int current, int sum);

    void updateData(DataQueue queue);
}
