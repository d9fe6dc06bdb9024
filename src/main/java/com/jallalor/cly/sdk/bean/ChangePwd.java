/*
 * Response bean adding one NAME string to the inherited result fields.
 */
package com.jallalor.cly.sdk.bean;

public class ChangePwd extends BaseBean {

    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
