/*
 * Serializable record carried as serviceContent by RepairBiddingRequest, holding scheduling,
 * diagnostic, fault, vehicle usage, price and image values. Eleven of its fifteen fields are
 * Strings and it parses or checks none of them, so formats are up to whoever fills and reads it.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class RepairServiceContent implements Serializable {
    /**
     * A String here, while ReservationDtoBean in GetAppointmentInfoResponse keeps appointmentTime
     * as a long, so callers convert between the two forms.
     */
    private String appointmentTime;
    private int businessId;
    private String diagnosticId;
    private String normalSystem;
    private String clySn;// 诊断器序列号
    private String faults;
    private String description;
    /**
     * mileage and lastMileage are Strings, so comparing them needs parsing first; as text, "900"
     * sorts after "1200".
     */
    private String mileage;
    /**
     * buyCarTime and lastTime are Strings too, with no format enforced.
     */
    private String buyCarTime;
    private String lastMileage;
    private String lastTime;
    /**
     * thePrice is an int and price a String, set independently, so one can be 0 or null while the
     * other holds a value.
     */
    private int thePrice;
    private String price;
    private int reservationBusiness;
    /**
     * A list of Strings, null until set; the getter returns the stored list itself, so callers'
     * changes affect this object.
     */
    private List<String> image;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBuyCarTime() {
        return buyCarTime;
    }

    public void setBuyCarTime(String buyCarTime) {
        this.buyCarTime = buyCarTime;
    }

    public String getLastMileage() {
        return lastMileage;
    }

    public void setLastMileage(String lastMileage) {
        this.lastMileage = lastMileage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getThePrice() {
        return thePrice;
    }

    public void setThePrice(int thePrice) {
        this.thePrice = thePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getReservationBusiness() {
        return reservationBusiness;
    }

    public void setReservationBusiness(int reservationBusiness) {
        this.reservationBusiness = reservationBusiness;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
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

    public void setImage(List<String> image) {
        this.image = image;
    }
}
