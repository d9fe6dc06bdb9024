/*
 * Holds one step parameter: an int type code plus value, label, name and mode strings.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 步骤参数（param）：类型见 Function.getParamTypeByStrType，值、标签、虚拟参数名和接收模式。
 */
public class ParamInfo {

    private int type;
    /**
     * value, label and mode start empty, and their setters turn null into empty, so their getters
     * never return null. strName starts empty too, but its setter stores null as given.
     */
    private String value = "";
    private String label = "";
    private String strName = "";
    private String mode = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode == null ? "" : mode;
    }
}
