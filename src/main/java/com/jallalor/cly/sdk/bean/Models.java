/*
 * Holds a list of Model entries and a COUNT string. COUNT is set separately and is not derived
 * from the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Models extends BaseBean{
    private java.util.List<Model> MODELS;
    private String COUNT;

    public List<Model> getMODELS() {
        return MODELS;
    }

    public void setMODELS(List<Model> MODELS) {
        this.MODELS = MODELS;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String value) {
        this.COUNT = value;
    }
}
