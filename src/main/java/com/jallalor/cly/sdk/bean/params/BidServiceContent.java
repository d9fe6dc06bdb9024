/*
 * Holds the content of one bid request item, covering booking, diagnosis, insurance and price
 * fields, all as plain values. Unlike the other beans in this package, its setters return void, so
 * fields are set one statement at a time. It has no factory method; the default constructor is
 * used.
 */
package com.jallalor.cly.sdk.bean.params;

import java.util.List;

/**
 * Description： 叫价接口item bean
 */
public class BidServiceContent {

    private String businessId;
    private String appointmentTime;
    /**
     * clySn and the other identifiers are held as text, so leading zeros or letters survive
     * unchanged.
     */
    private String clySn;
    private String diagnosticId;
    private String faults;
    private String description;
    private String normalSystem;
    /**诊断报告*/
    private List<String> image;
    /**保险*/
    private String insuranceCompany;
    private String insuranceNum;
    /**
     * Items are a single string here, while InsuranceServiceContent holds them as a list of
     * CarInsuranceItemsParams; code moving data between the two must convert.
     */
    private String items;

    private String reservationBusiness;

    /**
     * price and thePrice are two independent strings; neither is derived from the other.
     */
    private String price;
    private String thePrice;


    public String getThePrice() {
        return thePrice;
    }

    public void setThePrice(String thePrice) {
        this.thePrice = thePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }



    public String getReservationBusiness() {
        return reservationBusiness;
    }

    public void setReservationBusiness(String reservationBusiness) {
        this.reservationBusiness = reservationBusiness;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }



    public String getClySn() {
        return clySn;
    }

    public void setClySn(String clySn) {
        this.clySn = clySn;
    }

    public String getDiagnosticId() {
        return diagnosticId;
    }

    public void setDiagnosticId(String diagnosticId) {
        this.diagnosticId = diagnosticId;
    }

    public String getFaults() {
        return faults;
    }

    public void setFaults(String faults) {
        this.faults = faults;
    }

    public String getNormalSystem() {
        return normalSystem;
    }

    public void setNormalSystem(String normalSystem) {
        this.normalSystem = normalSystem;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImage() {
        return image;
    }

    /**
     * Stores the caller's list itself, so later changes to it are seen here; a null list is kept
     * as null.
     */
    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuranceNum() {
        return insuranceNum;
    }

    public void setInsuranceNum(String insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
