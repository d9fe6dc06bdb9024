/*
 * Response bean adding one BRAND string to the inherited result fields.
 */
package com.jallalor.cly.sdk.bean;

public class Brand extends  BaseBean {
    private String BRAND;

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }
}
