/*
 * Mutable holder for the fields recognized from a business license, plus an image path. Every
 * field is a String, or null until it is set. The class does no parsing or validation of its own.
 */
package com.baidu.bean;

/**
 * 营业执照识别结果
 */
public class BusinessLicenseBean {

    /** 单位名称 */
    private String name;
    /** 社会信用代码 */
    private String num;
    /**
     * File path of the license image, stored alongside the recognized text.
     */
    private String imagePath;
    /**
     * Registered address, kept as recognized text.
     */
    private String address;
    /**
     * Legal representative name, as recognized.
     */
    private String legalPerson;
    /**
     * Company type, kept as free text and not as a fixed set of values.
     */
    private String companyType;
    /**
     * Kept as recognized text with any units, not as a number, so nothing is parsed or rounded
     * here.
     */
    private String registerCapital;
    /** 证件编号 */
    private String registerNum;
    /**
     * BusinessLicenseBeanResponse.WordsResult has no field for business scope, so that response
     * type never supplies this value.
     */
    private String businessScope;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getRegisterCapital() {
        return registerCapital;
    }

    public void setRegisterCapital(String registerCapital) {
        this.registerCapital = registerCapital;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }
}
