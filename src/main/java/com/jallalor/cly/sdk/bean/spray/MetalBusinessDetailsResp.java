/*
 * Models a response whose data object describes one shop and its list of metal-item entries, and
 * derives order figures from that list. The nested OrderConfirm keeps shop fields and the item
 * list as received, prices included as Strings. Its helper methods read the list through
 * getMetalItems on each call and tolerate a null list. The totals parse each price with
 * BigDecimal, so sums stay exact decimals until the final double, and the discount is computed
 * from those two totals. MetalItemsBean is the per-item record and is declared Serializable, while
 * OrderConfirm is not.
 */
package com.jallalor.cly.sdk.bean.spray;

import android.text.TextUtils;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MetalBusinessDetailsResp extends BaseBean {


    /**
     * data : {"id":"24","level":"业务/参谋","fansAge":"1年36天","gps":"123123,123123","fraction":"4.0","shopHours":"","scope":"服务宗旨","certifiedState":1}
     */

    private OrderConfirm data;

    public OrderConfirm getData() {
        return data;
    }

    public void setData(OrderConfirm data) {
        this.data = data;
    }

    /**
     * Shop and order data under the response's data key; the getters return stored values
     * unchanged, and only the methods after setMetalItems compute anything.
     */
    public static class OrderConfirm {
        /**
         * id : 24
         * level : 业务/参谋
         * fansAge : 1年36天
         * gps : 123123,123123
         * fraction : 4.0
         * shopHours :
         * scope : 服务宗旨
         * certifiedState : 1
         */

        private String id;
        private String address;
        private String level;
        private String fansAge;
        private String gps;
        private String fraction;
        private String shopHours;
        private String scope;
        /**
         * Held as int here, while the list response's SprayShop keeps certifiedState and category
         * as String, so values moved between the two classes need conversion.
         */
        private int certifiedState;
        private String company;
        private String tel;
        private String headerImage;
        private String count;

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

        /**
         * category : 1
         * shopLevel : 1
         * distance : 11.04
         * schemeNumber : 00242018213
         * metalItems : [{"id":"3","schemeNumber":"00242018213","originalPrice":"200.00","currentPrice":"66.00","disPrice":"0.0","state":"1","itemId":"3","oneLayerItem":"钣金喷漆","twoLayerItem":"汽车喷漆","threeLayerItem":"中涂"}]
         */

        private int category;
        private String shopLevel;
        private String distance;
        private String schemeNumber;
        /**
         * May be null when absent; each derived method below checks for that and treats it as an
         * empty list.
         */
        private List<MetalItemsBean> metalItems;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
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

        public List<MetalItemsBean> getMetalItems() {
            return metalItems;
        }

        public void setMetalItems(List<MetalItemsBean> metalItems) {
            this.metalItems = metalItems;
        }

        /**
         * Returns 0 rather than failing when the item list is null; otherwise the list size, which
         * also counts entries with empty prices.
         */
        public int getMetalItemCount(){
            return getMetalItems() != null ? getMetalItems().size() : 0;
        }

        /**
         * Sums currentPrice over all items as exact decimals, e.g. "66.00" plus "34.50" gives
         * 100.5, with an empty-price item adding nothing; a null list gives 0.0.
         */
        public Double getTotalCurrentPrice(){
            BigDecimal result = new BigDecimal(0);
            if(getMetalItems() != null){
                // Iterates over a copy of the list taken at the start, so later changes to the
                // stored list do not affect this loop.
                List<MetalItemsBean> data = new ArrayList<>(getMetalItems());
                for(MetalItemsBean d:data){
                    // Null or empty prices are skipped; any other text must be a valid decimal,
                    // since the BigDecimal constructor throws NumberFormatException otherwise and
                    // the whole total fails.
                    if(!TextUtils.isEmpty(d.getCurrentPrice())){
                        BigDecimal price = new BigDecimal(d.getCurrentPrice());
                        result = result.add(price);
                    }
                }
            }
            // Conversion to double happens only here, so binary rounding can enter once, in the
            // returned value.
            return result.doubleValue();
        }

        /**
         * Same steps as getTotalCurrentPrice applied to originalPrice: a copy of the list is
         * walked, null or empty prices are skipped, and non-numeric text throws
         * NumberFormatException.
         */
        public Double getTotalOrgPrice(){
            BigDecimal result = new BigDecimal(0);
            if(getMetalItems() != null){
                List<MetalItemsBean> data = new ArrayList<>(getMetalItems());
                for(MetalItemsBean d:data){
                    if(!TextUtils.isEmpty(d.getOriginalPrice())){
                        BigDecimal price = new BigDecimal(d.getOriginalPrice());
                        result = result.add(price);
                    }
                }
            }
            return result.doubleValue();
        }

        /**
         * Original total minus current total, e.g. prices "200.00" originally and "66.00" now give
         * 200.0 - 66.0 = 134.0; the result is negative if current prices exceed original ones, and
         * each call parses the whole list twice.
         */
        public Double getTotalDiscount(){
            // The totals arrive as doubles, so these BigDecimals hold each double's exact binary
            // value rather than the decimal text, and the subtraction runs on those values.
            BigDecimal orgPrice = new BigDecimal(getTotalOrgPrice());
            BigDecimal currentPrice = new BigDecimal(getTotalCurrentPrice());
            return orgPrice.subtract(currentPrice).doubleValue();
        }

        /**
         * Joins item ids with commas and no trailing separator, e.g. ids "3" and "7" give "3,7"; a
         * null or empty list gives "", and a null id is appended as the text "null".
         */
        public String getMetalItemIds(){
            StringBuffer sb = new StringBuffer();
            if(getMetalItems() != null){
                for(int i=0;i<getMetalItems().size();i++){
                    sb.append(getMetalItems().get(i).getId());
                    // Skips the comma after the last index so exactly one separator sits between
                    // neighbouring ids.
                    if(i != getMetalItems().size()-1){
                        sb.append(",");
                    }
                }
            }

            return sb.toString();
        }

        /**
         * Per-item record whose price fields stay as text; OrderConfirm's totals parse
         * originalPrice and currentPrice, and getMetalItemIds reads id.
         */
        public static class MetalItemsBean implements Serializable{
            /**
             * id : 3
             * schemeNumber : 00242018213
             * originalPrice : 200.00
             * currentPrice : 66.00
             * disPrice : 0.0
             * state : 1
             * itemId : 3
             * oneLayerItem : 钣金喷漆
             * twoLayerItem : 汽车喷漆
             * threeLayerItem : 中涂
             *
             * id ：为 业务方案的 主键
             * itemId ：为  项目主键(原)
             */

            private String id;
            private String schemeNumber;
            private String originalPrice;
            private String currentPrice;
            private String disPrice;
            private String state;
            private String itemId;
            private String oneLayerItem;
            private String twoLayerItem;
            private String threeLayerItem;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchemeNumber() {
                return schemeNumber;
            }

            public void setSchemeNumber(String schemeNumber) {
                this.schemeNumber = schemeNumber;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public String getDisPrice() {
                return disPrice;
            }

            public void setDisPrice(String disPrice) {
                this.disPrice = disPrice;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getOneLayerItem() {
                return oneLayerItem;
            }

            public void setOneLayerItem(String oneLayerItem) {
                this.oneLayerItem = oneLayerItem;
            }

            public String getTwoLayerItem() {
                return twoLayerItem;
            }

            public void setTwoLayerItem(String twoLayerItem) {
                this.twoLayerItem = twoLayerItem;
            }

            public String getThreeLayerItem() {
                return threeLayerItem;
            }

            public void setThreeLayerItem(String threeLayerItem) {
                this.threeLayerItem = threeLayerItem;
            }
        }
    }

}
