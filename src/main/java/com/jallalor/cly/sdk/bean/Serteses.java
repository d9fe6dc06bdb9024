/*
 * Holds a SERIESES list of Sertes entries plus a COUNT kept as a string. The accessors do not
 * derive COUNT from the list's size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Serteses extends BaseBean {

    private String COUNT;
    private List<Sertes> SERIESES;

    public List<Sertes> getSERIESES() {
        return SERIESES;
    }

    public void setSERIESES(List<Sertes> SERIESES) {
        this.SERIESES = SERIESES;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }


}
