/*
 * Extends BaseBean with a list of DataBean entries, each pairing an image address string with a
 * link string.
 */
package com.jallalor.cly.sdk.bean.start;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告
 */
public class AdvertisementStartPageResponse extends BaseBean {
    /**
     * Null until set; an empty list means there are no entries, and their order is whatever order
     * the stored list holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String imageUrl;
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
