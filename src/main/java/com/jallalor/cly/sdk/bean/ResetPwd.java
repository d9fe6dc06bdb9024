/*
 * Adds one NAME string to the BaseBean fields, stored and returned through its accessors without
 * checks.
 */
package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：重设密码
-----------------------------------------------------------------*/

public class ResetPwd extends BaseBean{
    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
