package com.jallalor.cly.sdk.bean.order;

import java.util.List;

/**
 * Describes a merchant as seen in order data: identity, contact, location, ratings, shop
 * attributes and certification state, plus a second group of fields for a merchant's evaluation in
 * a comment detail. Everything is a plain getter and setter except getCertifiedStateDesc, which
 * turns the numeric certification state into a display label. Several coded attributes use boxed
 * Integer, so they can be null when absent, unlike the int fields that default to 0.
 */
public class BusinessOrderInfo {

    private int id;
    private String headerImage;
    private String address;
    /**
     * Defaults to 0 when never set, which is indistinguishable from a real count of zero.
     */
    private int count;
    private String evaluateLevel;
    private String tel;
    /**
     * Read by getCertifiedStateDesc; only 0 through 3 have labels.
     */
    private int certifiedState;
    private String scope;
    /**
     * gps and distance are Strings, so no arithmetic or formatting happens in this class; callers
     * parse them.
     */
    private String gps;
    private String distance;
    private String abbreviation;
    private String company;
    private String shopHours;
    private String fraction;

    /**
     * level, brand and shopLevel are free-form strings with no mapping in this class, unlike
     * certifiedState.
     */
    private String level;//会员
    private String brand;//汽车品牌
    private String shopLevel;//商户店铺等级
    /**
     * The lists are stored and returned by reference with no copying or null replacement, so they
     * may be null.
     */
    private List<String> shopStyle;//店铺风格
    private List<String> brandImages;//4s店图片
    /**
     * Being an Integer, null means the value was never set, which differs from -1 (no limit) and 0
     * (under 18) in the listed codes.
     */
    private Integer fansAge;//粉丝年龄 -1 不限 0 18以下 1 18~24 2 25~35 3 35~45 4 45~55 5 55~65 6 65以上
    private Integer repairMode;//1 机修 2 钣金 etc
    private Integer category;//1 普通店铺 2 4S店 3 车主商家
    /**
     * Defaults to 0, which per the listed codes means no appointment support, when never set.
     */
    private int supportAppointment;//是否支持预约 0 不支持 1 支持

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public List<String> getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    public Integer getFansAge() {
        return fansAge;
    }

    public void setFansAge(Integer fansAge) {
        this.fansAge = fansAge;
    }

    public Integer getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(Integer repairMode) {
        this.repairMode = repairMode;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(int certifiedState) {
        this.certifiedState = certifiedState;
    }


    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }


    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public int getSupportAppointment() {
        return supportAppointment;
    }

    public void setSupportAppointment(int supportAppointment) {
        this.supportAppointment = supportAppointment;
    }

    /**
     * 返回认证状态文本描述
     */
    public String getCertifiedStateDesc() {
        // Maps the four known states to labels: 0 not certified, 1 under review, 2 failed, 3
        // certified; for example certifiedState 1 returns "认证中".
        if (certifiedState == 0) {
            //未提交资料
            return "未认证";
        } else if (certifiedState == 1) {
            //等待审核
            return "认证中";
        } else if (certifiedState == 2) {
            //审核不过
            return "认证失败";
        } else if (certifiedState == 3) {
            //审核通过
            return "已认证";
        } else {
            // Any other code, such as 4 or -1, yields an empty string rather than an error, so
            // callers should treat "" as an unknown state.
            return "";
        }
    }

    // 评价详情(ims.bid.comment.detail)里商家评价的字段
    private String businessName;
    /**
     * Float rather than int, so half-star ratings like 4.5 are kept; defaults to 0.0 when absent.
     */
    private float starLevel;
    private String content;
    /**
     * Like the other lists, null unless set, and shared by reference with whoever passed it in.
     */
    private List<String> images;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
