/*
 * Holds the order fields shared by the bidding detail and offer types in this package: it is the
 * biddingBase of MaintainDetailsBase, the repairBase of RepairBidingDetailsBase and the
 * biddingOrderBase of both offer responses. It is a plain record with accessors and no logic, so
 * related fields such as the String and int prices, the address object and its id, or the vehicle
 * object with its id and number, are only consistent if the code that fills it keeps them so.
 * Unlike the response wrappers it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

public class RepairBaseBean {

    /**
     * addressInfoId is an int reference kept beside userAddress, the full AddressBean; the two are
     * not synced, and an unset id reads as 0.
     */
    private int addressInfoId;
    private int allowContact;
    private int biddingState;
    private String city;
    private int client;
    /**
     * contact is a String held apart from the int allowContact; the bean neither checks nor clears
     * contact based on allowContact.
     */
    private String contact;
    private int customer;
    /**
     * expireTime and terminationTime are longs, as is createTime, so values beyond the int range
     * fit; nothing here compares or orders them.
     */
    private long expireTime;
    private long terminationTime;


    /**
     * Latitude and longitude are Strings, so callers parse them themselves; Double.parseDouble
     * throws NumberFormatException on malformed text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String moduleDescription;
    /**
     * orderNum and orderNumber are two independent fields; each getter returns only its own.
     */
    private String orderNum;
    private String serviceItem;
    /**
     * serviceItem holds a String while serviceItemBean holds a ServiceItemBean; neither is derived
     * from the other.
     */
    private ServiceItemBean serviceItemBean;
    private int serviceMode;
    private AddressBean userAddress;
    private String userName;
    private long createTime;
    /**
     * price is a String and thePrice an int, stored separately; setting price to "80" leaves
     * thePrice at 0 unless setThePrice is also called.
     */
    private String price;
    private int thePrice;
    private VehicleListBean vehicleInfoDto;
    private int vehicleInfoId;
    /**
     * vin, vehicleNum and vehicleInfoId sit beside vehicleInfoDto without being copied into or out
     * of it.
     */
    private String vin;
    private String vehicleNum;
    /**
     * Also an int in GetBiddingDetailsResponse.DataBean; it has no tie to moduleDescription, which
     * is set on its own.
     */
    private int serviceModule;
    private String orderNumber;
    private int reservationBusiness;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
    }

    public String getServiceItem() {
        return serviceItem;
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

    public long getCreateTime() {
        return createTime;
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

    public int getReservationBusiness() {
        return reservationBusiness;
    }

    public void setReservationBusiness(int reservationBusiness) {
        this.reservationBusiness = reservationBusiness;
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getVehicleInfoId() {
        return vehicleInfoId;
    }

    public void setVehicleInfoId(int vehicleInfoId) {
        this.vehicleInfoId = vehicleInfoId;
    }

    public VehicleListBean getVehicleInfoDto() {
        return vehicleInfoDto;
    }

    public void setVehicleInfoDto(VehicleListBean vehicleInfoDto) {
        this.vehicleInfoDto = vehicleInfoDto;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getAllowContact() {
        return allowContact;
    }

    public void setAllowContact(int allowContact) {
        this.allowContact = allowContact;
    }


    public int getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public int getCustomer() {
        return this.customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getAddressInfoId() {
        return this.addressInfoId;
    }

    public void setAddressInfoId(int addressInfoId) {
        this.addressInfoId = addressInfoId;
    }

    public AddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(AddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getBiddingState() {
        return biddingState;
    }

    public void setBiddingState(int biddingState) {
        this.biddingState = biddingState;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
