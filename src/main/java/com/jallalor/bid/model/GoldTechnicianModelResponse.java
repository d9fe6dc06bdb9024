/*
 * Wraps a technician list reply: a result code, three integer counters and the list of
 * GoldTechnicianModel entries.
 */
package com.jallalor.bid.model;

import java.util.List;

public class GoldTechnicianModelResponse {

    private String result_code;
    /**
     * Unlike the String fault_state on GoldTechnicianModel, these counters are ints and read 0
     * when never set, so zero cannot be told apart from absent.
     */
    private int fault_state;
    private int unread_count;
    private int count;

    /**
     * May be null; getData returns the field as is.
     */
    private List<GoldTechnicianModel> data;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public int getFault_state() {
        return fault_state;
    }

    public void setFault_state(int fault_state) {
        this.fault_state = fault_state;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoldTechnicianModel> getData() {
        return data;
    }

    public void setData(List<GoldTechnicianModel> data) {
        this.data = data;
    }

}
