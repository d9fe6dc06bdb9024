/*
 * Holds one record with an ID, system name, time and DTCS text; the count and type are stored as
 * text but exposed as ints, with defaults when the text is empty.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.TextUtils;

public class BaseDtc {

    private String ID;
    private String SYSTEM_NAME;
    private String TIME;
    private String DTCCOUNT;
    private String DTCS;
    private String TYPE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    public void setSYSTEM_NAME(String SYSTEM_NAME) {
        this.SYSTEM_NAME = SYSTEM_NAME;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getDTCCOUNT() {
        // Returns 0 for empty text, otherwise Integer.parseInt: "12" gives 12, while " 12" or "x"
        // throws NumberFormatException.
        if (TextUtils.isEmpty(DTCCOUNT)) {
            return 0;
        }

        return Integer.parseInt(DTCCOUNT);
    }

    public void setDTCCOUNT(int DTCCOUNT) {
        this.DTCCOUNT = String.valueOf(DTCCOUNT);
    }

    public String getDTCS() {
        return DTCS;
    }

    public void setDTCS(String DTCS) {
        this.DTCS = DTCS;
    }

    public int getType() {
        // Defaults to 1 when empty; the setter stores String.valueOf, so a value set here reads
        // back unchanged.
        if (TextUtils.isEmpty(TYPE)) {
            return 1;
        }

        return Integer.parseInt(TYPE);
    }

    public void setType(int type) {
        this.TYPE = String.valueOf(type);
    }
}
