/*
 * Holds one float SPEED value; it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SpeedBean {
    private float SPEED;

    public float getSPEED() {
        return SPEED;
    }

    public void setSPEED(float SPEED) {
        this.SPEED = SPEED;
    }
}
