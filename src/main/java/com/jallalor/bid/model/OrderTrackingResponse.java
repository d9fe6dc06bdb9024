/*
 * Carries an order tracking reply: a result code, a check code, reservation details and a list of
 * tracking entries, all exposed through plain getters and setters.
 */
package com.jallalor.bid.model;

import java.util.List;

public class OrderTrackingResponse {
    private String result_code;
    private String checkCode;
    private String reservation_code;
    /**
     * is_reservation is text, not a boolean, so callers compare its string value; reservation_code
     * sits beside it.
     */
    private String is_reservation;
    /**
     * Returned as stored and may be null.
     */
    private List<OrderTrackingBean> data;

    public String getIs_reservation() {
        return is_reservation;
    }

    public void setIs_reservation(String is_reservation) {
        this.is_reservation = is_reservation;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getReservation_code() {
        return reservation_code;
    }

    public void setReservation_code(String reservation_code) {
        this.reservation_code = reservation_code;
    }

    public List<OrderTrackingBean> getData() {
        return data;
    }

    public void setData(List<OrderTrackingBean> data) {
        this.data = data;
    }

}
