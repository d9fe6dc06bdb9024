/*
 * One parameter of a function unit: strName, an int nType, and strValue, which is kept as a String
 * whatever nType is.
 */
package com.jallalor.mds.sdk.xml.function;

/**
 * 功能单元的参数：名称、类型和值
 */
public class FunctionParam {

    private String strName;
    private int nType;
    private String strValue;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    /**
     * The accessor names follow the field names, hence getnType and setnType.
     */
    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
