/*
 * Describes one system entry: a SYSTEMID, a SYSTEMNAME, a comma-joined DTC string with its
 * DTCCOUNT, an ID and a list of FaultcodeTranslation objects. The list overload of setDTC fills
 * DTC and DTCCOUNT together, while getDtcs and getDtcList split the string back apart. equals
 * compares only SYSTEMID.
 */
package com.jallalor.cly.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemBean implements Serializable {

    /**
     * SYSTEMID : 01
     * SYSTEMNAME : 发动机
     * DTCCOUNT : 6
     * <p>
     * DTC : 12D711,12D710,12D712
     */

    private String SYSTEMID;
    private String SYSTEMNAME;
    private int DTCCOUNT;
    private String DTC;

    private String ID;
    private List<FaultcodeTranslation> mFalutcodeTranslations;

    public List<FaultcodeTranslation> getFalutcodeTranslations() {
        return mFalutcodeTranslations;
    }

    public void setFalutcodeTranslations(List<FaultcodeTranslation> falutcodeTranslations) {
        mFalutcodeTranslations = falutcodeTranslations;
    }

    public String getSYSTEMID() {
        return SYSTEMID;
    }

    public void setSYSTEMID(String SYSTEMID) {
        this.SYSTEMID = SYSTEMID;
    }

    public String getSYSTEMNAME() {
        return SYSTEMNAME;
    }

    public void setSYSTEMNAME(String SYSTEMNAME) {
        this.SYSTEMNAME = SYSTEMNAME;
    }

    public int getDTCCOUNT() {
        return DTCCOUNT;
    }

    public void setDTCCOUNT(int DTCCOUNT) {
        this.DTCCOUNT = DTCCOUNT;
    }

    public String getDTC() {
        return DTC;
    }

    /**
     * Setting the string directly leaves DTCCOUNT unchanged, so the count can drift from the codes
     * unless it is also set.
     */
    public void setDTC(String DTC) {
        this.DTC = DTC;
    }

    /**
     * Joins the codes with commas and no trailing separator, then sets DTCCOUNT to the list size.
     * For example, [A, B] gives "A,B" with a count of 2. Both a null list and an empty one give ""
     * with a count of 0.
     */
    public void setDTC(List<String> dtc) {
        StringBuffer sb = new StringBuffer();
        if (dtc != null) {
            for (int i = 0; i < dtc.size(); i++) {
                sb.append(dtc.get(i));
                if (i != dtc.size() - 1) {
                    sb.append(",");
                }
            }
        }
        setDTC(sb.toString());
        setDTCCOUNT(dtc == null ? 0 : dtc.size());
    }

    public String[] getDtcs() {
        // An empty or null DTC yields null rather than an empty array. Otherwise "A,B" splits into
        // [A, B], and split drops trailing empty pieces.
        return TextUtils.isEmpty(getDTC()) ? null : getDTC().split(",");
    }

    /**
     * Copies getDtcs into a new ArrayList, so the result is never null; it is empty when DTC is
     * empty.
     */
    public List<String> getDtcList() {
        String[] dtcs = getDtcs();
        List<String> dtcList = new ArrayList<>();
        if (dtcs != null) {
            for (String str : dtcs) {
                dtcList.add(str);
            }
        }
        return dtcList;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Two entries are equal exactly when their SYSTEMIDs are equal, with two null ids counting as
     * equal. ID, DTC, name and translations are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof SystemBean) {
            String sysId2 = ((SystemBean) obj).getSYSTEMID();
            if (getSYSTEMID() == null) {
                ret = sysId2 == null;
            } else {
                ret = getSYSTEMID().equals(sysId2);
            }
        }
        return ret;
    }
}
