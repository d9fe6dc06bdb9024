/*
 * Holds a single SERIES string on top of BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Sertes extends BaseBean {

    private String SERIES;

    public String getSERIES() {
        return SERIES;
    }

    public void setSERIES(String SERIES) {
        this.SERIES = SERIES;
    }
}
