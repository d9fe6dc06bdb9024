/*
 * Holds SPEEDDATA, a list of Speed entries with text TIME and SPEED, together with a COUNT kept as
 * text and a lowercase date string. None of them is derived from the others.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Speeds extends BaseBean {

    /**
     * COUNT : 2
     * SPEEDDATA : [{"TIME":"20160503143507","SPEED":"38"},{"TIME":"20160503143507","SPEED":"38"}]
     */

    private String COUNT;
    private List<Speed> SPEEDDATA;

    /**
     * Unlike the uppercase fields, date is read and written only through getDate and setDate.
     */
    private String date;

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public List<Speed> getSPEEDDATA() {
        return SPEEDDATA;
    }

    public void setSPEEDDATA(List<Speed> SPEEDDATA) {
        this.SPEEDDATA = SPEEDDATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
