/*
 * Holds the result of a wash-shop list query: the BaseBean fields plus a list of shops. Each shop
 * is a nested serializable record with an int id and text fields for name, address, notice,
 * category, rating, features, image, prices, queue, scope, level and distance. Every value except
 * the id is a string, so numeric ones such as price, distance or queue length have to be parsed
 * before use. The outer list is stored by reference, and the nested class adds a factory that
 * returns a blank shop.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 洗车门店列表（ims.bid.carwash.businessList）
 */
public class WashShopListBean extends BaseBean {
    /**
     * Null until set; the getter returns the same list object that was set, so callers must check
     * for null and any change they make is seen by every holder.
     */
    private List<BusinessListBean> businessList;

    public List<BusinessListBean> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BusinessListBean> businessList) {
        this.businessList = businessList;
    }

    /**
     * Static nested, so a shop can be created on its own without an outer list instance, as
     * buildEmpty does.
     */
    public static class BusinessListBean implements Serializable {
        /**
         * The only numeric field; a shop whose id was never set reads 0.
         */
        private int id;
        private String abbreviation;
        private String address;
        private String bulletin;
        private String category;
        private String evaluateLevel;
        private String fansAge;
        private String feature;
        private String headerImage;
        private String levelDesc;
        private String originalPrice;
        private String price;
        private String queued;
        private String scope;
        private String shopLevel;
        /**
         * Kept as text, so sorting shops by distance needs parsing first; a plain string sort puts
         * "10" before "9".
         */
        private String distance;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBulletin() {
            return bulletin;
        }

        public void setBulletin(String bulletin) {
            this.bulletin = bulletin;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQueued() {
            return queued;
        }

        public void setQueued(String queued) {
            this.queued = queued;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
        }

        /**
         * Returns a fresh shop with every string null and id 0, so callers that fill a placeholder
         * row must handle null text.
         */
        public static BusinessListBean buildEmpty() {
            return new BusinessListBean();
        }
    }
}
