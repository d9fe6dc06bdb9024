/*
 * Pairs a TIME string with a SPEED string, both kept as text, so callers parse SPEED themselves;
 * this class does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Speed {

    /**
     * TIME : 20160629133751
     * SPEED : 50
     */

    private String TIME;
    private String SPEED;

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
