/*
 * Holds a user's NAME, USERNAME, GENDER, PHONE, AVATAR and ADDRESS as strings, stored and returned
 * unchanged by plain accessors.
 */
package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：用户信息
-----------------------------------------------------------------*/
public class UserInfo extends BaseBean {
    /**
     * GENDER holds one of these string codes. Compare it with equals against the constants, since
     * a value outside them matches none of them.
     */
    public static final String GENDER_MAN = "1003";
    public static final String GENDER_WOMAN = "1004";
    public static final String GENDER_OTHER = "1007";

    private String NAME;
    private String USERNAME;
    private String GENDER;
    private String PHONE;
    private String AVATAR;
    private String ADDRESS;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getAVATAR() {
        return AVATAR;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }
}
