/*
 * Holds the fields of a repair service request on top of the address data inherited from
 * AddressBean. Each accessor stores or returns its value as given, with no checks or derived
 * values.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.AddressBean;

public class RepairServiceInfo extends AddressBean {
    /**
     * The numeric fields are boxed Integers, so each reads null rather than 0 until it is set, and
     * callers unboxing them must handle null.
     */
    private Integer customer;
    private String plateNum;
    private String vin;
    private String vehicleNum;
    private String vehicleName;
    private Integer allowContact;
    private Integer client;
    private Integer serviceMode;
    private Integer addressInfoId;

    public Integer getCustomer() {
        return customer;
    }

    public void setCustomer(Integer customer) {
        this.customer = customer;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    /**
     * This accessor pair reads and writes the vin field; there is no getter or setter named after
     * vin itself.
     */
    public String getVehicleInfoId() {
        return vin;
    }

    public void setVehicleInfoId(String vehicleInfoId) {
        this.vin = vehicleInfoId;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Integer getAllowContact() {
        return allowContact;
    }

    public void setAllowContact(Integer allowContact) {
        this.allowContact = allowContact;
    }

    public Integer getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(Integer serviceMode) {
        this.serviceMode = serviceMode;
    }

    public Integer getAddressInfoId() {
        return addressInfoId;
    }

    public void setAddressInfoId(Integer addressInfoId) {
        this.addressInfoId = addressInfoId;
    }
}
