/*
 * Singleton buffer for DataStreamInfo data, kept in two separate forms. In queue mode, saveData
 * wraps each batch in a DataQueue and adds it to a bounded FIFO, and getDataQueueList or
 * getDataQueue removes one batch at a time without blocking. In single mode, it overwrites one
 * latest list that getDataStreamInfoList reads. It also holds a ListView reference handed between
 * callers.
 */
package com.jallalor.mds.sdk.datasave;

import android.widget.ListView;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SaveDataToFile {
    private String TAG = this.getClass().getSimpleName();
    private static SaveDataToFile saveDataToFile;
    private BlockingQueue<DataQueue> queue;
    /**
     * Capacity of the current queue, which put compares against the queue size to drop batches
     * when the queue is full.
     */
    private int nSize;
    private List<DataStreamInfo> mDataStreamInfoList;
    private ListView mListView;

    private SaveDataToFile() {
        initQueue(100);
    }

    /**
     * The instance is created on the first call and then reused, so a capacity set through
     * initQueue carries over to later callers.
     */
    public static SaveDataToFile getInstance() {
        if (saveDataToFile == null) {
            saveDataToFile = new SaveDataToFile();
        }
        return saveDataToFile;
    }

    /**
     * Replaces the queue with a new empty one, discarding any queued batches; the constructor uses
     * a capacity of 100.
     */
    public void initQueue(int nSize) {
        this.nSize = nSize;
        queue = new LinkedBlockingQueue<>(nSize);
    }

    private void put(DataQueue mData) {
        try {
            LogMds.i(TAG, "----queue.size()---" + queue.size());
            // A full queue drops the new batch instead of blocking the caller. With capacity 100,
            // the 101st batch is lost until a get removes one.
            if (queue.size() != nSize) {
                queue.put(mData);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private DataQueue get() {
        DataQueue mObjects = null;
        try {
            // Checking the size first keeps take() from blocking on an empty queue, so callers get
            // null instead.
            if (queue.size() == 0) {
                return null;
            } else {
                mObjects = queue.take();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mObjects;
    }

    public void clear() {
        queue.clear();
    }

    public void saveData(List<DataStreamInfo> mData, boolean isSingle) {
        DataQueue myDataQueue;
        // Single mode reuses one list and copies the caller's elements into it, so later changes
        // to the caller's list object do not change what is held.
        if (isSingle) {
            if (mDataStreamInfoList == null) {
                mDataStreamInfoList = new ArrayList<>();
            }
            mDataStreamInfoList.clear();
            mDataStreamInfoList.addAll(mData);
        } else {
            // Null or empty batches are ignored in queue mode, so nothing empty is ever enqueued.
            if (mData == null || mData.size() == 0) {
                return;
            }
            myDataQueue = new DataQueue();
            myDataQueue.setObjects(mData);
            put(myDataQueue);
        }

    }

    public List<DataStreamInfo> getDataQueueList() {
        DataQueue mDataQueue = get();
        return mDataQueue == null ? null : mDataQueue.getObjects();
    }

    /**
     * Same dequeue as getDataQueueList, but it returns the DataQueue wrapper, or null when the
     * queue is empty.
     */
    public DataQueue getDataQueue() {
        DataQueue mDataQueue = get();
        if (mDataQueue == null) {
            return null;
        }
        return mDataQueue;
    }

    public void setListViewFromDiagView(ListView mListView) {
        this.mListView = mListView;
    }

    public ListView getListViewFromDiagView() {
        return mListView;
    }

    /**
     * Returns the held list itself, not a copy. It is null until the first single-mode save.
     */
    public List<DataStreamInfo> getDataStreamInfoList() {
        return mDataStreamInfoList;
    }

}
