package com.jallalor.mds.sdk.protocol;

public class ProtocolHeader {
    // GEN-ACC
    private byte tipState;
    private String jumpState;
    private String success;
    private String totalLen;

    public byte getTipState() {
        return tipState;
    }

    public void setTipState(byte tipState) {
        this.tipState = tipState;
    }

    public String getJumpState() {
        return jumpState;
    }

    public void setJumpState(String jumpState) {
        this.jumpState = jumpState;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(String totalLen) {
        this.totalLen = totalLen;
    }
}
