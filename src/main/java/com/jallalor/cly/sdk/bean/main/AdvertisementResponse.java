/*
 * Holds a list of entries, each pairing an image string with a shopKey/shopValue pair and an int
 * jumpTemp. All four are carried together, so a caller gets everything it needs to open a shop in
 * a single entry. The bean only stores the values and never interprets them.
 */
package com.jallalor.cly.sdk.bean.main;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 附近认证商家（ims.bid.certified.getNearbyCertifiedBusiness）：每家一张图片，以及进入商城该店铺的参数
 * （ShopsFragment.getLocationShops 的 shopKey、shopValue、jumpTemp）
 */
public class AdvertisementResponse extends BaseBean {
    /**
     * Stored and returned as the same reference; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String image;
        private String shopKey;
        private String shopValue;
        /**
         * An int that defaults to 0 when it is not set; this class gives its values no meaning.
         */
        private int jumpTemp;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getShopKey() {
            return shopKey;
        }

        public void setShopKey(String shopKey) {
            this.shopKey = shopKey;
        }

        public String getShopValue() {
            return shopValue;
        }

        public void setShopValue(String shopValue) {
            this.shopValue = shopValue;
        }

        public int getJumpTemp() {
            return jumpTemp;
        }

        public void setJumpTemp(int jumpTemp) {
            this.jumpTemp = jumpTemp;
        }
    }
}
