/*
 * Input control that holds a default text value and a maxLength.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 输入框控件
 */
public class TextCtrl extends CustomCtrl {

    private String defaultValue;

    /**
     * Defaults to 0 when never set; this class applies no limit itself.
     */
    private int maxLength;

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
