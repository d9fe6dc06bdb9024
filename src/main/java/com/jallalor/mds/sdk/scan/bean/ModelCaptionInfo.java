/*
 * Holds one row of the caption table. modelNum and modelName are mapped to columns through the
 * dbutils annotations, while country, brand, vds, scope, vin and the not-found flag carry no
 * column annotation. getScanResultModelNum reduces the model number to a digits-only value for
 * scan results.
 */
package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "caption")
public class ModelCaptionInfo {
    public static final String COLUMN_MODEL_NUM = "modelNum";
    @Column(name = COLUMN_MODEL_NUM)
    private String modelNum;//车型配置
    @Column(name = "modelName")
    private String modelName;//品牌
    private String country;//国家
    private String brand;//汽车系列
    private String vds;
    private String scope;//范围
    private boolean isNotFound = false;
    private String vin;

    public ModelCaptionInfo() {
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isNotFound() {
        return isNotFound;
    }

    public void setNotFound(boolean notFound) {
        isNotFound = notFound;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns modelNum only when it consists entirely of ASCII digits, because matches needs the
     * whole string to fit [0-9]+. Null, empty or mixed text such as "A12" falls back to "0".
     */
    public String getScanResultModelNum() {
        if (modelNum != null && modelNum.matches("[0-9]+")) {
            return modelNum;
        } else {
            return "0";
        }
    }
}
