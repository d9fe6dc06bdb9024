/*
 * Extends BaseBean with one nested FreeCheckInfoModel under data, which holds the appointment
 * details as fourteen string fields. Callers read values through getData() and then the nested
 * getters; data is null until set, and each nested field is null until its own setter runs.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

/**
 * 免费检测预约信息
 */
public class FreeCheckInfoModelParent extends BaseBean {
    private FreeCheckInfoModel data;

    public FreeCheckInfoModel getData() {
        return data;
    }

    public void setData(FreeCheckInfoModel data) {
        this.data = data;
    }

    /**
     * Field names keep snake_case, and the accessors follow them, as in getAppointment_time and
     * getHeader_image, so renaming a field changes the public method names too.
     */
    public static class FreeCheckInfoModel implements Serializable {
        /**
         * id is a String, so it is compared with equals and has no numeric range.
         */
        private String id;
        private String abbreviation;
        private String address;
        private String appointment_time;
        private String category;
        /**
         * distance is text, so sorting by it needs parsing by the caller; a plain string sort
         * would put "10" before "9".
         */
        private String distance;
        private String evaluate_level;
        private String fans_age;
        /**
         * gps is a single string; nothing here splits or validates it.
         */
        private String gps;
        private String header_image;
        /**
         * level, evaluate_level and shop_level are three separate strings, each set on its own,
         * with no link between them.
         */
        private String level;
        private String scope;
        private String shop_level;
        /**
         * tel is stored as text, so leading zeros and other symbols are kept as given.
         */
        private String tel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(String evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public String getFans_age() {
            return fans_age;
        }

        public void setFans_age(String fans_age) {
            this.fans_age = fans_age;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getHeader_image() {
            return header_image;
        }

        public void setHeader_image(String header_image) {
            this.header_image = header_image;
        }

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

        public String getShop_level() {
            return shop_level;
        }

        public void setShop_level(String shop_level) {
            this.shop_level = shop_level;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
