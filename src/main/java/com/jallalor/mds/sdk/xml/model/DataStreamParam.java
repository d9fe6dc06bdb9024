/*
 * Holds a data stream's read and calculation settings as strings; nothing is parsed or checked
 * here.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 数据流的读取和计算参数
 */
public class DataStreamParam {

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

    /**
     * FunctionList.GetDataStreamFormatStr joins strCommand, strValidByteOffset, strValidByteNumber
     * and strFormula, in that order, with commas. strCaculateType and strFormat are not part of
     * that string, so changing them does not change its length prefix.
     */
    private String strCommand;

    public String getStrCommand() {
        return strCommand;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }
}
