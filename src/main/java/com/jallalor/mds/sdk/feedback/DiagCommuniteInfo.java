/*
 * Holds the contact and address details of a manual problem report, plus an integer isGoHome
 * value. Each text getter turns a null field into "", so callers never receive null, even after a
 * setter was given null.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagCommuniteInfo {

    /**
     * Stored and returned as given. clear leaves it unchanged.
     */
    private int isGoHome;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String detailAddr = "";
    private String tel = "";

    public int getIsGoHome() {
        return isGoHome;
    }

    public void setIsGoHome(int isGoHome) {
        this.isGoHome = isGoHome;
    }

    public String getProvince() {
        if (province == null) {
            return "";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        if (city == null) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        if (district == null) {
            return "";
        }
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        if (street == null) {
            return "";
        }
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDetailAddr() {
        if (detailAddr == null) {
            return "";
        }
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getTel() {
        if (tel == null) {
            return "";
        }
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Resets the six text fields to empty strings while isGoHome keeps its value.
     * AbsDiagManager.clearModel calls it for manual uploads.
     */
    public void clear() {
        province = "";
        city = "";
        district = "";
        street = "";
        detailAddr = "";
        tel = "";
    }
}
