/*
 * One replay frame: its frame number, its time in seconds and its data-stream list. The list
 * starts empty, but setObjects stores the given reference as is, so null or a shared list is kept.
 */
package com.jallalor.mds.sdk.datasave.model;

import java.util.ArrayList;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

/**
 * 回放中一帧：帧号、时间（秒）和该帧的数据流
 */
public class DataQueue {

    private int frame;
    private int time;
    private List<DataStreamInfo> objects = new ArrayList<>();

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataStreamInfo> getObjects() {
        return objects;
    }

    public void setObjects(List<DataStreamInfo> objects) {
        this.objects = objects;
    }
}
