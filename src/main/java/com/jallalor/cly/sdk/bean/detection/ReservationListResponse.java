/*
 * Response listing detection reservations as ProgressDetectBean items. Each item has the same
 * fields and getLevelDesc mapping as the single-progress response.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ReservationListResponse extends BaseBean {


    private List<ProgressDetectBean> reservationList;

    public List<ProgressDetectBean> getReservationList() {
        return reservationList;
    }

    public void setReservationList(List<ProgressDetectBean> reservationList) {
        this.reservationList = reservationList;
    }

}
