/*
 * Mutable holder for a write job: an int state, a task string and an int total, defaulting to 0,
 * null and 0, with no checks.
 */
package com.jallalor.mds.sdk.ecu;

/**
 * ECU刷写的状态
 */
public class WriteStateBean {

    private int state;
    private String task;
    private int total;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
