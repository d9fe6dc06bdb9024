/*
 * Reservation and shop record for a detection booking. It mixes shop details such as address, tel,
 * scope and distance with booking details such as appointmentTime, reservationCode, state and
 * timeOut. Every member is a plain accessor except getLevelDesc, which maps the string level code
 * to a display label. No conversion happens here: fields shown as null in the sample are typed
 * Object, and numeric-looking values such as fraction and distance are kept as String.
 */
package com.jallalor.cly.sdk.bean.detection;

public class ProgressDetectBean {

    /**
     * id : 34
     * level : 0
     * shopStyle : null
     * count : 0
     * fansAge : 0
     * repairMode : null
     * fraction : 0.0
     * shopHours : 完工时间48小时
     * scope : 门头美容
     * certifiedState : null
     * category : 0
     * brand : null
     * shopLevel : 0
     * brandImages : null
     * evaluateLevel : 六星服务
     * distance : 3.29
     * appointmentTime : 2018-03-20 13:00-14:00
     * reservationCode : T201803120867
     * state : 0
     * reservationId : 120
     * timeOut : 0
     */

    private int id;
    private String headerImage;
    private String address;
    /**
     * level holds the string code that getLevelDesc switches on; only "0", "1" and "2" have labels
     * of their own.
     */
    private String level;
    /**
     * shopStyle, repairMode, certifiedState, brand and brandImages are typed Object, so callers
     * must check the runtime type before casting.
     */
    private Object shopStyle;
    /**
     * int fields such as count, category, state, reservationId and timeOut are 0 when never set,
     * so a 0 cannot be told apart from a missing value.
     */
    private int count;
    private int fansAge;
    private String gps;
    private Object repairMode;
    /**
     * fraction and distance hold numbers as text, e.g. "3.29". Parse them before comparing or
     * sorting, because string order puts "10.5" before "3.29".
     */
    private String fraction;
    private String shopHours;
    private String scope;
    private Object certifiedState;
    private String company;
    private String tel;
    private int category;
    private Object brand;
    /**
     * shopLevel is a separate string from level, and getLevelDesc ignores it.
     */
    private String shopLevel;
    private Object brandImages;
    private String abbreviation;
    private String evaluateLevel;
    private String distance;
    /**
     * appointmentTime is kept as display text, a date plus an hour range in the sample, and is
     * never parsed here.
     */
    private String appointmentTime;
    private String reservationCode;
    private int state;
    private int reservationId;
    private int timeOut;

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

    /**
     * Maps level to a class label by exact string match: "0" gives 一类, "1" gives 二类 and "2" gives
     * 三类. desc starts empty, but every branch assigns it, so the method never returns an empty
     * string.
     */
    public String getLevelDesc(){
        String desc = "";
        // A switch on a null String throws NullPointerException, so a missing level is switched
        // as an empty string and reaches the default branch.
        switch (level == null ? "" : level){
            case "0":
                desc = "一类";
                break;
            case "1":
                desc ="二类";
                break;
            case "2":
                desc ="三类";
                break;
            // Every unmatched code, e.g. "3" or " 0" with a space, also yields 一类. The result
            // alone therefore cannot show whether level was "0" or unrecognised.
            default:
                desc = "一类";
                break;
        }
        return desc;
    }

    public Object getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(Object shopStyle) {
        this.shopStyle = shopStyle;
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

    public Object getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(Object repairMode) {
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

    public Object getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(Object certifiedState) {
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

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public Object getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(Object brandImages) {
        this.brandImages = brandImages;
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

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
