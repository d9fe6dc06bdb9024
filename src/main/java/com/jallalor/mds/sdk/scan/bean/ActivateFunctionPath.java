package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ActivateFunctionPath {
    // GEN-ACC
    private String brand;
    private String country;
    private String scope;
    private String actionPath;
    private String activateLogo;
    private List<String> attachments;
    private String caption;
    private String defaultVin;
    private String digest;
    private String groupNum;
    private String maskCode;
    private String modelNum;
    private String secureIdList;
    private String vds;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getActivateLogo() {
        return activateLogo;
    }

    public void setActivateLogo(String activateLogo) {
        this.activateLogo = activateLogo;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDefaultVin() {
        return defaultVin;
    }

    public void setDefaultVin(String defaultVin) {
        this.defaultVin = defaultVin;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getSecureIdList() {
        return secureIdList;
    }

    public void setSecureIdList(String secureIdList) {
        this.secureIdList = secureIdList;
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }
}
