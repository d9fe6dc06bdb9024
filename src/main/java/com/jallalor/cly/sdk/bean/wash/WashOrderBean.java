/*
 * Describes one wash order as a flat serializable record: shop and contact details, the cards
 * bought, prices, timestamps, an order state, a refund state and a reason, plus the vehicle it was
 * placed for. Times, prices and the order number are all kept as strings exactly as set, with no
 * parsing or format checks. The card list and the vehicle object are stored by reference, so
 * whoever sets them still shares them with the order. Accessors are one-line reads and writes, and
 * nothing ties the fields together.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单
 */
public class WashOrderBean implements Serializable {
    private String arriveTime;
    private String businessId;
    /**
     * Reuses the WashCardsBean type, so each card in an order carries the same id, count, price
     * and select fields as a card offered by a shop.
     */
    private List<WashCardsBean> carwashCard;
    private String category;
    private String checkCode;
    private String company;
    private String createTime;
    /**
     * A single string rather than separate latitude and longitude fields; any split into
     * coordinates happens outside this class.
     */
    private String gps;
    private String headerImage;
    /**
     * A primitive int, so an order whose state was never set reads 0.
     */
    private int orderState;
    private String ordernum;
    private String originalPrice;
    private String price;
    private String tel;
    private VehicleInfo vehicleInfo;
    /** 退款状态：10 审核中，20 退款中，30 退款成功，-10 申请退款失败 */
    private int refundState;
    /**
     * Stored as text like the other times; it has no link to refundState, so it can be non-null
     * while refundState is still the default 0.
     */
    private String refundTime;
    private String reason;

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

    public List<WashCardsBean> getCarwashCard() {
        return carwashCard;
    }

    public void setCarwashCard(List<WashCardsBean> carwashCard) {
        this.carwashCard = carwashCard;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Returns 0 when no refund state was set, which is none of the codes listed on the field.
     */
    public int getRefundState() {
        return refundState;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
