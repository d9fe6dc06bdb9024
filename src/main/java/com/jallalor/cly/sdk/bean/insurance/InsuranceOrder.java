/*
 * Models a car insurance order as a serializable bean. It combines a BusinessOrderInfo, a list of
 * priced items, an original and a final price, and vehicle identifiers. It also holds papersInfo,
 * which carries separate company and person paper sets. Prices stay strings throughout, and
 * nothing here checks that the item prices add up to price or that papersInfo matches insureType.
 * Callers fill the fields through setters and read them back unchanged.
 */
package com.jallalor.cly.sdk.bean.insurance;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 车险订单
 */
public class InsuranceOrder implements Serializable {
    /**
     * Comes from the order package, which links this bean to order code beyond this one; its shape
     * is defined there.
     */
    private BusinessOrderInfo businessInfo;
    /**
     * Stored and returned as the same reference; a null list and an empty list are kept apart, so
     * callers that iterate must handle null.
     */
    private List<ItemListBean> itemList;
    /**
     * Kept apart from price, and both are strings; any discount has to be worked out by the caller
     * after parsing, because nothing here derives one from the other.
     */
    private String originalPrice;
    /**
     * Holds the paper data for the order; see PapersInfoBean for the two holder variants it
     * carries.
     */
    private PapersInfoBean papersInfo;
    private String price;
    /**
     * An int with no meaning given here; compare it against the values the data source uses.
     */
    private int type;
    private String vin;
    private String plateNum;
    private String vehicleName;

    public BusinessOrderInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessOrderInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public PapersInfoBean getPapersInfo() {
        return papersInfo;
    }

    public void setPapersInfo(PapersInfoBean papersInfo) {
        this.papersInfo = papersInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }


    /**
     * One priced insurance item. It has the same shape as GetInsuranceItemsResponse.ItemsBean
     * except that it has price and no id, so mapping one to the other must be done field by field.
     */
    public static class ItemListBean implements Serializable {
        private String insuranceItem;
        private String price;
        private String property;
        /**
         * An int like InsuranceOrder.type, but it is a separate value for each item, and nothing
         * keeps the two consistent.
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

    public static class PapersInfoBean implements Serializable {
        /**
         * An int that this class does not interpret; nothing here uses it to choose between the
         * company and person paper sets.
         */
        private int insureType;
        /**
         * This and carInsurancePapersPerson share the PapersBean type and may both be set or both
         * be null, because no rule here enforces that only one is used.
         */
        private PapersBean carInsurancePapersCompany;
        private PapersBean carInsurancePapersPerson;

        public int getInsureType() {
            return insureType;
        }

        public void setInsureType(int insureType) {
            this.insureType = insureType;
        }

        public PapersBean getCarInsurancePapersCompany() {
            return carInsurancePapersCompany;
        }

        public void setCarInsurancePapersCompany(PapersBean carInsurancePapersCompany) {
            this.carInsurancePapersCompany = carInsurancePapersCompany;
        }

        public PapersBean getCarInsurancePapersPerson() {
            return carInsurancePapersPerson;
        }

        public void setCarInsurancePapersPerson(PapersBean carInsurancePapersPerson) {
            this.carInsurancePapersPerson = carInsurancePapersPerson;
        }
    }

    /**
     * A name, an ID card number and a license number, all kept as unchecked strings; the same
     * class serves both the company and the person slot of PapersInfoBean.
     */
    public static class PapersBean implements Serializable {
        private String name;
        private String idCardNum;
        private String licenseNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }
    }
}
