package com.jallalor.mds.sdk.remote.model;

/**
 * 远程协助应答的返回
 */
public class RemoteAssistanceRespond {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
