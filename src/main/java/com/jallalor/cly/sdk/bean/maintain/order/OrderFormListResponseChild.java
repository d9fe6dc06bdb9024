/*
 * Carries one order record as plain fields with matching getters and setters, and nests an
 * OrderFormShopsInfoResponseChild for the business. No method computes or checks anything: every
 * getter returns exactly what was last set, object fields start null and timeOut starts at 0.
 * Prices and times are kept as strings, so callers must parse them before doing any arithmetic or
 * comparison.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import java.io.Serializable;
import java.util.List;

/**
 * 保养订单
 */
public class OrderFormListResponseChild implements Serializable {
    private String id;
    private String arriveTime;
    private String businessId;
    /**
     * This is a nested object rather than a string, so Java serialization of this class works only
     * if OrderFormShopsInfoResponseChild is serializable too; otherwise writing it fails at
     * runtime.
     */
    private OrderFormShopsInfoResponseChild businessInfo;
    private String createTime;
    /**
     * The element type is Object, so nothing here says what each entry is. Callers must inspect or
     * cast every element, and serializing this class requires each element to be serializable.
     */
    private List<Object> details;
    private String knotCode;
    private String orderNum;
    /**
     * Both prices are strings, so a value such as 99.00 must be parsed before originalPrice and
     * price can be compared or subtracted.
     */
    private String originalPrice;
    private String price;
    private String reason;
    private String refundState;
    private String refundTime;
    private String schemeNumber;
    private String state;
    /**
     * This is the only primitive field, so it reads as 0 rather than null when never set, and
     * callers cannot tell an explicit 0 from an absent value.
     */
    private int timeOut;
    private String vehicleInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public OrderFormShopsInfoResponseChild getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(OrderFormShopsInfoResponseChild businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<Object> getDetails() {
        return details;
    }

    public void setDetails(List<Object> details) {
        this.details = details;
    }

    public String getKnotCode() {
        return knotCode;
    }

    public void setKnotCode(String knotCode) {
        this.knotCode = knotCode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
