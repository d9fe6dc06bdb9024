/*
 * Carries one serializable entry made of a display name and a number string, both stored as given
 * with no checks, and both null until set.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import java.io.Serializable;

/**
 * 品牌/车系/车型条目
 */
public class ChildResponse implements Serializable {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
