/*
 * Carries the inputs of a car insurance request as plain strings: city, plate, vehicle, owner and
 * phone, the chosen company, coverage, licence images, dates, price and frame number. It also
 * holds one GetAllInsuranceCompanyResponse.DataBean. No setter validates, parses or derives
 * anything, so each value is stored exactly as passed, and each getter returns null until its
 * setter runs.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * <pre>
 *     desc   :车险基本信息
 * </pre>
 */
public class InsuranceBasicBean extends BaseBean {

    /**
     * cityId and cityName are set separately, and nothing here keeps them consistent with each
     * other.
     */
    private String cityId;
    private String cityName;
    private String carNumName;
    private String vehicleName;
    private String vehicleModel;
    private String carPeopleName;
    private String phoneNum;

    /**
     * The company name and number are independent of dataBean below; setting dataBean does not
     * update them, and setting them does not update it.
     */
    private String insuranceCompanyName;
    private String insuranceCompanyNum;
    private String insuranceItems;
    private String insuranceDesc;
    /**
     * The licence images are held as whole strings in memory, so both the front and back images
     * stay in the bean for as long as it lives.
     */
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;
    /**
     * The dates and the price are kept as String, so no format is enforced here; any parsing or
     * range check falls to the code that reads them.
     */
    private String carRegisterDate;
    private String getCarTime;
    private String carPrice;
    private String carFrameNo;//车架号

    /**
     * Holds a reference to a bean type from GetAllInsuranceCompanyResponse, which ties this class
     * to that response class.
     */
    private GetAllInsuranceCompanyResponse.DataBean dataBean;

    public GetAllInsuranceCompanyResponse.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GetAllInsuranceCompanyResponse.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCarNumName() {
        return carNumName;
    }

    public void setCarNumName(String carNumName) {
        this.carNumName = carNumName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getCarPeopleName() {
        return carPeopleName;
    }

    public void setCarPeopleName(String carPeopleName) {
        this.carPeopleName = carPeopleName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceCompanyNum() {
        return insuranceCompanyNum;
    }

    public void setInsuranceCompanyNum(String insuranceCompanyNum) {
        this.insuranceCompanyNum = insuranceCompanyNum;
    }

    public String getInsuranceItems() {
        return insuranceItems;
    }

    public void setInsuranceItems(String insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public String getImgDrivingLicenseFrontBase64() {
        return imgDrivingLicenseFrontBase64;
    }

    public void setImgDrivingLicenseFrontBase64(String imgDrivingLicenseFrontBase64) {
        this.imgDrivingLicenseFrontBase64 = imgDrivingLicenseFrontBase64;
    }

    public String getImgDrivingLicenseBackBase64() {
        return imgDrivingLicenseBackBase64;
    }

    public void setImgDrivingLicenseBackBase64(String imgDrivingLicenseBackBase64) {
        this.imgDrivingLicenseBackBase64 = imgDrivingLicenseBackBase64;
    }

    public String getCarRegisterDate() {
        return carRegisterDate;
    }

    public void setCarRegisterDate(String carRegisterDate) {
        this.carRegisterDate = carRegisterDate;
    }

    /**
     * Because the field itself is named getCarTime, its getter becomes getGetCarTime. Under bean
     * naming, the property name is therefore getCarTime, not carTime.
     */
    public String getGetCarTime() {
        return getCarTime;
    }

    public void setGetCarTime(String getCarTime) {
        this.getCarTime = getCarTime;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarFrameNo() {
        return carFrameNo;
    }

    public void setCarFrameNo(String carFrameNo) {
        this.carFrameNo = carFrameNo;
    }

}
