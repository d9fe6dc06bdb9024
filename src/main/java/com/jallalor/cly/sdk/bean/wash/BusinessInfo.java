/*
 * Data holder for one shop profile: contact and location strings, counts, ratings, and lists of
 * brand images, technicians, styles and features. Most members are a field with a plain getter and
 * setter. Four methods instead turn stored codes into Chinese display text. They read the current
 * field values, so a setter call changes what the next Desc call returns. Each maps any code
 * outside its known set to a fixed default text instead of throwing.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.shops.ShopFunctionFeature;

import java.util.List;

public class BusinessInfo {

    private String company;
    private String headerImage;
    private String abbreviation;
    private String brand;
    private String address;
    private int count;//技师数量
    private String shopHours;//营业时间
    private String scope;//经营范围
    private String tel;
    private String linkman;
    /**
     * Kept as one opaque string; nothing in this class parses it into coordinates, and distance
     * below is likewise a string with no numeric handling.
     */
    private String gps;
    private String highlight;
    private String level;//等级

    private String fraction;//分数
    private int fansAge;//粉丝数

    private int repairMode;//服务类型：0、上门和到店，1、上门，2、到店

    private int certifiedState;//认证状态：0、未认证，1、认证中，2、认证失败，3、已认证

    /**
     * Shop category code that getCategoryDesc turns into text; setCategory stores any int
     * unchanged, and codes outside 0 to 7 only reach that method's fallback.
     */
    private int category;

    private String evaluateLevel;

    private String distance;

    private List<String> brandImages;
    /**
     * Technician entries of type TechnicinaInfos; the getter and setter pass the list reference
     * through as is.
     */
    private List<TechnicinaInfos> technicianInfos;

    private String shopLevel;//	商户等级
    private List<String> shopStyle;//	商户风格
    /**
     * Function features of the shop, held as ShopFunctionFeature objects and exposed by reference.
     */
    private List<ShopFunctionFeature> features;
    public List<TechnicinaInfos> getTechnicianInfos() {
        return technicianInfos;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setTechnicianInfos(List<TechnicinaInfos> technicianInfos) {
        this.technicianInfos = technicianInfos;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Unknown level codes, and a missing level, fall back to the same text as "0".
     */
    public String getLevelDesc(){
        // Null is swapped for an empty string first because a switch on a null String throws
        // NullPointerException; the empty string then lands in default.
        switch (level == null ? "" : level){
            case "0":
                return "一类";
            case "1":
                return "二类";
            case "2":
                return "三类";
                default:
                    return "一类";
        }
    }



    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFansAge() {
        return fansAge;
    }

    public void setFansAge(int fansAge) {
        this.fansAge = fansAge;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getRepairMode() {
        return repairMode;
    }

    /**
     * Code 0 gives on-site plus in-shop service and 1 gives on-site only; every other value,
     * including 2, negatives or 5, falls into the else branch and returns the in-shop text.
     */
    public String getRepairModeDesc(){
        if(repairMode == 0){
            return "上门服务和到店服务";
        }
        if(repairMode == 1){
            return "上门服务";
        }else {
            return "到店服务";
        }
    }

    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    /**
     * Tests 0, 1 and 2 in turn for not certified, in progress and failed; any other value, 3 or
     * otherwise such as -1 or 9, falls through to the certified text.
     */
    public String getCertifiedStateDesc(){
        if(certifiedState==0){
            return "未认证";
        }
        if(certifiedState==1){
            return "认证中";
        }
        if(certifiedState==2){
            return "认证失败";
        }
        return "已认证";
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Checks codes 0 through 7 one by one, giving factory, quick-repair, 4S, chain, specialist,
     * repair, general and flagship store names; any other code, such as 8 or -1, returns the same
     * repair-store text as code 5.
     */
    public String getCategoryDesc(){
        if(category==0){
            return "工厂店";
        }
        if(category==1){
            return "快修店";
        }
        if(category==2){
            return "4S店";
        }
        if(category==3){
            return "连锁店";
        }
        if(category==4){
            return "专修店";
        }
        if(category==5){
            return "维修店";
        }
        if(category==6){
            return "综合店";
        }
        if(category==7){
            return "旗舰店";
        }

        return "维修店";
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public List<String> getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(List<String> shopStyle) {
        this.shopStyle = shopStyle;
    }

    public List<ShopFunctionFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<ShopFunctionFeature> features) {
        this.features = features;
    }
}
