package com.jallalor.mds.sdk.diagnosis.functionlist;

public class FunctionElement {
    // GEN-ACC
    private String function;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
