/*
 * Worker loop that calls secondCallback about once a second while closeRunnable from RunnableBase
 * stays true. While suspended is set, it waits on this object's monitor.
 */
package com.jallalor.mds.sdk.datasave.core;

public class RunnableSecnond extends RunnableBase {
    private IRunnableSecondCallback mRunnableSecondCallback;

    public RunnableSecnond(IRunnableSecondCallback mRunnableSecondCallback) {
        this.mRunnableSecondCallback = mRunnableSecondCallback;
    }

    @Override
    synchronized public void resume() {
        super.resume();
    }

    @Override
    public void suspend() {
        super.suspend();
    }

    @Override
    public void run() {
        while (closeRunnable) {
            synchronized (this) {
                if (suspended) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The wait comes before the callback, so the first call happens about 1000 ms
                    // after the loop starts or resumes. A notify can make that interval shorter.
                    wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The callback runs while holding this object's lock.
                mRunnableSecondCallback.secondCallback();
            }
        }
    }
}
