/*
 * Mutable holder for the results of ID card recognition. A single class carries the fields of both
 * sides, and back records which side the values came from. Unset fields stay null.
 */
package com.baidu.bean;

/**
 * 身份证识别结果
 */
public class IDCardBean {

    private String name;
    /**
     * Kept as text, so leading zeros and a trailing letter survive unchanged.
     */
    private String idNumber;
    private String imagePath;
    private String ethnic;
    private String gender;
    private String address;
    /**
     * Dates are stored as recognized strings. No date parsing happens in this class.
     */
    private String signDate;
    private String expiryDate;
    private String issueAuthority;
    /** 是否为反面（国徽面） */
    private boolean back;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }
}
