/*
 * Holds FAULTDTC and NORMALDTC lists with their counts, a date and a TYPE that falls back to "1"
 * when empty, beside BaseBean's result fields.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class DTC extends BaseBean {
    private String ERRORCOUNT;
    private String NORMALCOUNT;
    private String DATE;
    private String TYPE;
    private List<FAULTDTC> FAULTDTC;
    private List<NORMALDTC> NORMALDTC;

    public String getTYPE() {
        // BaseDtc.getType returns the int 1 in the same case, while this returns the String "1",
        // so comparing across the two needs a conversion.
        if (TextUtils.isEmpty(TYPE)) {
            return "1";
        }

        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Both counts stay as raw text and are never parsed here or checked against the list sizes.
     */
    public String getERRORCOUNT() {
        return ERRORCOUNT;
    }

    public void setERRORCOUNT(String ERRORCOUNT) {
        this.ERRORCOUNT = ERRORCOUNT;
    }

    public String getNORMALCOUNT() {
        return NORMALCOUNT;
    }

    public void setNORMALCOUNT(String NORMALCOUNT) {
        this.NORMALCOUNT = NORMALCOUNT;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public List<FAULTDTC> getFAULTDTC() {
        return FAULTDTC;
    }

    public void setFAULTDTC(List<FAULTDTC> FAULTDTC) {
        this.FAULTDTC = FAULTDTC;
    }

    public List<NORMALDTC> getNORMALDTC() {
        return NORMALDTC;
    }

    public void setNORMALDTC(List<NORMALDTC> NORMALDTC) {
        this.NORMALDTC = NORMALDTC;
    }
}
