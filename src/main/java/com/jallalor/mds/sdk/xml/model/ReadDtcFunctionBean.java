package com.jallalor.mds.sdk.xml.model;

public class ReadDtcFunctionBean {
    // GEN-ACC
    private String caption;
    private String function;
    private String id;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
