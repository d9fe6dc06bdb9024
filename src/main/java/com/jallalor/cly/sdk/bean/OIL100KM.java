/*
 * Holds a fuel consumption series: a period type, a COUNT, a date string and a DATA list of OIL100
 * points.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class OIL100KM extends BaseBean {

    /**
     * TYPE is a string matched against these with equals, and the class never checks it holds one
     * of them.
     */
    public static final String TYPE_DAY = "0";
    public static final String TYPE_MON = "1";
    public static final String TYPE_YEAR = "2";
    /**
     * COUNT : 3
     * TYPE : 3
     * DATA : [{"OIL100KM":"37.3","DATE":"8-08"},{"OIL100KM":"0","DATE":"8-09"},{"OIL100KM":"0","DATE":"8-10"}]
     */

    private int COUNT;
    private String TYPE;
    /**
     * This date is separate from each point's DATE, and COUNT is never derived from the size of
     * DATA.
     */
    private String date;
    private java.util.List<OIL100> DATA;


    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int value) {
        this.COUNT = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

    public List<OIL100> getDATA() {
        return DATA;
    }

    public void setDATA(List<OIL100> DATA) {
        this.DATA = DATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
