/*
 * Holds seven integer message settings, six named as switches plus VIBRATIONLEVEL. Each is read
 * and written through a plain getter and setter.
 */
package com.jallalor.cly.sdk.bean;

public class MessageSetting extends BaseBean {

    /**
     * Every field starts at 1, so a new instance reports 1 for each setting until a setter changes
     * it. The setters accept any int with no range check.
     */
    private int TRANSSWITCH = 1;
    private int ACCIDENTSWITCH = 1;
    private int FIREUPSWITCH = 1;
    /**
     * The getter and setter keep the field's spelling FIREDOWNSWICH, so code looking the value up
     * by name must use that exact form.
     */
    private int FIREDOWNSWICH = 1;
    private int VIBRATIONSWITCH = 1;
    private int VIBRATIONLEVEL = 1;
    private int TRUBOSWITCH = 1;

    public int getVIBRATIONLEVEL() {
        return VIBRATIONLEVEL;
    }

    public void setVIBRATIONLEVEL(int value) {
        this.VIBRATIONLEVEL = value;
    }

    public int getACCIDENTSWITCH() {
        return ACCIDENTSWITCH;
    }

    public void setACCIDENTSWITCH(int value) {
        this.ACCIDENTSWITCH = value;
    }

    public int getFIREUPSWITCH() {
        return FIREUPSWITCH;
    }

    public void setFIREUPSWITCH(int value) {
        this.FIREUPSWITCH = value;
    }

    public int getFIREDOWNSWICH() {
        return FIREDOWNSWICH;
    }

    public void setFIREDOWNSWICH(int value) {
        this.FIREDOWNSWICH = value;
    }

    public int getVIBRATIONSWITCH() {
        return VIBRATIONSWITCH;
    }

    public void setVIBRATIONSWITCH(int value) {
        this.VIBRATIONSWITCH = value;
    }

    public int getTRUBOSWITCH() {
        return TRUBOSWITCH;
    }

    public void setTRUBOSWITCH(int value) {
        this.TRUBOSWITCH = value;
    }

    public int getTRANSSWITCH() {
        return TRANSSWITCH;
    }

    public void setTRANSSWITCH(int value) {
        this.TRANSSWITCH = value;
    }
}
