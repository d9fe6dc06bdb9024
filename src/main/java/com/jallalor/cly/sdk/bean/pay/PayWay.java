/*
 * Describes one payment option as an int icon, a name and a check flag, all mutable through
 * setters and stored without validation.
 */
package com.jallalor.cly.sdk.bean.pay;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PayWay implements Serializable {
    private int icon;
    private String name;
    private boolean check;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public PayWay() {
    }

    /**
     * Takes its arguments as name, icon, check, unlike the field order, so positional calls must
     * follow this signature.
     */
    public PayWay(String name, int icon, boolean check) {
        this.name = name;
        this.icon = icon;
        this.check = check;
    }
}
