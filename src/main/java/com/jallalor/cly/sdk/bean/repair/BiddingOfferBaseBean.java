/*
 * Groups the fields of one offer: a nested BusinessOrderInfo, a numeric creation time, state and
 * module codes, and several amounts and counts kept as strings. Every field is independent, and
 * setters store values as given, so nothing here keeps prices, hours or order identifiers
 * consistent with one another.
 */
package com.jallalor.cly.sdk.bean.repair;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;

import java.io.Serializable;

/**
 * 报价基本信息
 */
public class BiddingOfferBaseBean implements Serializable {
    private BusinessOrderInfo businessInfo;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long createTime;
    private String description;
    /**
     * Unset reads as 0, the same as an explicit 0 code, because the field is a primitive int;
     * serviceModule behaves the same way.
     */
    private int offerState;
    private String orderNum;
    /**
     * Separate from orderNum; the two fields are stored and returned independently, so setting one
     * leaves the other unchanged.
     */
    private String orderNumber;
    /**
     * Amounts are strings, so any comparison or sum needs parsing by the caller, and null or
     * non-numeric text is not rejected here.
     */
    private String originalPrice;
    private String price;
    private int serviceModule;
    private String totalHour;
    private String totalMaterial;
    private String visitPrice;

    public BusinessOrderInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessOrderInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOfferState() {
        return offerState;
    }

    public void setOfferState(int offerState) {
        this.offerState = offerState;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(String totalHour) {
        this.totalHour = totalHour;
    }

    public String getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(String totalMaterial) {
        this.totalMaterial = totalMaterial;
    }

    public String getVisitPrice() {
        return visitPrice;
    }

    public void setVisitPrice(String visitPrice) {
        this.visitPrice = visitPrice;
    }

}
