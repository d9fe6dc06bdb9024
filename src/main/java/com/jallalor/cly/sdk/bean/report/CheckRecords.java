/*
 * Pairs a COUNT value with a RESULTS list of CheckRecord entries; nothing ties COUNT to the list
 * size, so the two can differ.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CheckRecords extends BaseBean {

    private int COUNT;
    private List<CheckRecord> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<CheckRecord> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<CheckRecord> RESULTS) {
        this.RESULTS = RESULTS;
    }
}
