/*
 * Response bean that carries a single TechnicianInfoBean on top of what BaseBean supplies, with a
 * plain getter and setter for it.
 */
package com.jallalor.cly.sdk.bean.tech;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetTechnicianInfoResponse extends BaseBean {
    private TechnicianInfoBean technicianInfo;

    public TechnicianInfoBean getTechnicianInfo() {
        return technicianInfo;
    }

    public void setTechnicianInfo(TechnicianInfoBean technicianInfo) {
        this.technicianInfo = technicianInfo;
    }
}
