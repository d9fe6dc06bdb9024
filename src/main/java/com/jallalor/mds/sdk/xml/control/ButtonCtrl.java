/*
 * Button control that adds a forceClose value, kept as a String, to the common control fields.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 按钮控件：点击执行 functionID
 */
public class ButtonCtrl extends CustomCtrl {

    private String forceClose;

    public String getForceClose() {
        return forceClose;
    }

    public void setForceClose(String forceClose) {
        this.forceClose = forceClose;
    }
}
