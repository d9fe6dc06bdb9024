package com.jallalor.mds.sdk.scan.bean;

import java.io.Serializable;

/**
 * 车型的生产日期范围
 */
public class CarDateScopeInfo implements Serializable {

    private String vds;
    private String modelNum;
    private String dateScope;

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getDateScope() {
        return dateScope;
    }

    public void setDateScope(String dateScope) {
        this.dateScope = dateScope;
    }
}
