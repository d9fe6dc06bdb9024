/*
 * Models an insurance bidding detail as three parts: a base record, a file record with vehicle and
 * owner data, and a list of item records, each a static nested serializable class. The outer
 * accessors only store and return references, so the list passed to setCarInsuranceItems is the
 * same object returned later, and changes made through either side are seen by both. Any part
 * stays null if never set.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class CarInsuranceBiddingDetailsBase implements Serializable {
    private CarInsuranceBaseBean carInsuranceBase;
    private CarInsuranceFileBean carInsuranceFile;
    /**
     * Null until set; an empty list and a null list are different states, and callers must handle
     * both.
     */
    private List<CarInsuranceItemsBean> carInsuranceItems;

    public CarInsuranceBaseBean getCarInsuranceBase() {
        return carInsuranceBase;
    }

    public void setCarInsuranceBase(CarInsuranceBaseBean carInsuranceBase) {
        this.carInsuranceBase = carInsuranceBase;
    }

    public CarInsuranceFileBean getCarInsuranceFile() {
        return carInsuranceFile;
    }

    public void setCarInsuranceFile(CarInsuranceFileBean carInsuranceFile) {
        this.carInsuranceFile = carInsuranceFile;
    }

    public List<CarInsuranceItemsBean> getCarInsuranceItems() {
        return carInsuranceItems;
    }

    public void setCarInsuranceItems(List<CarInsuranceItemsBean> carInsuranceItems) {
        this.carInsuranceItems = carInsuranceItems;
    }

    /**
     * Summary record of the bidding: a state code, city, creation time, module description and
     * order number, held without validation.
     */
    public static class CarInsuranceBaseBean implements Serializable {
        /**
         * Primitive int, so an unset state reads as 0.
         */
        private int biddingState;
        private String city;
        /**
         * Primitive long; reads 0 until set and is never null.
         */
        private long createTime;
        private String moduleDescription;
        private String orderNumber;

        public int getBiddingState() {
            return biddingState;
        }

        public void setBiddingState(int biddingState) {
            this.biddingState = biddingState;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getModuleDescription() {
            return moduleDescription;
        }

        public void setModuleDescription(String moduleDescription) {
            this.moduleDescription = moduleDescription;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }

    /**
     * Vehicle and policy data, all strings except the int type code; the image fields hold text as
     * given, and nothing here loads or checks it.
     */
    public static class CarInsuranceFileBean implements Serializable {
        private String brandType;
        private String carPricesDesc;
        private String frontImg;
        private String reverseImg;
        /**
         * The field name starts with get, so its accessors are getGetCarTime and setGetCarTime;
         * renaming the field changes those method names as well.
         */
        private String getCarTime;
        private String insuranceCompany;
        private String ownerName;
        private String plateNum;
        /**
         * Numeric code paired with the text in typeDesc; the two are set separately, and nothing
         * keeps them in agreement.
         */
        private int type;
        private String typeDesc;
        /**
         * Stored as given; no length or format check is applied.
         */
        private String vin;

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public String getCarPricesDesc() {
            return carPricesDesc;
        }

        public void setCarPricesDesc(String carPricesDesc) {
            this.carPricesDesc = carPricesDesc;
        }

        public String getFrontImg() {
            return frontImg;
        }

        public void setFrontImg(String frontImg) {
            this.frontImg = frontImg;
        }

        public String getReverseImg() {
            return reverseImg;
        }

        public void setReverseImg(String reverseImg) {
            this.reverseImg = reverseImg;
        }

        public String getGetCarTime() {
            return getCarTime;
        }

        public void setGetCarTime(String getCarTime) {
            this.getCarTime = getCarTime;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * One line of insurance coverage: an int excluding code plus item and property text, all
     * independent of one another.
     */
    public static class CarInsuranceItemsBean implements Serializable {
        /**
         * Int, not boolean, so any value, including a negative one, can be stored; unset reads as
         * 0.
         */
        private int excluding;
        private String insuranceItem;
        private String property;

        public int getExcluding() {
            return excluding;
        }

        public void setExcluding(int excluding) {
            this.excluding = excluding;
        }

        public String getInsuranceItem() {
            return insuranceItem;
        }

        public void setInsuranceItem(String insuranceItem) {
            this.insuranceItem = insuranceItem;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }
    }
}
