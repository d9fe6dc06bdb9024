/*
 * Holds one read-DTC function entry: its ID, caption and function reference, all as strings.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * Main.xml 中读取故障码的功能
 */
public class ReadDtcFunctionBean {

    private String caption;
    /**
     * function is kept as given, with no lookup into FunctionList's units here.
     */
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
