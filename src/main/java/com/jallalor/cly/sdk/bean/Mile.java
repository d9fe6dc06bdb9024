/*
 * Holds one mileage record as three strings, KM, DATE and OIL, kept as set with no parsing. Unlike
 * most beans here, it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Mile {

    /**
     * KM : 23.3
     * DATE : 2016-08-09 17:10:45
     */

    private String KM;
    private String DATE;
    private String OIL;
    public String getOIL() {
        return OIL;
    }

    public void setOIL(String value) {
        this.OIL = value;
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String value) {
        this.KM = value;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String value) {
        this.DATE = value;
    }
}
