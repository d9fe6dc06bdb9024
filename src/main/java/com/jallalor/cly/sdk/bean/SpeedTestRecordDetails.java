/*
 * Holds a COUNT and a RESULTS list of SpeedBean entries, each one float speed. The accessors never
 * compute COUNT from the list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestRecordDetails extends BaseBean {

    private int COUNT;

    /**
     * SPEED : 0
     */

    private List<SpeedBean> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SpeedBean> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<SpeedBean> RESULTS) {
        this.RESULTS = RESULTS;
    }
}
