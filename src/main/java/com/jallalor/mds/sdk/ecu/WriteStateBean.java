package com.jallalor.mds.sdk.ecu;

public class WriteStateBean {
    // GEN-ACC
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
