/*
 * Worker loop that calls readDataCallback again and again, waiting sleepTime milliseconds (500 by
 * default) after each call, for as long as closeRunnable from RunnableBase stays true. While
 * suspended is set, it waits on this object's monitor before the next call.
 */
package com.jallalor.mds.sdk.datasave.core;

public class RunnableReadData extends RunnableBase {
    private IRunnableReadDataCallback mRunnableReadDataCallback;
    private int sleepTime = 500;

    public RunnableReadData(IRunnableReadDataCallback mRunnableReadDataCallback) {
        this.mRunnableReadDataCallback = mRunnableReadDataCallback;
    }

    @Override
    synchronized public void resume() {
        super.resume();
    }

    @Override
    public void suspend() {
        super.suspend();
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public void run() {
        while (closeRunnable) {
            synchronized (this) {
                if (suspended) {
                    try {
                        // Blocks until another thread notifies this object. The callback then runs
                        // once even if the wake-up was spurious.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The callback runs while holding this object's lock, so synchronized resume calls
                // wait until it returns.
                mRunnableReadDataCallback.readDataCallback();
                try {
                    // A timed wait, unlike sleep, releases the lock, and a notify ends the pause
                    // early.
                    wait(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
