/*
 * Plain bean pairing a time string with a message string, each with a getter and a setter.
 */
package com.jallalor.bid.model;

/**
 * 订单跟踪的一条记录：时间与描述
 */
public class OrderTrackingBean {
    private String time;
    private String msg;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
