/*
 * Combines one insurance offer. biddingOfferBase holds the offering business, prices, state and
 * order numbers. carInsuranceOrder links the InsuranceOrder, and offerItemList lists each insured
 * item with its own price, property and type. Every nested class is Serializable, so the object
 * can be written out whole only if BusinessOrderInfo, ServiceItemBean and InsuranceOrder are too.
 */
package com.jallalor.cly.sdk.bean.insurance;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.repair.ServiceItemBean;

import java.io.Serializable;
import java.util.List;

public class CarInsuranceOfferInfo implements Serializable {
    private BiddingOfferBaseBean biddingOfferBase;
    private InsuranceOrder carInsuranceOrder;
    /**
     * Prices in offerItemList are per item. Nothing here sums them or checks them against the
     * price in biddingOfferBase.
     */
    private List<OfferItemListBean> offerItemList;

    public BiddingOfferBaseBean getBiddingOfferBase() {
        return biddingOfferBase;
    }

    public void setBiddingOfferBase(BiddingOfferBaseBean biddingOfferBase) {
        this.biddingOfferBase = biddingOfferBase;
    }

    public InsuranceOrder getCarInsuranceOrder() {
        return carInsuranceOrder;
    }

    public void setCarInsuranceOrder(InsuranceOrder carInsuranceOrder) {
        this.carInsuranceOrder = carInsuranceOrder;
    }

    public List<OfferItemListBean> getOfferItemList() {
        return offerItemList;
    }

    public void setOfferItemList(List<OfferItemListBean> offerItemList) {
        this.offerItemList = offerItemList;
    }



    /**
     * Shares OfferListBean's business, offerState, orderNum, price and serviceItemBean fields, and
     * adds description and orderNumber.
     */
    public static class BiddingOfferBaseBean implements Serializable {
        private BusinessOrderInfo businessInfo;
        private String description;
        /**
         * offerState is a raw int whose codes are not defined in this class.
         */
        private int offerState;
        /**
         * orderNum and orderNumber are separate fields, and nothing here makes them equal, so read
         * the one the caller expects.
         */
        private String orderNum;
        private String orderNumber;
        /**
         * originalPrice and price are strings, so a saving must be computed after parsing both;
         * for example, "300" and "260" give 40 only once both are converted.
         */
        private String originalPrice;
        private String price;
        private ServiceItemBean serviceItemBean;

        public BusinessOrderInfo getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessOrderInfo businessInfo) {
            this.businessInfo = businessInfo;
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

        public ServiceItemBean getServiceItemBean() {
            return serviceItemBean;
        }

        public void setServiceItemBean(ServiceItemBean serviceItemBean) {
            this.serviceItemBean = serviceItemBean;
        }
    }

    /**
     * One insured item in the offer, with type and property shaped like those in
     * CarInsuranceItemsParams.
     */
    public static class OfferItemListBean implements Serializable {
        private String insuranceItem;
        private String price;
        private String property;
        /**
         * type is a raw int code that is not defined here.
         */
        private int type;

        public String getInsuranceItem() {
            return insuranceItem;
        }

        public void setInsuranceItem(String insuranceItem) {
            this.insuranceItem = insuranceItem;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
