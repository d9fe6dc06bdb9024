/*
 * Models a list response of shops, each a SprayShop whose fields, numeric ones included, are
 * stored as the received Strings. SprayShop holds only String fields and is declared Serializable.
 * Only getLat and getLng compute anything: each call splits the gps text on commas and returns one
 * part, or null when the text is missing or has fewer than two parts.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MetalBusinessListResp extends BaseBean implements Serializable {


    /**
     * data : [{"id":"24","level":"业务/参谋","fansAge":"1年36天","gps":"123123,123123","fraction":"4.0","shopHours":"","scope":"服务宗旨","certifiedState":"1","category":"1","shopLevel":"1","distance":"478.74","schemeNumber":"8930","evaluateLevel":null,"totalOriginalPrice":"126342.11","totalCurrentPrice":"1"}]
     * pageCount : 1
     * currentPage : 1
     * RESULT : 1000
     * ERROR :
     */

    private List<SprayShop> data;

    public List<SprayShop> getData() {
        return data;
    }

    /**
     * The list may be null when absent; no method in this class checks it.
     */
    public void setData(List<SprayShop> data) {
        this.data = data;
    }

    /**
     * One shop row; totalOriginalPrice and totalCurrentPrice arrive here as ready-made text,
     * unlike the details response, where totals are summed from the items.
     */
    public static class SprayShop implements Serializable{
        /**
         * id : 24
         * level : 业务/参谋
         * fansAge : 1年36天
         * gps : 123123,123123
         * fraction : 4.0
         * shopHours :
         * scope : 服务宗旨
         * certifiedState : 1
         * category : 1
         * shopLevel : 1
         * distance : 478.74
         * schemeNumber : 8930
         * evaluateLevel : null
         * totalOriginalPrice : 126342.11
         * totalCurrentPrice : 1
         */

        private String id;
        private String address;
        private String level;
        private String fansAge;
        /**
         * Expected as two comma-separated values; getLat and getLng take its first and second
         * parts without checking that they are numbers.
         */
        private String gps;
        private String fraction;
        private String shopHours;
        private String scope;
        /**
         * Kept as String, e.g. "1", whereas the details response's OrderConfirm stores
         * certifiedState and category as int.
         */
        private String certifiedState;
        private String company;
        private String tel;
        private String category;
        private String shopLevel;
        private String distance;
        private String schemeNumber;
        /**
         * The sample data shows this as null, so readers of the getter need to allow for a null
         * value.
         */
        private String evaluateLevel;
        private String totalOriginalPrice;
        private String totalCurrentPrice;
        private String headerImage;
        private String count;
        private String bulletin;
        private String feature;

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getBulletin() {
            return bulletin;
        }

        public void setBulletin(String bulletin) {
            this.bulletin = bulletin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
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

        public String getCertifiedState() {
            return certifiedState;
        }

        public void setCertifiedState(String certifiedState) {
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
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

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public String getTotalOriginalPrice() {
            return totalOriginalPrice;
        }

        public void setTotalOriginalPrice(String totalOriginalPrice) {
            this.totalOriginalPrice = totalOriginalPrice;
        }

        public String getTotalCurrentPrice() {
            return totalCurrentPrice;
        }

        public void setTotalCurrentPrice(String totalCurrentPrice) {
            this.totalCurrentPrice = totalCurrentPrice;
        }

        /**
         * Returns the text before the first comma of gps, e.g. "30.5,114.3" gives "30.5"; it
         * returns null when gps is null or splits into fewer than two parts, and no trimming is
         * done.
         */
        public String getLat(){
            if(getGps() != null){
                // String.split drops trailing empty strings, so "30.5," becomes one part and the
                // method returns null, while ",114.3" gives two parts and an empty first value.
                String[] gpses = getGps().split(",");
                // Requiring two parts means a gps without any comma returns null instead of the
                // whole string; parts beyond the second are ignored.
                if(gpses.length>=2){
                    return gpses[0];
                }
            }

            return null;
        }

        /**
         * Mirror of getLat returning the second comma part, e.g. "30.5,114.3" gives "114.3"; it
         * splits gps again on each call and keeps spaces, so "30.5, 114.3" gives " 114.3".
         */
        public String getLng() {
            if(getGps() != null){
                String[] gpses = getGps().split(",");
                if(gpses.length>=2){
                    return gpses[1];
                }
            }

            return null;
        }
    }
}
