/*
 * Holds one fault code entry as three strings: a check code, a fault code and its text. Any of
 * them can be null.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

/**
 * Serializable needs no extra code here because all three fields are String.
 */
public class FaultcodeTranslation implements Serializable{

    private String CHECKCODE;
    private String FAULTCODE;
    private String TEXT;
    public String getCHECKCODE() {
        return CHECKCODE;
    }

    public void setCHECKCODE(String value) {
        this.CHECKCODE = value;
    }
    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String value) {
        this.TEXT = value;
    }

    public String getFAULTCODE() {
        return FAULTCODE;
    }

    public void setFAULTCODE(String value) {
        this.FAULTCODE = value;
    }
}
