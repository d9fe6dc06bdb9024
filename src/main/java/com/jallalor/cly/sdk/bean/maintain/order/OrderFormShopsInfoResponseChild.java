/*
 * Holds the profile of one repair shop: its image, address, ratings, distance, contact details,
 * business hours and service styles. Every field is kept exactly as received; even numeric-looking
 * values such as distance, level, count and fraction are plain strings, and nothing here parses or
 * checks them. Fields and accessors use snake_case names such as getHeader_image, so renaming one
 * changes the property name that any accessor- or reflection-based mapper sees. Because the class
 * implements Serializable, Java serialization of an instance also requires the list placed in
 * shop_style to be serializable.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderFormShopsInfoResponseChild extends BaseBean implements Serializable {
    //汽修厂头像
    private String header_image;
    //汽修厂地址
    private String address;
    //总等级
    private String level;
    //距离
    private String distance;
    //经营范围
    private String scope;
    //电话
    private String tel;
    //粉丝
    private String count;
    /**
     * Stored and returned unchanged; it has no link to count.
     */
    private String fans_age;
    //汽修厂名
    private String brand;
    //类型
    private String category;
    //服务类型
    private String repair_mode;
    //分数
    private String fraction;
    /**
     * Kept separately from brand; the two are set and read independently.
     */
    private String company;
    //营业时间
    private String shop_hours;
    //营业范围
    private List<String> shop_style;
    /**
     * Held as a single string. Nothing in this class splits it into coordinates, so any parsing is
     * up to the caller.
     */
    private String gps;
    private String certified_state;
    /**
     * Independent of level: both fields are stored and returned separately, and neither is derived
     * from the other.
     */
    private String shop_level;

    /**
     * Returned exactly as set, with no unit conversion or formatting.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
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
     * Returns the stored list reference itself, so a caller who adds to or removes from it changes
     * this object's contents.
     */
    public List<String> getShop_style() {
        return shop_style;
    }

    public void setShop_style(List<String> shop_style) {
        this.shop_style = shop_style;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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

    public String getRepair_mode() {
        return repair_mode;
    }

    public void setRepair_mode(String repair_mode) {
        this.repair_mode = repair_mode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCertified_state() {
        return certified_state;
    }

    public void setCertified_state(String certified_state) {
        this.certified_state = certified_state;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }
}
