/*
 * Bundles a user's login flag with credentials, device SN, vehicle and car-model details, and
 * contact data in one Serializable object. The fields are independent, and nothing here enforces a
 * relation between them, such as login being true only when user is set.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

/**
 * 登录信息，以 JSON 存在 cly_shared_file/loginInfoCookie
 */
public class LoginInfoCookie implements Serializable {
    /**
     * Defaults to false, so a freshly built instance reads as logged out.
     */
    private boolean login;
    private String user;
    private String pwd;
    /**
     * The upper-case field name is kept as is, with matching getSN and setSN.
     */
    private String SN;
    private String carModelId;
    private String carModel;
    private String vehicle;
    /**
     * The field is spelled regisrationNum, and its getter and setter use the same spelling.
     * Renaming the field would change the serialized form.
     */
    private String regisrationNum;
    private String telephone;
    private String address;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getRegisrationNum() {
        return regisrationNum;
    }

    public void setRegisrationNum(String regisrationNum) {
        this.regisrationNum = regisrationNum;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
