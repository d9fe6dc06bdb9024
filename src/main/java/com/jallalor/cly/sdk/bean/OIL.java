/*
 * Holds one fuel reading as two strings, OIL and TIME, kept as set with no parsing or checks.
 */
package com.jallalor.cly.sdk.bean;

public class OIL {

    /**
     * OIL : 1323
     * TIME : 13:23
     */

    private String OIL;
    private String TIME;

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String value) {
        this.OIL = value;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String value) {
        this.TIME = value;
    }
}
