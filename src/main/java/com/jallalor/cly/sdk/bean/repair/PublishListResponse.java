/*
 * Holds the BaseBean members plus a list of DataBean rows, each a flat record of order, state,
 * price, time, vehicle and service item fields. Every field is read and written through plain
 * accessors with no checks or derived values, so paired fields such as a code and its description
 * text, or vehicleInfoId and vehicleInfoDto, only agree if whoever fills the row keeps them in
 * step.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import java.io.Serializable;
import java.util.List;

public class PublishListResponse extends BaseBean {

    /**
     * Null until setData runs; an empty list and a null list are different states, and the getter
     * returns the stored list itself rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Marked Serializable so rows can go through Java serialization, which also needs each
     * non-null field object, including ServiceItemBean and VehicleListBean values, to be
     * serializable at that time.
     */
    public static class DataBean implements Serializable {

        /**
         * serviceModule, serviceMode, customer, client and biddingState are int codes whose text
         * counterparts (moduleDescription, modeDescription, customerDescription,
         * clientDescription, stateDescription) are set separately.
         */
        private int biddingState;
        private String checkCode;
        private String city;
        private String clientDescription;
        private long createTime;
        private int customer;

        /**
         * expireTime and terminationTime are longs kept beside createTime and nowTime; nothing
         * here computes a remaining time from them.
         */
        private long expireTime;
        private long terminationTime;
        /**
         * orderNum and orderNumber are two separate fields; setting one leaves the other
         * untouched.
         */
        private String orderNum;

        private int reservationBusiness;
        /**
         * A boxed Integer, unlike the other int fields, so it can be null when never set, letting
         * callers tell a missing count from 0.
         */
        private Integer noReadCount;

        private String moduleDescription;
        private long nowTime;
        private String orderNumber;
        /**
         * price is a String while thePrice is an int; they are stored independently, so a row can
         * hold, say, price "100" and thePrice 0 if only one was set.
         */
        private String price;
        /**
         * serviceItem keeps a String form and serviceItemBean a ServiceItemBean object; the bean
         * never builds one from the other.
         */
        private String serviceItem;
        private ServiceItemBean serviceItemBean;
        private int serviceModule;
        private int serviceMode;
        private String stateDescription;
        private int thePrice;
        /**
         * vehicleInfoDto holds a full VehicleListBean while vehicleInfoId and vehicleNum are
         * stored separately, so they are not synced.
         */
        private VehicleListBean vehicleInfoDto;
        private String customerDescription;
        private String modeDescription;
        private int vehicleInfoId;
        private String vehicleNum;
        /**
         * allowContact and client are ints that default to 0 when never set, the same value an
         * explicit 0 would give.
         */
        private int allowContact;
        private int client;

        /**
         * Returns null, not 0, when no count was set; unboxing the result straight into an int
         * would then throw NullPointerException.
         */
        public Integer getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(Integer noReadCount) {
            this.noReadCount = noReadCount;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getPrice() {
            return this.price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderNumber() {
            return this.orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getServiceItem() {
            return this.serviceItem;
        }

        public void setServiceItem(String serviceItem) {
            this.serviceItem = serviceItem;
        }

        public ServiceItemBean getServiceItemBean() {
            return serviceItemBean;
        }

        public void setServiceItemBean(ServiceItemBean serviceItemBean) {
            this.serviceItemBean = serviceItemBean;
        }

        public int getServiceModule() {
            return this.serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public int getThePrice() {
            return this.thePrice;
        }

        public void setThePrice(int thePrice) {
            this.thePrice = thePrice;
        }

        public String getModuleDescription() {
            return this.moduleDescription;
        }

        public void setModuleDescription(String moduleDescription) {
            this.moduleDescription = moduleDescription;
        }

        public int getBiddingState() {
            return this.biddingState;
        }

        public void setBiddingState(int biddingState) {
            this.biddingState = biddingState;
        }

        public String getStateDescription() {
            return this.stateDescription;
        }

        public void setStateDescription(String stateDescription) {
            this.stateDescription = stateDescription;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getVehicleInfoId() {
            return vehicleInfoId;
        }

        public void setVehicleInfoId(int vehicleInfoId) {
            this.vehicleInfoId = vehicleInfoId;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public VehicleListBean getVehicleInfoDto() {
            return this.vehicleInfoDto;
        }

        public void setVehicleInfoDto(VehicleListBean vehicleInfoDto) {
            this.vehicleInfoDto = vehicleInfoDto;
        }

        public int getServiceMode() {
            return this.serviceMode;
        }

        public void setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
        }

        public String getModeDescription() {
            return this.modeDescription;
        }

        public void setModeDescription(String modeDescription) {
            this.modeDescription = modeDescription;
        }

        public int getAllowContact() {
            return allowContact;
        }

        public void setAllowContact(int allowContact) {
            this.allowContact = allowContact;
        }


        public int getCustomer() {
            return this.customer;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public String getCustomerDescription() {
            return this.customerDescription;
        }

        public void setCustomerDescription(String customerDescription) {
            this.customerDescription = customerDescription;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public String getClientDescription() {
            return this.clientDescription;
        }

        public void setClientDescription(String clientDescription) {
            this.clientDescription = clientDescription;
        }


        public long getNowTime() {
            return this.nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpireTime() {
            return this.expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getTerminationTime() {
            return terminationTime;
        }

        public void setTerminationTime(long terminationTime) {
            this.terminationTime = terminationTime;
        }

        /**
         * Reads orderNum, not orderNumber; getOrderNumber returns the other field.
         */
        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * reservationBusiness is an int with no link to any other field here; 0 is both its
         * default and a possible set value.
         */
        public int getReservationBusiness() {
            return reservationBusiness;
        }

        public void setReservationBusiness(int reservationBusiness) {
            this.reservationBusiness = reservationBusiness;
        }
    }
}
