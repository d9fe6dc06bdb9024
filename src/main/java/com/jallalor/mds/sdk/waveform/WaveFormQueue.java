/*
 * Bounded FIFO buffer: put appends at the tail and drops the head when full, and get removes from
 * the head. Every method is synchronized on the instance, so a put and a get never interleave.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.LinkedList;

/**
 * 波形线程的数据队列（数据流的最新值），超过容量时丢弃最旧的
 */
public class WaveFormQueue {

    private final LinkedList<Object> mQueue = new LinkedList<>();
    /**
     * The limit is 100 items until initQueue sets another. The capacity must be at least 1,
     * because with 0 put would call removeFirst on an empty list.
     */
    private int mCapacity = 100;

    public synchronized void initQueue(int capacity) {
        mCapacity = capacity;
        mQueue.clear();
    }

    public synchronized void put(Object data) {
        // Only one item is dropped per put. For example, with capacity 3 holding a, b, c, put(d)
        // leaves b, c, d.
        if (mQueue.size() >= mCapacity) {
            mQueue.removeFirst();
        }
        mQueue.addLast(data);
    }

    /**
     * @return 最旧的一项，空时为 null
     */
    public synchronized Object get() {
        return mQueue.isEmpty() ? null : mQueue.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return mQueue.isEmpty();
    }

    public synchronized void clear() {
        mQueue.clear();
    }
}
