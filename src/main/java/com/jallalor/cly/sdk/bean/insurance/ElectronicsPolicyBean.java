/*
 * Holds a policy document's name and URL as a serializable pair; build creates one in a single
 * call instead of through the two setters.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 电子保单
 */
public class ElectronicsPolicyBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Assigns the fields directly, with no checks, so null or empty arguments are stored
     * unchanged.
     */
    public static ElectronicsPolicyBean build(String name, String url) {
        ElectronicsPolicyBean bean = new ElectronicsPolicyBean();
        bean.name = name;
        bean.url = url;
        return bean;
    }
}
