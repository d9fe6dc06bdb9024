package com.jallalor.mds.sdk.protocol;

public class ProtocolBody {
    // GEN-ACC
    private String vectorValue;

    public String getVectorValue() {
        return vectorValue;
    }

    public void setVectorValue(String vectorValue) {
        this.vectorValue = vectorValue;
    }
}
