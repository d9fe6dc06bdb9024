/*
 * Describes one maintenance shop entry: text details, numeric codes and counts, lists of features,
 * styles, brand images and technicians, and one OptionalDtoBean with price and interval strings.
 * Every member is a plain field with a getter and setter that store and return it unchanged. Lists
 * are kept by reference, and nothing here is computed from other fields.
 */
package com.jallalor.cly.sdk.bean.maintain;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;

import java.util.List;

/**
 * <pre>
 *     desc   :修养服务列表
 * </pre>
 */
public class MaintainServiceBean extends BaseBean {
    /**
     * A compile-time constant, so callers inline the value -1; changing it requires recompiling
     * them. Nothing in this class reads it.
     */
    public static final int EMPTY_DATA = -1;
    /**
     * feature and features are separate fields, so setting one never fills or changes the other.
     */
    private String feature;
    private List<String> features;

    private String bulletin;
    /**
     * Primitive int fields such as id, count, fansAge, repairMode, certifiedState and category
     * default to 0. A value that was never set therefore looks the same as an explicit 0.
     */
    private int id;
    private String headerImage;
    private String address;
    private String level;
    private int count;
    private int fansAge;
    private String gps;
    private int repairMode;
    /**
     * fraction, level, shopLevel, evaluateLevel and distance are strings, so any numeric sorting
     * or comparison needs parsing first.
     */
    private String fraction;
    private String shopHours;
    private String scope;
    private int certifiedState;
    private String company;
    private String tel;
    private int category;
    private String brand;
    private String shopLevel;
    private String abbreviation;
    private String evaluateLevel;
    private String distance;
    private String schemeNumber;
    private OptionalDtoBean optionalDto;
    /**
     * The list setters store the caller's list and the getters return that same object. Changing
     * the list outside the bean therefore changes the bean's state.
     */
    private List<String> shopStyle;
    private List<String> brandImages;
    private List<TechnicianInfoBean> technicianInfos;

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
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

    public void setCategory(int category) {
        this.category = category;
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

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public OptionalDtoBean getOptionalDto() {
        return optionalDto;
    }

    public void setOptionalDto(OptionalDtoBean optionalDto) {
        this.optionalDto = optionalDto;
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

    /**
     * The TechnicianInfoBean list is held as given and may be null; callers must check before
     * iterating.
     */
    public List<TechnicianInfoBean> getTechnicianInfos() {
        return technicianInfos;
    }

    public void setTechnicianInfos(List<TechnicianInfoBean> technicianInfos) {
        this.technicianInfos = technicianInfos;
    }

    /**
     * Static nested holder for one shop's optional pricing and service interval, created without
     * an outer instance.
     */
    public static class OptionalDtoBean {

        /**
         * Both prices are strings, so comparing them as text gives the wrong order. For example,
         * "99.00" sorts after "120" because '9' is greater than '1', so parse them to numbers
         * before comparing.
         */
        private String itemMinOriginalPrice;
        private String itemMinPrice;
        /**
         * mileage and intervals are also unparsed text, with no unit or format enforced here.
         */
        private String mileage;
        private String intervals;

        public String getItemMinOriginalPrice() {
            return itemMinOriginalPrice;
        }

        public void setItemMinOriginalPrice(String itemMinOriginalPrice) {
            this.itemMinOriginalPrice = itemMinOriginalPrice;
        }

        public String getItemMinPrice() {
            return itemMinPrice;
        }

        public void setItemMinPrice(String itemMinPrice) {
            this.itemMinPrice = itemMinPrice;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getIntervals() {
            return intervals;
        }

        public void setIntervals(String intervals) {
            this.intervals = intervals;
        }
    }
}
