/*
 * Holds a pricing breakdown for a service order: price fields, service options, a list of line
 * items and the quoting merchant as a BusinessOrderInfo. Amounts are held as Strings, so no totals
 * are computed or checked here; for example totalPrice is not derived from totalMaterial and
 * totalHour. All members are plain accessors.
 */
package com.jallalor.cly.sdk.bean.order;

import java.util.List;

public class RepairBiddingResponse {

    /**
     * Stored exactly as given; comparisons between originalPrice, totalPrice and discounts need
     * parsing by the caller.
     */
    private String discounts;
    private String totalMaterial;
    private String totalHour;
    private String totalPrice;
    private String originalPrice;
    /**
     * An int code with no mapping in this class; 0 when absent.
     */
    private int serviceType;
    private String toDoor;
    private String freight;
    private String serviceCharge;
    private String serviceChargeExplain;
    private String returnMoney;
    /**
     * Separate from the serviceModule in OrderConfimResponse.DataBean; neither class copies one
     * into the other, so the two values can disagree.
     */
    private int serviceModule;
    /**
     * Null unless set, and returned by reference, so edits to the returned list change this
     * object's items.
     */
    private List<ItemListBean> itemList;
    /**
     * Links the price data to the merchant; it may be null, so callers of getBusinessInfo() must
     * check before calling getCertifiedStateDesc() and similar methods.
     */
    private BusinessOrderInfo businessInfo;

    public BusinessOrderInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessOrderInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(String totalMaterial) {
        this.totalMaterial = totalMaterial;
    }

    public String getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(String totalHour) {
        this.totalHour = totalHour;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getToDoor() {
        return toDoor;
    }

    public void setToDoor(String toDoor) {
        this.toDoor = toDoor;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getServiceChargeExplain() {
        return serviceChargeExplain;
    }

    public void setServiceChargeExplain(String serviceChargeExplain) {
        this.serviceChargeExplain = serviceChargeExplain;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }
}
