/*
 * Plain bean with a time and a type, both strings, each with a getter and a setter.
 */
package com.jallalor.bid.model;

/**
 * 订单跟踪节点：时间与节点类型
 */
public class OrderTrackModel {
    private String time;
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
