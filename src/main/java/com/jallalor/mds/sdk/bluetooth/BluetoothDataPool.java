/*
 * Byte ring buffer of 102400 bytes behind one ReentrantLock: addData copies a slice in at
 * putIndex, getData copies bytes out from getIndex, both wrapping to the array start, and totalLen
 * counts bytes held. No call waits: an add that would overflow is dropped with a log line, and a
 * read asking for more than is held returns null without consuming anything.
 */
package com.jallalor.mds.sdk.bluetooth;

import com.jallalor.mds.sdk.utils.LogMds;

import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothDataPool {

    protected static final int DATA_POOL_LEN = 102400;
    private byte[] mArrayDataPool = new byte[DATA_POOL_LEN];
    private final Lock lock = new ReentrantLock();
    private final Condition noEmpty = lock.newCondition();
    private final Condition noFull = lock.newCondition();
    private int putIndex = 0;
    private int getIndex = 0;
    private int totalLen = 0;

    public void addData(byte[] data, int offset, int len) throws InterruptedException {
        lock.lock();
        try {
            if (totalLen + len > DATA_POOL_LEN) {//超过缓存池大小
                LogMds.i("Error", "ProolData");
                return;
            }
            // Example: putIndex 102000 and len 1000 copy 400 bytes to the end and 600 to the
            // start, leaving putIndex 600; when putIndex + len is exactly 102400 the second copy
            // is empty and putIndex becomes 0.
            if (putIndex + len >= DATA_POOL_LEN) {//跨越缓存池末尾，分两段写入
                System.arraycopy(data, offset, mArrayDataPool, putIndex, DATA_POOL_LEN - putIndex);
                System.arraycopy(data, offset + DATA_POOL_LEN - putIndex, mArrayDataPool, 0, len - (DATA_POOL_LEN - putIndex));
                putIndex = putIndex + len - DATA_POOL_LEN;
            } else {
                System.arraycopy(data, offset, mArrayDataPool, putIndex, len);
                putIndex += len;
            }
            totalLen += len;
        } finally {
            lock.unlock();
        }
    }

    public byte[] getData(int len) throws InterruptedException {
        lock.lock();
        try {
            if (totalLen < len) {
                return null;
            }
            byte[] b = null;
            // Same wrap as addData: getIndex 102000 and len 1000 read 400 bytes from the end, then
            // 600 from the start, leaving getIndex 600.
            if (getIndex + len >= DATA_POOL_LEN) {//跨越缓存池末尾，分两段读取
                b = new byte[len];
                System.arraycopy(mArrayDataPool, getIndex, b, 0, DATA_POOL_LEN - getIndex);
                System.arraycopy(mArrayDataPool, 0, b, DATA_POOL_LEN - getIndex, len - (DATA_POOL_LEN - getIndex));
                getIndex = getIndex + len - DATA_POOL_LEN;
            } else {
                b = Arrays.copyOfRange(mArrayDataPool, getIndex, getIndex + len);
                getIndex += len;
            }
            totalLen -= len;
            return b;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            // Resets the counters only; old bytes stay in the array and are overwritten by later
            // adds.
            totalLen = 0;
            putIndex = 0;
            getIndex = 0;
        } finally {
            lock.unlock();
        }
    }

    public int getLength() {
        lock.lock();
        try {
            return totalLen;
        } finally {
            lock.unlock();
        }
    }
}
