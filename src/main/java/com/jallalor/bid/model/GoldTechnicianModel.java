/*
 * Holds one technician's profile, offer and bid data as text fields. Many values exist twice, once
 * in camelCase and once in snake_case, such as headerImage and header_image. Getters for those
 * pairs read the camelCase field first and fall back to the snake_case one when it is null or
 * empty, so either spelling in the incoming data reaches the same getter. Setters write only one
 * field of each pair, mostly the camelCase one. A few getters turn null into an empty string or
 * list, while most return the raw field.
 */
package com.jallalor.bid.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoldTechnicianModel implements Serializable {

    private String maintenance_type;
    private String maintenanceType;
    private String evaluate_level;
    private String evaluateLevel;
    private String address;
    private String grade;
    private String level;
    private String fans_age;
    private String fansAge;
    private String header_image;
    private String headerImage;
    private String specialty;
    private String repair_mode;
    private String gps;
    private String nickname;
    private String repair_age;
    private String repairAge;
    private String id;
    private String serviceArea;
    private String service_area;
    private String updatetime;
    private String repairs_item;
    private String discount_type;//优惠类型
    private String count;
    /**
     * There are two name fields, userName and username. getUername returns username only when
     * userName is null or empty, and setUername fills userName.
     */
    private String userName;
    private String username;
    private String certifiedState;       //认证
    private String certified_state;       //认证

    private String distance;
    private String autograph;
    private String price;
    private String read_state;
    private String istesting;
    private String contact;
    private String brand;
    /**
     * personalStyle and personal_style hold the skill tags. getListTechnician chooses between them
     * by whether the list is empty, not by whether a string is empty.
     */
    private List<String> personalStyle;//擅长标签
    private List<String> brandImages;
    private List<String> brand_images;
    private List<String> personal_style;//擅长标签
    /**
     * Created lazily by getListMainProject, so it is null only until that getter first runs.
     */
    private List<MainProject> maintanence_project;
    private String company;

    private String businessId;
    private String business_id;
    /**
     * A primitive, so it reads false until setAcceptPrice sets it.
     */
    private boolean isAcceptPrice;     // 是否接受商议
    private String original_price;

    public String getRead_state() {
        return read_state;
    }

    public void setRead_state(String read_state) {
        this.read_state = read_state;
    }


    public String getIstesting() {
        return istesting;
    }

    public void setIstesting(String istesting) {
        this.istesting = istesting;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getOriginal_price() {
        // Null becomes an empty string, so callers can pass the value straight to text views
        // without a null check.
        if (original_price == null) {
            return "";
        }
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    private String bid_id;
    private String bid_state;

    public List<MainProject> getListMainProject() {
        // The new list is stored in the field, not just returned, so items a caller adds after
        // this call stay on the model.
        if (maintanence_project == null){
            maintanence_project = new ArrayList<>();
        }
        return maintanence_project;
    }

    public void setListMainProject(List<MainProject> maintanence_project) {
        this.maintanence_project = maintanence_project;
    }

    /**
     * 获取擅长标签
     */
    public List<String> getListTechnician() {
        // Falls back to personal_style when personalStyle is null or has no items. For example,
        // personalStyle = [] and personal_style = ["engine"] returns the second list. The result
        // is null when both are null.
        if (personalStyle == null || personalStyle.size() == 0) {
            return personal_style;
        } else {
            return personalStyle;
        }
    }

    /**
     * Writes only personalStyle; setting an empty list here makes getListTechnician return
     * personal_style instead.
     */
    public void setListTechnician(List<String> personalStyle) {
        this.personalStyle = personalStyle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getBid_state() {
        // Concatenation with an empty string turns a null bid_state into the text "null", so the
        // result is never null and a missing state compares as that text.
        return bid_state + "";
    }

    public void setBid_state(String bid_state) {
        this.bid_state = bid_state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        if (price == null) {
            return "";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepairs_item() {
        return repairs_item;
    }

    public void setRepairs_item(String repairs_item) {
        this.repairs_item = repairs_item;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    private String fault_state;

    public String getFault_state() {
        return fault_state;
    }

    public void setFault_state(String fault_state) {
        this.fault_state = fault_state;
    }

    public String getEcaluateLevel() {
        // TextUtils.isEmpty counts both null and "" as empty, so evaluate_level is returned when
        // evaluateLevel is either, and that fallback may itself be null.
        return TextUtils.isEmpty(evaluateLevel) ? evaluate_level : evaluateLevel;
    }

    public void setEcaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBrand() {
        if (brand == null) {
            return "";
        }
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCertifiedState() {
        // Same preference rule for the certification state: certifiedState first, and
        // certified_state when certifiedState is empty.
        return TextUtils.isEmpty(certifiedState) ? certified_state : certifiedState;
    }

    public void setCertifiedState(String certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFansAge() {
        return TextUtils.isEmpty(fansAge) ? fans_age : fansAge;
    }

    public void setFansAge(String fansAge) {
        this.fansAge = fansAge;
    }

    private String fraction;

    public String getFraction() {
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeaderImage() {
        return TextUtils.isEmpty(headerImage) ? header_image : headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getMaintenanceType() {
        return TextUtils.isEmpty(maintenanceType) ? maintenance_type : maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public String getNickName() {
        // The setter's parameter is nickName, but it writes the lowercase nickname field that is
        // read here.
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public String getRepairAge() {
        return TextUtils.isEmpty(repairAge) ? repair_age : repairAge;
    }

    public void setRepairAge(String repairAge) {
        this.repairAge = repairAge;
    }

    public String getServiceArea() {
        return TextUtils.isEmpty(serviceArea) ? service_area : serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUername() {
        return TextUtils.isEmpty(userName) ? username : userName;
    }

    public void setUername(String uername) {
        this.userName = uername;
    }

    public String getShopId() {
        // Returns the business id under a shop name, using the same camelCase-first rule as
        // getBusiness_id, so both getters always agree.
        return TextUtils.isEmpty(businessId) ? business_id : businessId;
    }

    /**
     * 返回服务区域
     */
    public String getService_area() {
        // Reads only serviceArea with no fallback. It returns null when only service_area is
        // filled, where getServiceArea would return that value.
        return serviceArea;
    }

    public String getBusiness_id() {
        return TextUtils.isEmpty(businessId) ? business_id : businessId;
    }

    /**
     * Writes the snake_case field, unlike most setters here; a non-empty businessId still takes
     * precedence on read.
     */
    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public List<String> getBrand_images() {
        // Prefers brandImages whenever it is non-null, even if empty, then brand_images, then a
        // fresh empty list that is not stored, so anything added to that fresh list is lost.
        if (brandImages == null) {
            return brand_images == null ? new ArrayList<String>() : brand_images;
        }
        return brandImages;
    }

    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
