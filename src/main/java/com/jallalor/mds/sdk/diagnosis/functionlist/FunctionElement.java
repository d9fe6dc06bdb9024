/*
 * Plain holder for one function entry: id, caption and function strings, each null until set. It
 * has getters and setters only, and nothing checks or links the three values.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

/**
 * 功能列表中一项
 */
public class FunctionElement {

    private String id;
    private String caption;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    private String function;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
