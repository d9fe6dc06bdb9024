/*
 * Wraps a Runnable so a priority queue can order it: compareTo puts higher priority first and, on
 * ties, the lower sequence number taken at construction. Comparisons rather than subtraction keep
 * extreme priorities from overflowing.
 */
package com.jallalor.mds.sdk.okhttp.task;

/**
 * 带优先级的任务，数值越大越先执行；同优先级按提交先后。
 */
public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static long sSeq = 0;

    public final int priority;
    private final Runnable runnable;
    private final long seq;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        synchronized (PriorityRunnable.class) {
            // sSeq is shared by all instances, so the class lock keeps the numbers unique across
            // threads.
            this.seq = sSeq++;
        }
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable o) {
        if (priority != o.priority) {
            return priority > o.priority ? -1 : 1;
        }
        return seq < o.seq ? -1 : (seq == o.seq ? 0 : 1);
    }
}
