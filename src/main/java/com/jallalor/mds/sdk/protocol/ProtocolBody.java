/*
 * The getter returns the live Vector, not a copy, so changes made through it alter this body.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Vector;

/**
 * 协议结果中的一段数据
 */
public class ProtocolBody {

    private Vector<Byte> vectorValue = new Vector<>();

    public Vector<Byte> getVectorValue() {
        return vectorValue;
    }

    public void setVectorValue(Vector<Byte> vectorValue) {
        this.vectorValue = vectorValue;
    }
}
