/*
 * Holds a user's login result: account fields, vehicle and device details, an access token and its
 * validity time string, all stored as plain strings with getters and setters. Several values
 * appear twice under differently cased names, such as CHASSISNO and chassisno. These are
 * independent fields, and each accessor reads only its own.
 */
package com.jallalor.cly.sdk.bean;

public class LoginInfo extends BaseBean {

    /**
     * LicensePlateNum : 1234
     * Device : 123
     * Gender : 1
     * AddTime : 2016-9-9 12:34:56
     * SN : 123
     * CarModel : 1
     * Vehicle :11
     * RegisrationNum : 1234
     * CHASSISNO : 234234
     * "ENGINENO": "**********",
     */
    private String accesstoken_valid_time;
    private String Name;
    private String LicensePlateNum;
    private String Telephone;
    private String Device;
    /**
     * Gender is kept as a string code, and the class does not map it to any other form.
     */
    private String Gender;
    private String AddTime;
    private String SN;
    private String CarModel;
    private String Vehicle;
    private String RegisrationNum;
    /**
     * getCHASSISNO and getENGINENO return the upper-case fields, while getChassisno and
     * getEngineno return the lower-case ones below. A value filled under one spelling is not
     * visible through the other.
     */
    private String CHASSISNO;
    private String ENGINENO;
    /**
     * is_setPass is a string, not a boolean, and this class does not interpret its value.
     */
    private String is_setPass;
    private String chassisno;
    private String engineno;
    /**
     * The token and accesstoken_valid_time are held exactly as given, with no expiry check or
     * parsing here.
     */
    private String accesstoken;
    private String address;
    private String Nickname;
    private String userName;
    private String addTime;
    private String carModel;
    private String regisrationNum;
    private String telephone;
    private String vehicle;
    /**
     * getName returns Name, not userName or Nickname, and all three are set separately.
     */
    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getLicensePlateNum() {
        return LicensePlateNum;
    }

    public void setLicensePlateNum(String value) {
        this.LicensePlateNum = value;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String value) {
        this.Telephone = value;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String value) {
        this.Device = value;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String value) {
        this.AddTime = value;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String value) {
        this.SN = value;
    }

    /**
     * The car model id lives in mCarModelId, apart from CarModel, so getCarModelId and getCarModel
     * never read each other's field.
     */
    private String mCarModelId;

    public String getCarModelId() {
        return mCarModelId;
    }

    public void setCarModelId(String mCarModelId) {
        this.mCarModelId = mCarModelId;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String value) {
        this.CarModel = value;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String value) {
        this.Vehicle = value;
    }

    /**
     * The accessor keeps the field spelling RegisrationNum, so anything matching this value by
     * name must use that exact form.
     */
    public String getRegisrationNum() {
        return RegisrationNum;
    }

    public void setRegisrationNum(String value) {
        this.RegisrationNum = value;
    }

    public String getCHASSISNO() {
        return CHASSISNO;
    }

    public void setCHASSISNO(String value) {
        this.CHASSISNO = value;
    }

    public String getENGINENO() {
        return ENGINENO;
    }

    public void setENGINENO(String value) {
        this.ENGINENO = value;
    }

    public String getChassisno() {
        return chassisno;
    }

    public void setChassisno(String chassisno) {
        this.chassisno = chassisno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getIs_setPass() {
        return is_setPass;
    }

    public void setIs_setPass(String is_setPass) {
        this.is_setPass = is_setPass;
    }

    /**
     * Returns whatever string was last set, or null before any set, so callers check for null
     * before use.
     */
    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String value) {
        this.Nickname = value;
    }

    public String getAccesstoken_valid_time() {
        return accesstoken_valid_time;
    }

    public void setAccesstoken_valid_time(String accesstoken_valid_time) {
        this.accesstoken_valid_time = accesstoken_valid_time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
