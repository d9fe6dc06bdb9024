/*
 * Starts as a one-byte array rather than null, so a read before any write still returns an array.
 */
package com.jallalor.mds.sdk.model;

/**
 * 协议库调用的返回值容器：协议库把结果字节写入这里
 */
public class ByteArray {

    private byte[] byteArray = new byte[]{(byte) 0xFF};

    public byte[] getByteArray() {
        return byteArray;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }
}
