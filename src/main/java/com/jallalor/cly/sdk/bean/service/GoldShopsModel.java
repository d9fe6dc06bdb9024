/*
 * Serializable shop record whose fields are all strings except a list of style strings. Most
 * accessors only read or write one field, but several getters fill defaults. The evaluate level
 * falls back to a second field and then to "0", fraction defaults to "0", and scope defaults to
 * "". Those defaults are written back into the field, so later reads and serialization see the
 * filled value. getLevelDesc maps the level code to a class label, and many accessor names use
 * underscores where the fields are camelCase.
 */
package com.jallalor.cly.sdk.bean.service;

import android.text.TextUtils;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoldShopsModel extends BaseBean implements Serializable  {

    private String abbreviation;

    private String brand;

    private String category;

    private String certifiedState;

    private String company;

    private String count;

    private String evaluateLevel;

    // Fallback value used when evaluateLevel is empty
    private String evaluate_level;

    private String fansAge;

    private String fraction;

    private String gps;

    private String headerImage;

    private String id;

    private String distance;

    private String level;

    private String repairMode;

    private String scope;

    private String shopHours;

    private String shopLevel;

    private String tel;

    private String address;

    private String appointment_time;

    /**
     * Reached only through getListShopsIcon and setListShopsIcon, which store and return the same
     * list reference without copying.
     */
    private List<String> shopStyle;


    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public List<String> getListShopsIcon() {
        return shopStyle;
    }

    public void setListShopsIcon(List<String> listShopsIcon) {
        this.shopStyle = listShopsIcon;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCertified_state() {
        return certifiedState;
    }

    public void setCertified_state(String certified_state) {
        this.certifiedState = certified_state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Order of resolution: evaluateLevel if non-empty, else evaluate_level if non-empty (returned
     * without being stored), else "0". TextUtils.isEmpty treats null and "" alike. Example:
     * evaluateLevel null and evaluate_level "4" gives "4"; both empty gives "0".
     */
    public String getEvaluate_level() {
        if (TextUtils.isEmpty(evaluateLevel)) {
            if (!TextUtils.isEmpty(evaluate_level))
                return evaluate_level;
            else
                evaluateLevel = "0";
        }
        return evaluateLevel;
    }

    public void setEvaluate_level(String evaluate_level) {
        this.evaluateLevel = evaluate_level;
    }

    public String getFans_age() {
        return fansAge;
    }

    public void setFans_age(String fans_age) {
        this.fansAge = fans_age;
    }

    public String getFraction() {

        // A null or empty fraction becomes "0" and is kept in the field.
        if (TextUtils.isEmpty(fraction)) {
            fraction = "0";
        }
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHeader_image() {
        return headerImage;
    }

    public void setHeader_image(String header_image) {
        this.headerImage = header_image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRepair_mode() {
        return repairMode;
    }

    public void setRepair_mode(String repair_mode) {
        this.repairMode = repair_mode;
    }

    public String getScope() {
        // A null scope is replaced by "" and stored, so callers can use the result without a null
        // check.
        if (scope == null) {
            scope = "";
        }
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getShop_hours() {
        return shopHours;
    }

    public void setShop_hours(String shop_hours) {
        this.shopHours = shop_hours;
    }

    public String getShop_level() {
        return shopLevel;
    }

    public void setShop_level(String shop_level) {
        this.shopLevel = shop_level;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getLevelDesc(){
        // Concatenating with "" turns a null level into the string "null", so the switch never
        // receives null, which would throw NullPointerException on a String switch.
        String levelstr = "" + level;
        // Default label for every code other than "1" and "2", including "0", "null" and unknown
        // values. Example: "1" gives "二类", while "5" gives "一类".
        String levelDesc = "一类";
        switch (levelstr) {
            case "0":
                levelDesc = "一类";
                break;
            case "1":
                levelDesc = "二类";
                break;
            case "2":
                levelDesc = "三类";
                break;

        }

        return levelDesc;
    }
}
