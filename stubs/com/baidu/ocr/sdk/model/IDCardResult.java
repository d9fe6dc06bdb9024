// Stand-in for the Baidu OCR SDK's IDCardResult (com.baidu.ocr.sdk.model): the fields read from an
// ID card; a field that was not recognised is null.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String idCardSide;
    private Word name;
    private Word idNumber;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word signDate;
    private Word expiryDate;
    private Word issueAuthority;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public void setEthnic(Word ethnic) {
        this.ethnic = ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public Word getAddress() {
        return address;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(Word issueAuthority) {
        this.issueAuthority = issueAuthority;
    }
}
