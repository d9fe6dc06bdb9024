/*
 * Holds one diagnose time value as an unparsed String, read and written only through its getter
 * and setter.
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 真实检测、诊断时间
 */

public class RealCheckTime extends BaseBean {

    /**
     * diagnoseTime : 123
     */

    private String diagnoseTime;

    public String getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(String diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }
}
