/*
 * Holds a list of Mile entries with a count, a TYPE code and a separate date string, beside the
 * result fields inherited from BaseBean; nothing here computes or checks any value.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class AllMiles extends BaseBean {
    /**
     * These codes are Strings like TYPE, so match them with equals, not ==.
     */
    public static final String TYPE_MON = "1";
    public static final String TYPE_YEAR = "2";
    public static final String TYPE_DAY = "0";

    /**
     * COUNT is stored as given and is not tied to the size of DATA.
     */
    private int COUNT;
    private String TYPE;
    private List<Mile> DATA;

    private String date;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public List<Mile> getDATA() {
        return DATA;
    }

    public void setDATA(List<Mile> DATA) {
        this.DATA = DATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
