/*
 * Holds a list of Brand entries with the count kept as a String; each Brand extends BaseBean.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarBrand extends BaseBean {

    private String COUNT;
    private List<Brand> BRANDS;

    public List<Brand> getBRANDS() {
        return BRANDS;
    }

    public void setBRANDS(List<Brand> BRANDS) {
        this.BRANDS = BRANDS;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
