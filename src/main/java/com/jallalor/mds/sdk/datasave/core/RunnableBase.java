/*
 * Base for pausable loops. Subclasses loop while closeRunnable is true and wait on this object
 * while suspended. resume and close notify waiters, and close also clears suspended, so a parked
 * loop wakes up and exits.
 */
package com.jallalor.mds.sdk.datasave.core;

/**
 * 可暂停、可结束的后台循环：子类在 run 中 while (closeRunnable) 循环，suspended 时等待 resume
 */
public abstract class RunnableBase implements Runnable {

    /**
     * 为 true 时循环继续，close 后为 false
     */
    protected volatile boolean closeRunnable = true;
    protected volatile boolean suspended = false;

    public synchronized void resume() {
        suspended = false;
        notifyAll();
    }

    public void suspend() {
        suspended = true;
    }

    public synchronized void close() {
        closeRunnable = false;
        suspended = false;
        notifyAll();
    }
}
