/*
 * Response bean that wraps one BusinessInfo shop profile on top of BaseBean, with a plain getter
 * and setter for it.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BusinessInfoResponse extends BaseBean {
    private BusinessInfo businessInfo;

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }
}
