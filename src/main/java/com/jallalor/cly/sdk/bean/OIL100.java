/*
 * Holds one per-100-km fuel consumption point, OIL100KM with its DATE label, both as strings.
 * OIL100KM lists these in DATA.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 油耗
 */
public class OIL100{

    /**
     * OIL100KM : 37.3
     * DATE : 8-08
     */

    private String OIL100KM;
    private String DATE;

    public String getOIL100KM() {
        return OIL100KM;
    }

    public void setOIL100KM(String value) {
        this.OIL100KM = value;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String value) {
        this.DATE = value;
    }
}
