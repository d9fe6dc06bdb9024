/*
 * Holds a technician's profile as independent fields: two ints, two lists of strings and ten other
 * strings. Setters store values as given, so list arguments are shared with the caller, and no
 * field is checked against another.
 */
package com.jallalor.cly.sdk.bean.tech;

import java.io.Serializable;
import java.util.List;

/**
 * 技师信息
 */
public class TechnicianInfoBean implements Serializable {
    private String autograph;
    private List<String> brandImages;
    /**
     * businessId is an int here, while MetalOrderInfo holds businessId as a String, so values
     * passing between them need conversion.
     */
    private int businessId;
    /**
     * certifiedState is a primitive int; unset reads as 0, the same as an explicit 0 code.
     */
    private int certifiedState;
    private String company;
    private String contact;
    /**
     * evaluateLevel and grade are strings, so ranking by them needs parsing, and nothing here
     * checks their format.
     */
    private String evaluateLevel;
    private String grade;
    private String maintenanceType;
    private String nickname;
    private List<String> personalStyle;
    /**
     * repairAge is text, not a number, so "10" sorts before "9" unless it is parsed first.
     */
    private String repairAge;
    private String serviceArea;
    private String specialty;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    /**
     * Stores the list reference, so edits to the caller's list show through getBrandImages; null
     * is accepted.
     */
    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(int certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPersonalStyle() {
        return personalStyle;
    }

    public void setPersonalStyle(List<String> personalStyle) {
        this.personalStyle = personalStyle;
    }

    public String getRepairAge() {
        return repairAge;
    }

    public void setRepairAge(String repairAge) {
        this.repairAge = repairAge;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
}
