/*
 * Holds one order as flat fields plus two nested references: a list of MetalItemsBean taken from
 * MetalBusinessDetailsResp.OrderConfirm, and a VehicleInfo from the wash package. Int fields hold
 * state codes, a painting flag and a timeout, a long holds the creation time, and amounts and the
 * remaining values are strings. Every setter stores its argument unchanged, so nothing here keeps
 * the price, refund or state fields consistent.
 */
package com.jallalor.cly.sdk.bean.spray;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 钣金喷漆订单
 */
public class MetalOrderInfo implements Serializable {
    /**
     * allPainting is an int, not a boolean, so any value can be stored; unset reads as 0.
     */
    private int allPainting;
    private String arriveTime;
    private String businessId;
    private String category;
    private String checkCode;
    private String company;
    private long createTime;
    private String gps;
    private String headerImage;
    /**
     * The element type is nested inside MetalBusinessDetailsResp.OrderConfirm, so changes to that
     * class change the shape of this list.
     */
    private List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> metalItems;
    /**
     * metalPaintingNum and paintingNum are separate strings, set independently, and nothing checks
     * that either is numeric.
     */
    private String metalPaintingNum;
    private String orderNum;
    /**
     * orderState and refundState are separate int codes; both read 0 until set, so an unset state
     * cannot be told apart from code 0.
     */
    private int orderState;
    /**
     * originalPrice and price are strings; the caller must parse them before any arithmetic, and
     * nothing here requires price to be below originalPrice.
     */
    private String originalPrice;
    private String paintingNum;
    private String price;
    private String reason;
    private int refundState;
    /**
     * refundTime is text while createTime is a long, so any comparison between them needs a
     * conversion first.
     */
    private String refundTime;
    private String shopHours;
    private String tel;
    /**
     * timeOut is a primitive int with no unit declared here; it reads 0 until set.
     */
    private int timeOut;
    private VehicleInfo vehicleInfo;

    public int getAllPainting() {
        return allPainting;
    }

    public void setAllPainting(int allPainting) {
        this.allPainting = allPainting;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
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

    public List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> getMetalItems() {
        return metalItems;
    }

    public void setMetalItems(List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> metalItems) {
        this.metalItems = metalItems;
    }

    public String getMetalPaintingNum() {
        return metalPaintingNum;
    }

    public void setMetalPaintingNum(String metalPaintingNum) {
        this.metalPaintingNum = metalPaintingNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPaintingNum() {
        return paintingNum;
    }

    public void setPaintingNum(String paintingNum) {
        this.paintingNum = paintingNum;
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

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * Keeps the VehicleInfo reference passed in, so changes to that object show through
     * getVehicleInfo.
     */
    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

}
