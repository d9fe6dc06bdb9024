package com.jallalor.mds.sdk.xml.model;

public class DataStreamParam {
    // GEN-ACC
    private String strCaculateType;
    private String strFormat;
    private String strFormula;
    private String strValidByteNumber;
    private String strValidByteOffset;

    public String getStrCaculateType() {
        return strCaculateType;
    }

    public void setStrCaculateType(String strCaculateType) {
        this.strCaculateType = strCaculateType;
    }

    public String getStrFormat() {
        return strFormat;
    }

    public void setStrFormat(String strFormat) {
        this.strFormat = strFormat;
    }

    public String getStrFormula() {
        return strFormula;
    }

    public void setStrFormula(String strFormula) {
        this.strFormula = strFormula;
    }

    public String getStrValidByteNumber() {
        return strValidByteNumber;
    }

    public void setStrValidByteNumber(String strValidByteNumber) {
        this.strValidByteNumber = strValidByteNumber;
    }

    public String getStrValidByteOffset() {
        return strValidByteOffset;
    }

    public void setStrValidByteOffset(String strValidByteOffset) {
        this.strValidByteOffset = strValidByteOffset;
    }
}
