/*
 * Pairs a VOLTAGE reading with a TIME string, both kept as text. Callers parse VOLTAGE themselves
 * and must handle null when it is unset.
 */
package com.jallalor.cly.sdk.bean;

public class Voltage extends BaseBean {

    /**
     * VOLTAGE : 12.20
     * TIME : 20160521124900
     */

    private String VOLTAGE;
    private String TIME;

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
