/*
 * Wraps a bounded blocking queue of function units that producers fill with put and a consumer
 * drains with get, each call blocking until space or an item is available. initQueue must run
 * before any other call, because the queue field starts null. tryGetNextFunction peeks without
 * removing, so a caller can check the step type of the next unit's first step before taking it.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StepInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 存放待解析数据的Queue
 */
public class AnalyseQueue {
    private BlockingQueue<FunctionUnit> queue;

    public void initQueue(int count) {
        queue = new LinkedBlockingQueue<>(count);
    }

    public void put(FunctionUnit data) {
        try {
            queue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public  FunctionUnit get() {
        FunctionUnit data = null;
        try {
            data = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Null here means the wait was interrupted, so callers must handle a null unit.
        return data;
    }

    public void clear() {
        queue.clear();
    }

    public int getSize() {
        return queue.size();
    }

    //查看下一个功能单元第一步的步骤类型，队列为空时返回0
    public int tryGetNextFunction(){
        FunctionUnit mFU = queue.peek();
        if(mFU!=null){
            FunctionStep mFun = mFU.getFirstStep();
            if(mFun!=null){
                // The cast assumes the first step is a StepInfo; any other FunctionStep type
                // throws ClassCastException.
                StepInfo mInfo = (StepInfo)mFun;
                return mInfo.getStepType();
            }
        }
        return 0;
    }

    public BlockingQueue<FunctionUnit> getQueue() {
        return queue;
    }

    public void setQueue(BlockingQueue<FunctionUnit> queue) {
        this.queue = queue;
    }
}
