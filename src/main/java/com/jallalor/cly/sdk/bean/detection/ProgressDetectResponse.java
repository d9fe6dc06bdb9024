/*
 * Response carrying the progress of one detection reservation as a ProgressDetectBean in
 * reservation, which stays null until set.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ProgressDetectResponse extends BaseBean {

    private ProgressDetectBean reservation;

    public ProgressDetectBean getReservation() {
        return reservation;
    }

    public void setReservation(ProgressDetectBean reservation) {
        this.reservation = reservation;
    }

}
