/*
 * Holds two groups of constants that reuse the int codes 1 to 4 and 1 to 3 with different labels,
 * so a code alone does not identify one constant. getCheckOrign resolves a check type through the
 * second group only.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

public enum FaultReportState implements Serializable {
    STATE_CLY(1, "车里眼"), STATE_JCZ(2, "检测桩"), STATE_XB(3, "小奔"), STATE_HJG(4, "黑金刚"),
    STATE_CHECK_ALL(1,"全车检测"), STATE_CHECK_CUSTOM(2,"定制检测"), STATE_CHECK_REAL(3,"行车检测");

    int stateCode;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    String stateDesc;

    FaultReportState(int stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    /**
     * Returns the label for check type 1, 2 or 3; for example, 2 gives the custom-check label. Any
     * other value returns an empty string, never null.
     */
    public static String getCheckOrign(int checkType){
        String orign = "";
        switch (checkType) {
            case 1:
                orign = FaultReportState.STATE_CHECK_ALL.stateDesc;
                break;
            case 2:
                orign = FaultReportState.STATE_CHECK_CUSTOM.stateDesc;
                break;
            case 3:
                orign = FaultReportState.STATE_CHECK_REAL.stateDesc;
                break;
        }
        return orign;
    }
}
