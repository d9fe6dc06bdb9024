/*
 * Plain holder for the six header fields decoded from a protocol result; nothing is checked here.
 */
package com.jallalor.mds.sdk.protocol;

/**
 * 协议结果的头部（见 Function.getHeaderByProtocolData）：
 * [0]模式 [1]成功标志 [2]跳转标志 [3]提示标志 [4..5]结果总长（大端，含头部）
 */
public class ProtocolHeader {

    /**
     * Number of bytes before any body data, matching offsets 0 to 5.
     */
    public static final int HEADER_LEN = 6;

    private byte mode;
    private byte success;
    private byte jumpState;
    private byte tipState;
    /**
     * Kept as int so the two-byte value fits unsigned, e.g. bytes 0x01 0x2C give 300.
     */
    private int totalLen;

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getSuccess() {
        return success;
    }

    public void setSuccess(byte success) {
        this.success = success;
    }

    public byte getJumpState() {
        return jumpState;
    }

    public void setJumpState(byte jumpState) {
        this.jumpState = jumpState;
    }

    public byte getTipState() {
        return tipState;
    }

    public void setTipState(byte tipState) {
        this.tipState = tipState;
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
    }
}
