/*
 * Holds one entry of the command table as plain strings, filled through setters and read back
 * through getters. FunctionList keeps these entries in a map keyed by the trimmed command ID.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * Main.xml 命令表中的一条命令
 */
public class Command {

    private String strBufferOffset;
    private String strCommand;
    private String strID;
    /**
     * FunctionList.GetCommandIndexById returns strIndex whenever it is not null. Only when it is
     * null does that method fall back to the ID's position in the index-to-ID list.
     */
    private String strIndex;
    private String strLength;
    private String strReserved;

    public String getStrBufferOffset() {
        return strBufferOffset;
    }

    public void setStrBufferOffset(String strBufferOffset) {
        this.strBufferOffset = strBufferOffset;
    }

    public String getStrCommand() {
        return strCommand;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrIndex() {
        return strIndex;
    }

    public void setStrIndex(String strIndex) {
        this.strIndex = strIndex;
    }

    public String getStrLength() {
        return strLength;
    }

    public void setStrLength(String strLength) {
        this.strLength = strLength;
    }

    public String getStrReserved() {
        return strReserved;
    }

    public void setStrReserved(String strReserved) {
        this.strReserved = strReserved;
    }
}
