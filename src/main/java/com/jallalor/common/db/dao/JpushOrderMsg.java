/*
 * Row type for the jpush_order_msg table, mapped by the Table and Column annotations. The
 * annotation names, not the Java field names, are what the database stores and what query strings
 * must use. Order fields are filled from the push payload, while the play counters, the done flag
 * and both timestamps are kept by the receiving side. DatabaseHelper saves instances as new rows
 * and reads the newest one back by createTime.
 */
package com.jallalor.common.db.dao;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 推送消息中附带的订单信息，同时是本地播报记录表的一行。
 * 订单字段来自推送的 extras.orderMsg；alert、播报次数与时间由接收端填写。
 */
@Table(name = "jpush_order_msg")
public class JpushOrderMsg {

    /**
     * Primary key column; it stays 0 until a save fills it in, so code that needs the row identity
     * must read it after DatabaseHelper.insertJpushMessage returns true.
     */
    @Column(name = "id", isId = true)
    private int id;

    /** 竞价单号 */
    @Column(name = "biddingNumber")
    private String biddingNumber;

    /** 订单号 */
    @Column(name = "orderNum")
    private String orderNum;

    /** 竞价 id */
    @Column(name = "biddingId")
    private String biddingId;

    /** 跳转的服务类型（数字文本） */
    @Column(name = "skipType")
    private String skipType;

    /** 服务模块 */
    @Column(name = "serviceModule")
    private String serviceModule;

    /** 推送的提示文字 */
    @Column(name = "alert")
    private String alert;

    /** 需要播报的次数 */
    @Column(name = "playTimes")
    private int playTimes;

    /** 已播报的次数 */
    @Column(name = "playedTimes")
    private int playedTimes;

    /** 1 播报完成，0 未完成 */
    @Column(name = "playEnd")
    private int playEnd;

    /** 收到时间（毫秒） */
    @Column(name = "createTime")
    private long createTime;

    /** 最近一次播报时间（毫秒） */
    @Column(name = "stopTime")
    private long stopTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBiddingNumber() {
        return biddingNumber;
    }

    public void setBiddingNumber(String biddingNumber) {
        this.biddingNumber = biddingNumber;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBiddingId() {
        return biddingId;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    /**
     * Nothing here ties playedTimes to playTimes; keeping the count within the target and setting
     * playEnd is left to the caller.
     */
    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getPlayedTimes() {
        return playedTimes;
    }

    public void setPlayedTimes(int playedTimes) {
        this.playedTimes = playedTimes;
    }

    public int getPlayEnd() {
        return playEnd;
    }

    public void setPlayEnd(int playEnd) {
        this.playEnd = playEnd;
    }

    /**
     * DatabaseHelper sorts on this column, so a record saved without setting it keeps the default
     * 0 and is ranked by that value against real millisecond times.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
