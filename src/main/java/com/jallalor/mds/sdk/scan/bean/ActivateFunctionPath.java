package com.jallalor.mds.sdk.scan.bean;

import java.util.ArrayList;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import java.io.Serializable;
import java.util.List;

/**
 * 一条激活路径（activepath.db 中的一行加上车系目录信息）：国家、品牌、激活子目录、车型号、VIN前8位、生产日期范围等
 */
@Table(name = "activepath")
public class ActivateFunctionPath implements Serializable {

    // 国家、品牌由查询时按所在的库（VCIPATH/国家/品牌/activepath.db）填入
    private String country;
    private String brand;
    // 表 activepath 的列（VciDBManager 按 vds、scope、model_num 查询）
    @Column(name = "action_path")
    private String actionPath;
    @Column(name = "activate_logo")
    private String activateLogo;
    @Column(name = "caption")
    private String caption;
    @Column(name = "default_vin")
    private String defaultVin;
    private String digest;
    @Column(name = "group_num")
    private String groupNum;
    @Column(name = "mask_code")
    private String maskCode;
    @Column(name = "model_num")
    private String modelNum;
    @Column(name = "scope")
    private String scope;
    @Column(name = "vds")
    private String vds;
    private List<AttachmentBean> attachments = new ArrayList<>();
    private List<String> secureIdList = new ArrayList<>();


    public boolean hasAttachment() {
        return attachments != null && !attachments.isEmpty();
    }

    public boolean hasModelNum() {
        return modelNum != null && modelNum.length() > 0;
    }

    public boolean hasSecureId() {
        return secureIdList != null && !secureIdList.isEmpty();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public List<String> getSecureIdList() {
        return secureIdList;
    }

    public void setSecureIdList(List<String> secureIdList) {
        this.secureIdList = secureIdList;
    }
}
